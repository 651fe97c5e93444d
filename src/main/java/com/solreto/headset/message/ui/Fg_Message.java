/*
 * Message tab listing chat conversations below a fixed system-notice row at position 0, with
 * buttons to scan a code, open the attention list or open group chats. Set-up waits for
 * onFirstUserVisible, which builds the presenter, registers the connection listener through it,
 * loads the sorted conversations and attaches click and long-click handlers. Deletions and
 * refreshes both end in handler message 2, which refills the shared conversations list and
 * recounts unread notices from the database. A scanned user code opens that profile and sends
 * request 11; a successful answer favorites and befriends the scanned user.
 */
package com.solreto.headset.message.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.AskDBManager;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.PushMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.solreto.headset.Friends.presenter.IMineInformationPersenter;
import com.solreto.headset.Friends.presenter.impl.MineInformationPersenter;
import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseFragment;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.im.ui.ChatActivity;
import com.solreto.headset.im.ui.GroupsActivity;
import com.solreto.headset.message.model.SingleUserJson;
import com.solreto.headset.message.presenter.IMessagePresenter;
import com.solreto.headset.message.presenter.imp.MessagePresenterImp;
import com.solreto.headset.user.ui.Ac_Attention;

import app.shared.base.friends.view.ProfileView;
import lib.shared.app.im.record.ChatRecordCleaner;
import lib.shared.app.message.view.MessageView;
import app.device.CallerLogger;
import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class Fg_Message extends BaseFragment implements MessageView, ProfileView {
    @BindView(R.id.conversationListView)
    public EaseConversationList conversationListView;
    public IMessagePresenter presenter;
    public AskDBManager dbManager;
    /**
     * Set by connectionListener for disconnect codes 206, 207 and 305, and saved into the instance
     * state as isConflict.
     */
    public boolean conflict;
    public IMineInformationPersenter infoPresenter;
    /**
     * Holds the last scanned user until request 11 returns, and onSuccess reads it then. A newer
     * scan before that answer changes who is befriended.
     */
    public SingleUserJson scannedUser;
    @BindView(R.id.imgScan)
    public ImageView imgScan;
    @BindView(R.id.btAttention)
    public ImageView btAttention;
    @BindView(R.id.btGroupChat)
    public ImageView btGroupChat;


    /**
     * Reached only through handler message 1, so it runs on the handler's thread rather than the
     * connection callback's.
     */
    public void onConnectionConnected() {
    }

    /**
     * Reached only through handler message 0.
     */
    public void onConnectionDisconnected() {

    }

    /**
     * Called via presenter.removeConnectionListener from onDestroy, pairing with the add made in
     * onFirstUserVisible.
     */
    @Override
    public void removeConnectionListener() {
        EMClient.getInstance().removeConnectionListener(connectionListener);

    }

    @Override
    public void addConnectionListener() {
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the saved state carries the conflict flag, this returns before any later set-up.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
    }

    /**
     * Handler message 2 clears and refills this list in place instead of reassigning it. The
     * object given to conversationListView.init thus stays the one being updated.
     */
    public List<EMConversation> conversations = new ArrayList<EMConversation>();

    @OnClick({R.id.btAttention, R.id.imgScan, R.id.btGroupChat})
    public void onClick(View v) {
        // While isMainLocked returns true, all three buttons do nothing.
        if (isMainLocked()) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgScan:
                // onActivityResult does not check request code 200, so any result returning
                // RESULT_OK is read as a scan result.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 200);

                break;
            case R.id.btAttention:
                Intent intentAttention = new Intent(getActivity(), Ac_Attention.class);
                startActivity(intentAttention);
                break;
            case R.id.btGroupChat:
                //群聊
                Intent intent = new Intent(getActivity(), GroupsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            handleScanResult(data);

        }

    }

    /**
     * A null intent or an empty result string does nothing. Text that parses as SingleUserJson
     * opens that user's profile. Anything that throws on the way, including a parse failure or a
     * missing data field, falls into the link branch.
     */
    public void handleScanResult(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result_string");
            CallerLogger.log("result_string: " + scanResult);
            if (!TextUtils.isEmpty(scanResult)) {
                try {
                    SingleUserJson json = new Gson().fromJson(scanResult, SingleUserJson.class);
                    if (json != null) {
                        Intent intent = new Intent(getActivity(), Ac_MineInformation.class);
                        intent.putExtra("taId", String.valueOf(json.getData().getUid()));
                        startActivity(intent);
                        // the scanned user becomes a contact; request 11's answer follows and befriends them
                        scannedUser = json;
                        // Code 11 routes the server's answer to case 11 of onSuccess.
                        presenter.addContact(String.valueOf(json.getData().getUid()), 11);
                    }
                } catch (Exception ex) {
                    // not a user code: open it as a link if it looks like one
                    try {
                        if (scanResult.toLowerCase().contains("http") || scanResult.toLowerCase().contains("https")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(scanResult);
                            intent.setData(content_url);
                            startActivity(intent);
                        } else {
                            showToast(getResString(R.string.scan_code_cannot_reader));
                        }
                    } catch (Exception exx) {
                        // A failure to start the view intent, such as no app able to open the
                        // link, is shown as a toast of its message.
                        showToast(exx.getLocalizedMessage());
                    }

                }
            }
        }

    }

    public void addFriend(String userId, String content) {
        // The add runs asynchronously. Only success is reported to the user; errors and progress
        // are ignored.
        EMClient.getInstance().contactManager().aysncAddContact(userId, content, new EMCallBack() {
            @Override
            public void onSuccess() {
                showToast("添加好友成功");
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only the delete_conversation item sets deleteMessage, which becomes deleteConversation's
        // second argument. Any other item still deletes the conversation, passing false.
        boolean deleteMessage = false;

        if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = true;
        } else {
            item.getItemId();
        }
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Menu row positions are one ahead of the conversation index because row 0 is the
        // system-notice entry: row 3 maps to item 2.
        EMConversation tobeDeleteCons = conversationListView.getItem(menuInfo.position - 1);
        if (tobeDeleteCons == null) {
            return true;
        }
        // it is group chat
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            // Group chats also drop their stored mention state before the conversation is removed.
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // A failure in either delete is printed, and the refresh below still runs.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            //delete message
            new ChatRecordCleaner(getActivity()).clean(tobeDeleteCons.conversationId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // refresh only queues message 2. The host must be MainActivity, or the cast on the next
        // call throws.
        refresh();

        // update unread count
        ((MainActivity) getActivity()).updateUnreadCount();

        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Inflates the delete menu whose selection onContextItemSelected handles.
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if the fragment never became visible, and then there is no listener to
        // remove.
        if (presenter != null) {
            presenter.removeConnectionListener();
        }

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.fg_message;
    }

    /**
     * Callbacks only post codes to handler, which moves the work onto the thread of the looper the
     * handler was created with.
     */
    public EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            // Message 1 leads to onConnectionConnected.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onDisconnected(int error) {
            // these error codes are kept as a conflict state instead of a disconnect
            if (error == 207 || error == 206 || error == 305) {
                conflict = true;
            } else {
                // Any other disconnect code leads to onConnectionDisconnected via message 0.
                handler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    public void onFirstUserVisible() {
        // MessagePresenterImp casts this fragment to MessageView, which it implements, and its
        // addConnectionListener calls back into this class's method.
        presenter = new MessagePresenterImp(this);
        presenter.addConnectionListener();
        infoPresenter = new MineInformationPersenter(this);
        // The returned list becomes the conversations field, so later refreshes refill this exact
        // object.
        conversations = presenter.loadConversationList();
        conversationListView.init(conversations);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMainLocked())
                    return;
                // position 0 is the system message entry
                if (position != 0) {
                    // The else branch handles row 0, so position minus one indexes the
                    // conversation list.
                    EMConversation conversation = conversationListView.getItem(position - 1);
                    String username = conversation.conversationId();
                    // A conversation whose id is the logged-in user's only shows a toast.
                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        // start chat acitivity
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // Chat rooms get chatType 3 and other group conversations get 2;
                        // one-to-one chats get no chatType extra.
                        if (conversation.isGroup()) {
                            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                intent.putExtra("chatType", 3);
                            } else {
                                intent.putExtra("chatType", 2);
                            }

                        }
                        intent.putExtra("userId", username);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), Ac_SysMessage.class);
                    startActivity(intent);
                }
            }
        });
        setupItemLongClick();
    }

    public void refresh() {
        // Coalesces requests: while a message 2 is still queued, no second one is added, so
        // several deletions before it runs cause one reload.
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case 2:
                    // Before onFirstUserVisible the presenter is null, and a refresh does nothing.
                    if (presenter != null) {
                        if (conversations != null) {
                            conversations.clear();
                            conversations.addAll(presenter.loadConversationList());
                            // The system-notice row shows how many notices are still unread,
                            // recomputed from the database on every refresh.
                            conversationListView.setSysUnReadCount(countUnreadMessages());
                            conversationListView.refresh();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only when true; onActivityCreated returns early when it finds it
        // set.
        if (conflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    /**
     * Code 10 shows the server message. Code 11 acts only when the result is 1 and a scanned user
     * is held; it then favorites that user and adds them as a chat contact with the friend_add
     * text.
     */
    @Override
    public void onSuccess(BaseModel model, int code) {
        super.onSuccess(model, code);
        switch (code) {
            case 10:
                showToast(model.getMessage());
                break;
            case 11:
                if (model.getResult() == 1 && scannedUser != null) {
                    infoPresenter.favoriteUser(1, scannedUser.getData().getUid() + "");
                    addFriend(scannedUser.getData().getUid() + "", getResString(R.string.friend_add));

                }
                break;
        }
    }

    public boolean isMainLocked() {
        // Returns MainActivity's isTabSwitchEnabled; any other host, or none, counts as unlocked.
        if (getActivity() != null && getActivity() instanceof MainActivity)
            return ((MainActivity) getActivity()).isTabSwitchEnabled();
        return false;
    }


    public final void setupItemLongClick() {
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0, the system-notice entry, cannot be deleted, and returning true still
                // consumes the long press.
                if (position < 1) {
                    return true;
                }
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.getTitleView().setVisibility(View.GONE);
                dialog.getMessageView().setText(R.string.delete_chat_confirm_hint);
                dialog.getConfirmButton().setText(R.string.rt_delete_confirm);
                dialog.getCancelButton().setText(R.string.rt_delete_cancel);
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirming deletes locally only, passing false for remote deletion, with
                        // the row shifted back by one to the conversation index.
                        removeConversation(position - 1, false);
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                return true;
            }
        });

    }

    /**
     * Same steps as the context-menu delete: clear group mentions, delete the conversation and its
     * stored records, then queue a reload and update MainActivity's unread count.
     */
    public final void removeConversation(int position, boolean isRemoteDel) {
        EMConversation tobeDeleteCons = conversationListView.getItem(position);
        if (tobeDeleteCons == null) {
            return;
        }
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }

        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), isRemoteDel);
            //delete message
            new ChatRecordCleaner(getActivity()).clean(tobeDeleteCons.conversationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        // update unread count
        ((MainActivity) getActivity()).updateUnreadCount();
    }

    public BroadcastReceiver resultReceiver = new
            BroadcastReceiver() {
                public void onReceive(Context param1Context, Intent param1Intent) {
                    // It unregisters itself after the first delivery, so each registration handles
                    // one result. getActivity must be non-null at that moment.
                    handleScanResult(param1Intent);
                    getActivity().unregisterReceiver(resultReceiver);
                }
            };

    public final int countUnreadMessages() {
        // dbManager is set nowhere else in this class, so the first count fetches it.
        if (dbManager == null) {
            dbManager = AskDBManager.getInstance(getContext());
        }
        List<PushMessage> messages = dbManager.queryPushMessage();

        int unReadCount = 0;
        // Counts notices whose isRead flag is false: five notices with two unread give 2.
        for (int i = 0; i < messages.size(); i++) {
            if (!messages.get(i).getIsRead()) {
                unReadCount++;
            }
        }
        return unReadCount;
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {
    }


}
