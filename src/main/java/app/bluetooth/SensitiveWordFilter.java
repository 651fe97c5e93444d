/*
 * Replaces each listed word in a text with three asterisks, ignoring case; null or empty input is
 * returned unchanged.
 */
package app.bluetooth;

import android.text.TextUtils;

public class SensitiveWordFilter {

    public static SensitiveWordFilter INSTANCE = new SensitiveWordFilter();
    public static SensitiveWordFilter getInstance() {
        return INSTANCE;
    }
    public String[] blockedWords = new String[]{"习近平","xi jinping"};
    public String filter(String origin) {
        if (!TextUtils.isEmpty(origin)) {
            for (String blockedWord : blockedWords) {
                // The lower-cased copy is used only for the check, and the replacement works on
                // the original text; each word is used as a regular expression, so it must not
                // contain regex metacharacters.
                if (origin.toLowerCase().contains(blockedWord)) {
                    origin = origin.replaceAll("(?i)" + blockedWord, "***");
                }
            }
        }
        return origin;
    }
}
