/*
 * Shows instruction languages as text rows. A tap hands the tapped language bean and its layout
 * position to itemClickListener.
 */
package com.solreto.headset.wastrans.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.InstructionMode;

import callback.IndexedCallback;

public class ChooseInstructionLangAdapter extends BaseQuickAdapter<InstructionMode.LangListBean, BaseViewHolder> {

    protected ChooseInstructionLangAdapter() {
        super(0);
    }

    public IndexedCallback<InstructionMode.LangListBean> itemClickListener;

    @Override
    public void convert(final BaseViewHolder helper, final InstructionMode.LangListBean item) {
        TextView tvLangName = helper.getView(R.id.tv_lang_name);
        tvLangName.setText(item.getLangName());
        tvLangName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so itemClickListener must be set before any row can
                // be tapped, or the tap throws NullPointerException.
                itemClickListener.onResult(item, helper.getLayoutPosition());
            }
        });
    }
}
