/*
 * Lists recently used languages. The row at adapter position 0 is shown as the current choice,
 * with a check icon and the main colour on its text and divider line; every other row is muted and
 * has no icon. A row tap sends the adapter position to the listener passed to the constructor.
 */
package com.solreto.headset.wastrans.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import app.headset.device.LanguageNameUtil;
import app.ui.listener.OnPositionClickListener;

import java.util.List;

public class HistorySelectLangAdapter extends BaseQuickAdapter<TranslateLanModel, BaseViewHolder> {

    public final OnPositionClickListener itemClickListener;

    public HistorySelectLangAdapter(List<TranslateLanModel> data, OnPositionClickListener itemClickListener) {
        super(R.layout.activity_history_language_item, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final TranslateLanModel item) {
        TextView tvLangName = helper.itemView.findViewById(R.id.tv_name);
        ImageView ivSelected = helper.itemView.findViewById(R.id.iv_selected);
        View line =helper.itemView.findViewById(R.id.view_line);
        // The names are swapped here: flagCode holds the language label and name holds the locale
        // display name, so the row reads as "display name(label)".
        String flagCode = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), item.getFlagCode());
        String name = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), item.getFlagCode());
        tvLangName.setText(name + "(" + flagCode + ")");
        // The position is read at bind time, and both branches set the icon and both colours so a
        // recycled row does not keep the highlight. For example, with three items, row 0 is
        // highlighted and rows 1 and 2 are muted.
        if (helper.getAdapterPosition() != 0) {
            ivSelected.setVisibility(View.GONE);
            tvLangName.setTextColor(tvLangName.getContext().getResources().getColor(R.color.splite_color));
            line.setBackgroundColor(line.getContext().getResources().getColor(R.color.splite_color));
        }else{
            ivSelected.setVisibility(View.VISIBLE);
            tvLangName.setTextColor(tvLangName.getContext().getResources().getColor(R.color.main_color));
            line.setBackgroundColor(line.getContext().getResources().getColor(R.color.main_color));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read again at click time, so the value can differ from the
                    // one used for highlighting if rows moved without being rebound.
                    itemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
    }
}
