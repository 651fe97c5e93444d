/*
 * The two request methods build a uid/token form and post it through the inherited doPostParams,
 * and the answer returns to the callback under the given code. loadConversationList reads every
 * chat conversation from EMClient, drops empty ones and returns them newest first. The
 * connection-listener methods only delegate to the view, which is why the constructor needs the
 * callback to also be a MessageView.
 */
package com.solreto.headset.message.presenter.imp;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.message.presenter.IMessagePresenter;

import app.config.ApiUrls;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import lib.shared.app.message.view.MessageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenterImp extends ApiRequest implements IMessagePresenter {


    public ApiCallback baseView;
    public MessageView messageView;

    public MessagePresenterImp(ApiCallback baseView) {
        super(baseView);
        this.baseView = baseView;
        // Because of this cast, passing a callback that is not a MessageView fails here with
        // ClassCastException.
        this.messageView = (MessageView) baseView;
    }

    @Override
    public void addContact(String targetUid,int requestCode) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap map = new HashMap<>();
        // Without a login model the map stays empty but the request is still posted, so the server
        // receives no uid or token.
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
            map.put("targetUid", targetUid);
        }
        doPostParams(type, ApiUrls.addContactUrl, map, baseView, requestCode);
    }

    @Override
    public void club(String userId,int requestCode) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
        }
        doPostParams(type, ApiUrls.clubResourceUrl, map, baseView, requestCode);
    }

    // newest conversation first
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> sortList) {
        // Sorts by the time stored in each pair, descending. For times 100 and 250, compare(100,
        // 250) returns 1, so the 250 conversation lands first; equal times keep their order
        // because Collections.sort is stable.
        Collections.sort(sortList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }



    @Override
    public List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The loop holds the map's own lock, so other code that synchronizes on this map cannot
        // change it mid-iteration.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no loaded messages are skipped, so every pair has a last
                // message whose time can be read.
                if (conversation.getAllMessages().size() != 0) {
                    // The time is captured once into the pair, so the sort compares fixed values
                    // even if a new message arrives while sorting.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the trace is printed and the list comes back in the map's iteration
        // order instead of by time.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty map yields an empty list, never null.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }
    @Override
    public void removeConnectionListener() {
        messageView.removeConnectionListener();
    }

    @Override
    public void addConnectionListener() {
        messageView.addConnectionListener();
    }
}
