/*
 * Lists languages for offline translation. Each row shows the language name with its display name
 * in parentheses. Languages not usable offline get a muted colour and a visible status label. A
 * tap on any row, usable or not, sends the adapter position to the listener passed to the
 * constructor.
 */
package com.solreto.headset.wastrans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import app.headset.device.LanguageNameUtil;
import app.ui.listener.OnPositionClickListener;

import java.util.List;

/**
 * 实际离线翻译语言选择
 *
 */
public class OfflineLangSelectAdapter extends BaseQuickAdapter<TranslateLanModel, BaseViewHolder> {

    public final OnPositionClickListener itemClickListener;

    public OfflineLangSelectAdapter(List<TranslateLanModel> data, OnPositionClickListener itemClickListener) {
        super(R.layout.activity_offline_language_select_item, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final TranslateLanModel item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_lang_name);
        // Colours are resolved through the row view's own context.
        Context context = tvName.getContext();
        TextView tvStatus = (TextView) helper.getView(R.id.tv_lang_status);
        String flagCode = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), item.getFlagCode());
        // "中文" shows its raw name, and every other language shows its show name.
        if (TextUtils.equals(item.getName(), "中文")) {
            tvName.setText(item.getName() + "(" + flagCode + ")");
        } else {
            tvName.setText(item.getShowName() + "(" + flagCode + ")");
        }
        if (item.isOfflineCanUse()) {//可以用
            tvName.setTextColor(context.getResources().getColor(R.color.white_trans_70));
            // The status label is made INVISIBLE rather than GONE, so it keeps its space and
            // usable and unusable rows have the same layout.
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.splite_color));
            tvStatus.setVisibility(View.VISIBLE);
        }
        // Taps are reported whatever the value of isOfflineCanUse, so the listener has to check
        // usability itself.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
    }
}
