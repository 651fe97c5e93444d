/*
 * logout changes only local state. It stores null for the user and login models under "askSpName",
 * writes empty strings for the cid and saved password, then sets ApiRequest.loginSuccess to false.
 * The context is used only by the two putPreferences calls; the putString calls do not take it.
 */
package lib.core.base.manager;

import android.content.Context;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;

import app.mvp.base.ApiRequest;

/**
 * Signs the user out on this phone: drops the stored login model and user, blanks the stored cid
 * and saved password (the same session data Ac_Setting's logout clears) and marks the login as
 * gone. FunctionHomeActivity runs it on a "restart" intent before reopening the welcome screen.
 */
public class LogoutHelper {

    public final Context context;

    public LogoutHelper(Context context) {
        this.context = context;
    }

    public void logout() {
        SharedPreferencesUtil.putPreferences(context, "askSpName", "askUserModel", null);
        SharedPreferencesUtil.putPreferences(context, "askSpName", "askLoginModel", null);
        SharedPreferencesUtil.putString("askSpName", "cid", "");
        SharedPreferencesUtil.putString("askSpName", "askLoginModelPsd", "");
        ApiRequest.loginSuccess = false;
    }
}
