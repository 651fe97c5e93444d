/*
 * Binds language entries into rows that show each entry's display name, resolved from its
 * nuance_code through BltContant.getCountryName. Each row also has a tick image that is visible
 * only for selected entries. Tapping the name reports the view and the current row position to the
 * listener given at construction; with a null listener, taps are ignored.
 */
package com.solreto.headset.translation.adapter;

import android.view.View;

import app.common.base.ui.listener.OnDialogClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.translation.model.BaiduLanModel;
import com.solreto.headset.translation.model.BltContant;

import java.util.List;

public class TransLanPopupAdapter extends BaseQuickAdapter<BaiduLanModel, BaseViewHolder> {

    public OnDialogClickListener customItemClickListener;

    public TransLanPopupAdapter(List<BaiduLanModel> list, OnDialogClickListener customItemClickListener) {
        super(R.layout.item_lan_dialog, list);
        this.customItemClickListener = customItemClickListener;
    }


    private String getResString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public void convert(final BaseViewHolder helper, BaiduLanModel item) {
        helper.setText(R.id.tv_lan_item, BltContant.getCountryName(getContext(), item.getNuance_code()));
        // Visibility is set in both branches because a reused holder may still show the tick from
        // another entry.
        if (item.isSelected()) {
            helper.setVisible(R.id.img_confirm, true);
        } else
            helper.setVisible(R.id.img_confirm, false);

        helper.getView(R.id.tv_lan_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customItemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound.
                    customItemClickListener.onItemClick(v, helper.getLayoutPosition());
                }

            }
        });

    }


}
