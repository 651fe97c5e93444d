/*
 * Screen listing stored push notices. On creation, and whenever a local "action_push_msg"
 * broadcast arrives, it reloads every notice from AskDBManager, marks each read, saves it back and
 * hands the list to the adapter. Tapping an item opens its URL in WebViewActivity, and the delete
 * control removes it from both the database and the adapter. Each resume also cancels the
 * status-bar notification with id 133.
 */
package com.solreto.headset.message.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hyphenate.easeui.domain.AskDBManager;
import com.hyphenate.easeui.model.PushMessage;
import com.solreto.headset.R;
import com.solreto.headset.version1.ui.WebViewActivity;
import com.solreto.headset.core.BaseActivitySingleList;
import com.solreto.headset.getui.PushMessageAdapter;

import app.upload.DialogParams;
import app.ui.listener.OnPositionClickListener;

import java.util.List;

public class Ac_SysMessage extends BaseActivitySingleList {
    public List<PushMessage> messages;
    public PushMessageAdapter adapter ;
    public AskDBManager dbManager;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Static, so it can be shared with code that posts the notice; onResume cancels only a
     * notification posted under this id.
     */
    public static int notificationId = 133;
    public NotificationManager notificationManager = null;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.activity_message_sys;
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getString(R.string.message_notice)));
        dbManager = AskDBManager.getInstance(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_push_msg");
        // Registered here and unregistered in onDestroy. The receiver field is initialised at
        // construction, so it already exists at this point.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        messages = dbManager.queryPushMessage();
        // Each notice gets isRead set and is written back one by one. That is the flag the message
        // list counts for its unread badge.
        for (int i = 0; i < messages.size(); i++) {
            PushMessage bean = messages.get(i);
            bean.setIsRead(true);
            dbManager.updatePushMessage(bean);
        }
        adapter = new PushMessageAdapter(messages, new OnPositionClickListener() {
            @Override
            public void onItemClick(View view, int count) {
                // count is the row position used to index messages. view must be non-null, because
                // its id chooses the action.
                switch (view.getId()) {
                    case R.id.sub_click_item:
                        // Only a non-null, non-empty URL opens the web page; taps on other notices
                        // do nothing.
                        if (messages.get(count) !=null && messages.get(count).getUrl()!=null && !"".equals(messages.get(count).getUrl())){
                            Intent intent = new Intent();
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.putExtra("url", messages.get(count).getUrl());
                            mContext.startActivity(intent);
                        }
                        break;

                    case R.id.sub_delete:
                        // The row leaves the database before the adapter, both by the same
                        // position, so count must still match messages at that moment.
                        dbManager.deletePushMessage(messages.get(count));
                        adapter.remove(count);
                        break;
                    default:
                        break;
                }
            }
        });
        initList(adapter);
        rlData.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Each broadcast replaces the messages field with a fresh query, and setNewData gives the
     * adapter that same list. The click listener's lookups by position therefore follow the newest
     * data.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context param1Context, Intent param1Intent) {
            messages = dbManager.queryPushMessage();
            for (int i = 0; i < messages.size(); i++) {
                PushMessage bean = messages.get(i);
                bean.setIsRead(true);
                dbManager.updatePushMessage(bean);
            }
            adapter.setNewData(messages);

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The manager is fetched once and reused on later resumes.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(notificationId);
    }
}
