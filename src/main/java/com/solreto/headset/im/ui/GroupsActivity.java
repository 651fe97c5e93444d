/*
 * Lists the ids of the group conversations the chat client already holds and opens ChatActivity
 * for the one tapped. initData filters all conversations by GroupChat type into groupIds.
 * initViews binds an ArrayAdapter directly over that same list, so a row's position is an index
 * into groupIds.
 */
package com.solreto.headset.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;

import app.upload.DialogParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group chats, as the chat service holds their conversations; a tap opens the group's
 * chat.
 */
public class GroupsActivity extends BaseActivity {

    /**
     * Filled by initData and used as the adapter's backing list; conversations of other types
     * never get in.
     */
    public List<String> groupIds = new ArrayList<>();

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_groups;
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.group_chats)));
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                groupIds.add(conversation.conversationId());
            }
        }
    }

    @Override
    public void initViews() {
        ListView listView = findViewById(R.id.lv_groups);
        listView.setEmptyView(findViewById(R.id.tv_groups_empty));
        // With no group conversations the adapter is empty and tv_groups_empty is shown instead.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, groupIds));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes chatType 2 so ChatActivity treats the id as a group; the id itself still
                // travels under the userId key.
                startActivity(new Intent(GroupsActivity.this, ChatActivity.class)
                        .putExtra("chatType", 2)
                        .putExtra("userId", groupIds.get(position)));
            }
        });
    }
}
