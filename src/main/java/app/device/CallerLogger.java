/*
 * Passes a log message, plus the location of the code that called log(String), to one static
 * listener. The caller's frame is formatted as short class name, method and line, with tagPrefix
 * in front when set. Nothing is sent while enabled is false or listener is null.
 */
package app.device;

import android.text.TextUtils;

public class CallerLogger {
    public static String tagPrefix = "";
    public static boolean enabled = true;
    public static LogListener listener;

    public interface LogListener {
        void onLog(String str, String str2);
    }

    public static void log(String str) {
        if (!enabled) {
            return;
        }
        String formatCaller = formatCaller(getCallerElement());
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.onLog(formatCaller, str);
        }
    }

    public static String formatCaller(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        String format = String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), Integer.valueOf(stackTraceElement.getLineNumber()));
        if (TextUtils.isEmpty(tagPrefix)) {
            return format;
        }
        return tagPrefix + ":" + format;
    }

    public static StackTraceElement getCallerElement() {
        // On Android, index 4 skips the stack walk's own two frames, then getCallerElement and
        // log, and lands on the code that called log. Called from any other path, it points at a
        // different frame.
        return Thread.currentThread().getStackTrace()[4];
    }
}
