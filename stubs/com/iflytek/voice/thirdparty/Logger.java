package com.iflytek.voice.thirdparty;

import android.util.Log;

/**
 * Stand-in for the iFlytek offline SDK's log helper. Messages go to android.util.Log under the tag
 * "VoiceSdk" while logging is on (VoiceUtility's "show_log" parameter; off by default).
 */
public class Logger {
    private static final String TAG = "VoiceSdk";

    public static volatile boolean showLog = false;

    public static void verbose(String message) {
        if (showLog) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message) {
        if (showLog) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        if (showLog) {
            Log.i(TAG, message);
        }
    }

    public static void warn(String message) {
        if (showLog) {
            Log.w(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void printException(Exception e) {
        printThrowable(e);
    }

    public static void printThrowable(Throwable th) {
        if (th != null) {
            Log.e(TAG, th.toString(), th);
        }
    }
}
