package com.hyphenate.chat;

import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate IM SDK's client (a sign-in and chat service, not rebuilt). Nobody is
 * signed in to chat here: there is no current user, no conversation ever arrives, and calls that
 * need a signed-in user are refused with USER_NOT_LOGIN.
 */
public class EMClient {

    /** The SDK's code for a call made while no user is signed in. */
    public static final int USER_NOT_LOGIN = 201;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    /** The signed-in chat user, null while nobody is signed in. */
    public String getCurrentUser() {
        return null;
    }

    /**
     * Always false here; the SDK answers true while an earlier login is still kept.
     */
    public boolean isLoggedInBefore() {
        return false;
    }

    /**
     * Listeners are stored but never called here, while the SDK calls them on connect and
     * disconnect.
     */
    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
