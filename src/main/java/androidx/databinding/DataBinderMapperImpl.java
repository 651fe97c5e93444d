/*
 * Registers the app module's generated mapper once in the constructor; MergedDataBinderMapper then
 * forwards each layout lookup to it.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates in the app: DataBindingUtil instantiates this class by
 * name and asks it for the binding of each layout. It hands every layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solreto.headset.DataBinderMapperImpl());
    }
}
