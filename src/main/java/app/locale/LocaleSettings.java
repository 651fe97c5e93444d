/*
 * Persists the user's chosen locale as language and country strings in the "language_setting"
 * preferences and caches it in a static field. The cache is filled on the first getLocale call and
 * replaced by setLocale, so later reads do not return to the preferences file.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * 保存应用的 Locale 设置
 */
public final class LocaleSettings {
    public static String prefsName = "language_setting";


    public static Locale getLocale(Context context) {
        if (currentLocale == null) {
            String language = getPrefs(context).getString("key_language", null);
            String country = getPrefs(context).getString("key_country", null);

            // When no language is saved, the context's current locale is cached but not written to
            // preferences.
            if (language != null && !"".equals(language)) {
                currentLocale = new Locale(language, country);
            } else {
                currentLocale = LocaleUtils.getLocale(context);
            }
        }
        return currentLocale;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static Locale currentLocale = null;

    public static void setLocale(Context context, Locale locale) {

        currentLocale = locale;
        getPrefs(context).edit()
                .putString("key_language", currentLocale.getLanguage())
                .putString("key_country", currentLocale.getCountry())
                .apply();
    }
}
