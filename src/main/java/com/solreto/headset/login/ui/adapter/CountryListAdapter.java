/*
 * Shows countries using AllLangListAdapter's row layout and click handling. After the base class
 * has filled a row, each country's address is added to the sub_country text.
 */
package com.solreto.headset.login.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.user.adapter.AllLangListAdapter;

import app.ui.listener.OnPositionClickListener;

import java.util.List;

/**
 * The country and region list: the rows and letter headers of AllLangListAdapter, each row
 * naming the place (address) instead of its language.
 */
public class CountryListAdapter extends AllLangListAdapter {

    public CountryListAdapter(List<CountryModel> datas, OnPositionClickListener clickListener) {
        super(datas, clickListener);
    }

    @Override
    public void convert(BaseViewHolder helper, CountryModel item) {
        // The base fill runs first, so this setText wins if the base also writes sub_country.
        super.convert(helper, item);
        helper.setText(R.id.sub_country, item.getAddress());
    }
}
