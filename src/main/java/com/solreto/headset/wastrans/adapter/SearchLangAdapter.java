/*
 * Lists language search results using BaseQuickAdapter, which inflates item_lang_search for each
 * row and calls convert to bind it. Each row shows the locale display name followed by the
 * language label in parentheses, both derived from the model's flag code through LanguageNameUtil.
 * Tapping a row's container passes the tapped view and its model to the listener given at
 * construction.
 */
package com.solreto.headset.wastrans.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import app.headset.device.LanguageNameUtil;
import app.ui.listener.OnItemClickListener;

import java.util.List;

/**
 * desc ：语言搜索列表adapter
 */
public class SearchLangAdapter extends BaseQuickAdapter<TranslateLanModel, BaseViewHolder> {

    public final OnItemClickListener<TranslateLanModel> itemClickListener;

    public SearchLangAdapter(List<TranslateLanModel> datas, OnItemClickListener<TranslateLanModel> listener) {
        super(R.layout.item_lang_search, datas);
        this.itemClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, TranslateLanModel model) {

        TextView tvLangName = holder.findView(R.id.tv_lang_name);

        // Both the label and the display name come from the same flag code, so a model renders as
        // "display name(label)".
        String languageCode = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(),model.getFlagCode());
        tvLangName.setText(LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(),model.getFlagCode()) + "(" + languageCode + ")");

        holder.findView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is final but may be null, and taps are then ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,model);
                }
            }
        });
    }
}
