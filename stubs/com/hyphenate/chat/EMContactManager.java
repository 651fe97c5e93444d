package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Stand-in for the Hyphenate IM SDK's contact manager: adding and removing chat contacts needs a
 * signed-in user, so every call is refused with USER_NOT_LOGIN.
 */
public class EMContactManager {

    private static final String NOT_SIGNED_IN = "User is not logged in";

    public void addContact(String userName, String reason) throws HyphenateException {
        throw new HyphenateException(EMClient.USER_NOT_LOGIN, NOT_SIGNED_IN);
    }

    public void deleteContact(String userName) throws HyphenateException {
        throw new HyphenateException(EMClient.USER_NOT_LOGIN, NOT_SIGNED_IN);
    }

    public void aysncAddContact(String userName, String reason, EMCallBack callback) {
        if (callback != null) {
            // Called on the caller's thread here; the SDK calls back from a worker thread.
            callback.onError(EMClient.USER_NOT_LOGIN, NOT_SIGNED_IN);
        }
    }
}
