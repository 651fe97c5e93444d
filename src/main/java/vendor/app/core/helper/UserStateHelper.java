/*
 * isAvailable returns EMClient's isLoggedInBefore result directly, with no check of its own.
 */
package vendor.app.core.helper;

import android.content.Context;

import com.hyphenate.chat.EMClient;

/**
 * Whether the user can be reached for a chat now: only while signed in to the chat service.
 */
public class UserStateHelper {

    public final Context context;

    public UserStateHelper(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        return EMClient.getInstance().isLoggedInBefore();
    }
}
