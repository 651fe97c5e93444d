/*
 * Hands a Runnable to the executor from ExecutorHolder, skipping it when the caller is an activity
 * already finishing; the check is made once, at submission.
 */
package app.lib.common.feature.helper.thread;

import android.app.Activity;
import android.content.Context;

import app.device.ExecutorHolder;

/**
 * Runs work off the UI thread on the app's shared pool.
 */
public class ThreadUtil {

    /**
     * Nothing runs when the context is an activity that is already finishing.
     */
    public static void runAsync(Context context, Runnable runnable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ExecutorHolder.getInstance().getExecutor().execute(runnable);
    }
}
