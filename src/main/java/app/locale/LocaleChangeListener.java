/*
 * Watches system configuration changes and passes a locale change to LocaleManager's registered
 * listener through onLocaleChanging. The last seen locale is kept in a static field, so a
 * configuration callback that leaves the locale unchanged produces no notification.
 */
package app.locale;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 监听系统本地化更改
 */
public final class LocaleChangeListener implements ComponentCallbacks {

    public static void register(Context context) {
        context.registerComponentCallbacks(new LocaleChangeListener());
    }

    /**
     * Seeded from the system resources when the class loads, so the first change is measured
     * against the device locale, not the app's chosen one.
     */
    public static volatile Locale lastLocale =
            LocaleUtils.getLocale(Resources.getSystem().getConfiguration());

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //注意此处是系统更改本地化，不是我们自己手动更改
        Locale newLocale = LocaleUtils.getLocale(newConfig);
        Locale oldLocale = lastLocale;
        if (newLocale.equals(oldLocale)) {
            return;
        }

        lastLocale = newLocale;

        LanguageChangeListener listener = LocaleManager.getLanguageListener();
        if (listener != null) {
            listener.onLocaleChanging(oldLocale, newLocale);
        }
    }

    @Override
    public void onLowMemory() {

    }
}
