/*
 * Binds each ServiceModel to an item_service row that shows title, provided region, type, price
 * unit and minimum price. It only renders: there is no click handling, and LoadMoreModule lets the
 * base adapter load more rows.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.login.model.ServiceModel;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceModel, BaseViewHolder> implements LoadMoreModule {


    public ServiceAdapter(List<ServiceModel> topicModels) {
        super(R.layout.item_service, topicModels);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceModel item) {
        TextView title= helper.getView(R.id.tv_title);
        TextView content= helper.getView(R.id.tv_content);
        TextView type= helper.getView(R.id.tv_type);
        TextView priceUnit= helper.getView(R.id.tv_price_unit);
        TextView price= helper.getView(R.id.tv_price);

        // Appending "" turns each getter's value into text by string concatenation. A null shows
        // as the word "null", and a numeric price such as 25 shows as "25" instead of being read
        // as a resource id by setText(int).
        title.setText(item.getServiceTitle() + "");
        content.setText(item.getServiceProvidedRegion() + "");
        type.setText(item.getServiceType() + "");
        priceUnit.setText(item.getServicePriceUnit() + "");
        price.setText(item.getServicePriceMin() + "");
    }


}
