/*
 * Shows translation records as two-sided rows: each record's isLeft flag picks either the left or
 * the right layout to receive the translated text and the original text, and the other layout is
 * hidden. A tap on the shown layout passes the view and the current row position to the listener,
 * if one was given. Implementing LoadMoreModule opts the adapter into the list library's load-more
 * support.
 */
package com.solreto.headset.translation.adapter;

import android.view.View;

import app.ui.listener.OnPositionClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.translation.model.TransLateModel;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class TranslateHelperAdapter extends BaseQuickAdapter<TransLateModel, BaseViewHolder> implements LoadMoreModule {

    public OnPositionClickListener customItemClickListener;

    public TranslateHelperAdapter(List<TransLateModel> list, OnPositionClickListener customItemClickListener) {
        super(R.layout.item_translate_list, list);
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, TransLateModel item) {

        if (item.isLeft()) {
            // Both layouts are set on every bind because holders are reused between left and right
            // records.
            helper.getView(R.id.right_layout).setVisibility(View.GONE);
            helper.getView(R.id.left_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_im_text, item.getTransContent());
            helper.setText(R.id.tv_org_text, item.getContent());
            // A listener left on the hidden layout from an earlier bind cannot fire, since a GONE
            // view receives no taps.
            helper.getView(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customItemClickListener != null) {
                        customItemClickListener.onItemClick(v, helper.getLayoutPosition());
                    }

                }
            });

        } else {
            helper.getView(R.id.right_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.left_layout).setVisibility(View.GONE);
            helper.setText(R.id.tv_taget_text, item.getTransContent());
            helper.setText(R.id.etv_org_text, item.getContent());
            helper.getView(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customItemClickListener != null) {
                        customItemClickListener.onItemClick(v, helper.getLayoutPosition());
                    }

                }
            });

        }
    }


}
