/*
 * Contract for the message list presenter: two server requests tagged with a caller-chosen code,
 * the conversation list, connection-listener registration and the login model.
 */
package com.solreto.headset.message.presenter;

import com.hyphenate.chat.EMConversation;
import com.solreto.headset.login.model.LoginModel;

import java.util.List;

public interface IMessagePresenter{
    void addContact(String userId,int code);
    void club(String userId,int code);
    List<EMConversation> loadConversationList();
    void removeConnectionListener();
    void addConnectionListener();
    LoginModel getLoginModel();

}
