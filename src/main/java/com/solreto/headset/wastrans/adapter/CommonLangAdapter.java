/*
 * Lists translation languages. Each row reads as the locale display name followed by the language
 * label in parentheses, and a tap on the whole row sends its adapter position to an optional
 * itemClickListener.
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
import app.ui.listener.OnPositionClickListener;

public class CommonLangAdapter extends BaseQuickAdapter<TranslateLanModel, BaseViewHolder> {
    public OnPositionClickListener itemClickListener;

    protected CommonLangAdapter() {
        super(0);
    }

    @Override
    public void convert(final BaseViewHolder holder, final TranslateLanModel item) {

        TextView tvLangName = holder.getView(R.id.tv_lang_name);
        String name = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), item.getFlagCode());
        String flagCode = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), item.getFlagCode());
        // The variable named flagCode holds the display name, so the text reads as "display
        // name(label)".
        tvLangName.setText(flagCode + "(" + name + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed, so the listener should allow for that value.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
