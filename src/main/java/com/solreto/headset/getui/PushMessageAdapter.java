/*
 * Binds each PushMessage to one item_push_message row and sends taps from two places to a single
 * OnPositionClickListener. convert fills in the title, content and formatted time. It then
 * attaches one shared View.OnClickListener to both the row area and the delete button, so the
 * receiver gets the tapped view and the row's current position.
 */
package com.solreto.headset.getui;

import android.text.format.DateFormat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.model.PushMessage;
import com.solreto.headset.R;

import app.ui.listener.OnPositionClickListener;

import java.util.List;

/**
 * The system messages of Ac_SysMessage: title, text and time of each. A tap on the row
 * (sub_click_item) or on its delete button (sub_delete) goes to the listener with the row's
 * position; the listener tells them apart by the view.
 */
public class PushMessageAdapter extends BaseQuickAdapter<PushMessage, BaseViewHolder> {

    /**
     * May be null. It is read on every tap rather than captured when the row is bound, so
     * replacing it takes effect at once.
     */
    public OnPositionClickListener clickListener;

    public PushMessageAdapter(List<PushMessage> data, OnPositionClickListener clickListener) {
        super(R.layout.item_push_message, data);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, PushMessage item) {
        holder.setText(R.id.tv_push_title, item.getTitle());
        holder.setText(R.id.tv_push_content, item.getContent());
        // Pattern yyyy-MM-dd HH:mm gives a 24-hour clock and no seconds.
        holder.setText(R.id.tv_push_time, DateFormat.format("yyyy-MM-dd HH:mm", item.getTime()).toString());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getLayoutPosition is taken at tap time, so after rows are removed the index
                    // still matches the list as it is laid out now.
                    clickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        };
        holder.getView(R.id.sub_click_item).setOnClickListener(listener);
        holder.getView(R.id.sub_delete).setOnClickListener(listener);
    }
}
