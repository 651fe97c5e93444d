/*
 * Holds the activity in a public field, set by the constructor and open to reassignment by any
 * caller.
 */
package app.module.core.common;

import android.app.Activity;

/**
 * The object that the web pages of Ac_TdWebView reach as "AndroidAPI"; it keeps the activity that
 * shows them.
 */
public class AndroidJsInterface {

    public Activity activity;

    public AndroidJsInterface(Activity activity) {
        this.activity = activity;
    }
}
