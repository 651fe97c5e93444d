package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK's chat manager: the local conversations, by conversation id.
 * With nobody signed in no message arrives, so the table stays empty.
 */
public class EMChatManager {

    private final Map<String, EMConversation> conversations = new Hashtable<>();

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** Removes the conversation; true when there was one. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored here; the Hyphenate SDK also deletes the local messages when
        // it is true.
        return conversations.remove(id) != null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
