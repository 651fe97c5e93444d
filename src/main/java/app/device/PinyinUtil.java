/*
 * The shared instance builds its ICU transliterator on first use and keeps it; getPinyin is
 * synchronized, so the transliterator is built once and used by one thread at a time.
 */
package app.device;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Turns text into lower-case Latin letters for sorting and grouping: Chinese characters become
 * their pinyin without tone marks or spaces, other scripts their Latin transliteration. Uses the
 * platform's ICU transliterator (API 29+); older systems get the text lower-cased as it is.
 */
public class PinyinUtil {

    public static PinyinUtil instance = new PinyinUtil();

    private Transliterator transliterator;

    public static PinyinUtil getInstance() {
        return instance;
    }

    public synchronized String getPinyin(String text) {
        if (text == null) {
            // Null gives an empty string, never null.
            return "";
        }
        String latin = text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII");
            }
            latin = transliterator.transliterate(text);
        }
        // The root locale keeps the result the same whatever the device language: "Ab Cd" gives
        // "abcd".
        return latin.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }
}
