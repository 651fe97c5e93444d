/*
 * Shows translation languages as single text rows. The selected entry gets a check-mark prefix and
 * a brighter colour, and a tap on a row's text reports its layout position to an optional
 * itemClickListener.
 */
package com.solreto.headset.wastrans.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import app.headset.device.LanguageNameUtil;
import app.ui.listener.OnPositionClickListener;

public class ChangeTransLanAdapter extends BaseQuickAdapter<TranslateLanModel, BaseViewHolder> {

    protected ChangeTransLanAdapter() {
        super(0);
    }

    public OnPositionClickListener itemClickListener;

    @Override
    public void convert(final BaseViewHolder holder, final TranslateLanModel item) {
        // The locale display name of the flag code is added in parentheses. For example, a
        // selected item whose show name is "English" reads "√ English   (X)", where X is that
        // display name.
        String flagCode = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), item.getFlagCode());
        if (item.isSelected()) {
            holder.setText(R.id.tv_name, "√ " + item.getShowName() + "   (" + flagCode + ")");
            holder.setTextColor(R.id.tv_name, AskApplication.getContext().getResources().getColor(R.color.white_trans_99));
        } else {
            // Text and colour are set in both branches so a recycled row never keeps the look of
            // the row it showed before.
            holder.setTextColor(R.id.tv_name, AskApplication.getContext().getResources().getColor(R.color.white_trans_44));
            holder.setText(R.id.tv_name, item.getShowName() + "   (" + flagCode + ")");
        }
        // A new listener is attached on every bind. The position is read when the click happens,
        // so it stays current after rows move.
        holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }
}
