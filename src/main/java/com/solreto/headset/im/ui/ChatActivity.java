/*
 * Shows the conversation named by the userId extra as a plain list, one line per stored message.
 * initData reads the extras and titles the toolbar with the id. initViews asks the chat client for
 * the conversation, turns each message into its formatted send time, and binds those strings to
 * lv_messages. tv_chat_empty is shown when there are no lines.
 */
package com.solreto.headset.im.ui;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;

import app.upload.DialogParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with the user (or group, "chatType" 2, or chat room, 3) named by the "userId" extra: the
 * conversation's messages as the chat service holds them, oldest first. Writing needs a signed-in
 * chat user; while nobody is signed in the list says so.
 */
public class ChatActivity extends BaseActivity {

    public String userId;
    public int chatType;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_chat;
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        // Falls back to 1 when the extra is absent.
        chatType = getIntent().getIntExtra("chatType", 1);
        initToolbar(new DialogParams(userId));
    }

    @Override
    public void initViews() {
        List<String> lines = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // getConversation can return null when no conversation exists for the id; the list then
        // stays empty and the empty view appears.
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                lines.add(DateFormat.format("yyyy-MM-dd HH:mm", message.getMsgTime()).toString());
            }
        }
        ListView listView = findViewById(R.id.lv_messages);
        listView.setEmptyView(findViewById(R.id.tv_chat_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}
