/*
 * Shows a list of strings as rows whose single text view displays the item. When tapped, that view
 * passes itself and the row's position at tap time to the listener; a null listener makes taps do
 * nothing.
 */
package com.solreto.headset.translation.adapter;

import android.view.View;

import app.ui.listener.OnPositionClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TransMunuPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OnPositionClickListener customItemClickListener;

    public TransMunuPopupAdapter(List<String> list, OnPositionClickListener customItemClickListener) {
        super(2131493199, list);
        this.customItemClickListener = customItemClickListener;
    }


    private String getResString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public void convert(final BaseViewHolder helper, String item) {
        helper.setText(2131297901, item);
        // The listener is set again on every bind, replacing the one left from the row's previous
        // item.
        helper.getView(2131297901).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customItemClickListener != null) {
                    customItemClickListener.onItemClick(v, helper.getLayoutPosition());
                }

            }
        });

    }


}
