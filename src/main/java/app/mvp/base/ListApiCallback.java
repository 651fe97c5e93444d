/*
 * Extends ApiCallback for list requests: ApiRequest delivers parsed lists, null-parse signals, or
 * raw country entries through these methods.
 */
package app.mvp.base;

import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.login.model.CountryModel;

import java.util.ArrayList;

public interface ListApiCallback extends ApiCallback {
    void onListSuccess(int requestCode, BaseListModel result);

    void onListEmpty(int requestCode);

    void onListLoaded(ArrayList<CountryModel> countryList) ;
}
