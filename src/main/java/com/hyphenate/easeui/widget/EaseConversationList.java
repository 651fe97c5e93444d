/*
 * Shows conversations in a ListView through an inner BaseAdapter that reads the outer class's
 * fields directly. The caller's list is held by reference, not copied, so changes to it appear
 * after refresh(). setSysUnReadCount likewise only shows on the next refresh. Rows are built from
 * the platform's two-line list item, and convertView is reused when one is offered.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab's list: row 0 is the system messages entry with its unread count, then one row
 * per conversation (its id, the time of its last message and its unread count). getItem takes a
 * conversation index, one less than the row.
 */
public class EaseConversationList extends ListView {

    /**
     * Empty until init, so the adapter then yields the system row alone.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    private int sysUnReadCount;
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows this list; it stays the list shown, so the caller may refill it and call refresh.
     */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    /**
     * Returns null for any index outside the list; for example, the system row gives row minus one
     * = -1, which returns null.
     */
    public EMConversation getItem(int position) {
        if (position < 0 || position >= conversations.size()) {
            return null;
        }
        return conversations.get(position);
    }

    public void setSysUnReadCount(int count) {
        sysUnReadCount = count;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra row for the system messages entry, so an empty list still shows one row.
            return conversations.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : conversations.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Row numbers serve as ids, so an id names a row, not a conversation.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : inflate(getContext(), android.R.layout.simple_list_item_2, null);
            TextView title = row.findViewById(android.R.id.text1);
            TextView detail = row.findViewById(android.R.id.text2);
            if (position == 0) {
                title.setText(getContext().getString(com.solreto.headset.R.string.message_notice));
                // An unread count of 0 or below leaves the detail line empty.
                detail.setText(sysUnReadCount > 0 ? String.valueOf(sysUnReadCount) : "");
            } else {
                EMConversation conversation = conversations.get(position - 1);
                title.setText(conversation.conversationId());
                EMMessage last = conversation.getLastMessage();
                // A conversation with no last message shows no time. With 3 unread messages, the
                // detail reads the time, then two spaces and (3).
                String time = last == null ? "" : DateFormat.format("yyyy-MM-dd HH:mm", last.getMsgTime()).toString();
                int unread = conversation.getUnreadMsgCount();
                detail.setText(unread > 0 ? time + "  (" + unread + ")" : time);
            }
            return row;
        }
    }
}
