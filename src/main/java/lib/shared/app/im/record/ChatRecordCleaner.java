/*
 * clean builds a ChatUserForLocal with only its uid set and passes it to AskDBManager.deleteUser;
 * no other field of the user is filled in before the call.
 */
package lib.shared.app.im.record;

import android.content.Context;

import com.hyphenate.easeui.domain.AskDBManager;
import com.hyphenate.easeui.model.ChatUserForLocal;

/**
 * Removes what the app keeps locally for a deleted one-to-one conversation: the other user's
 * entry in the local chat store (AskDBManager), by uid, the conversation's id.
 */
public class ChatRecordCleaner {

    private final Context context;

    public ChatRecordCleaner(Context context) {
        this.context = context;
    }

    /**
     * The conversation id is used unchanged as the uid.
     */
    public void clean(String conversationId) {
        ChatUserForLocal user = new ChatUserForLocal();
        user.setUid(conversationId);
        AskDBManager.getInstance(context).deleteUser(user);
    }
}
