/*
 * formatTime parses the string as a long, works out the whole minutes elapsed and picks the
 * largest unit still within its limit. Integer division rounds every value down. An empty or null
 * input gives "", a non-number comes back unchanged, and a time in the future counts as 0 minutes,
 * shown as the "just now" text.
 */
package vendor.app.core.common.util;

import android.text.TextUtils;

/**
 * How long ago a time was (milliseconds since 1970, as the server sends a visitor's last visit):
 * minutes, hours or days, in Chinese or in English.
 */
public class LanguageUtil {

    public static String formatTime(String time, boolean chinese) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long minutes;
        try {
            // Math.max clamps a future time to 0 minutes.
            minutes = Math.max(0, (System.currentTimeMillis() - Long.parseLong(time)) / 60000);
        } catch (NumberFormatException e) {
            return time;
        }
        if (minutes < 1) {
            return chinese ? "刚刚" : "just now";
        }
        if (minutes < 60) {
            return chinese ? minutes + "分钟前" : minutes + " min ago";
        }
        if (minutes < 60 * 24) {
            // Example: 150 minutes gives 150 / 60 = 2, shown as "2 h ago"; 3000 minutes falls
            // through to 3000 / 1440 = 2 days.
            return chinese ? minutes / 60 + "小时前" : minutes / 60 + " h ago";
        }
        return chinese ? minutes / (60 * 24) + "天前" : minutes / (60 * 24) + " days ago";
    }
}
