/*
 * Wraps locale reads and writes on Configuration so that callers work across API levels: from API
 * 24 (N) it uses LocaleList, from API 17 setLocale, and below that the public locale field.
 * LocaleManager uses these helpers to read the active locale, change it in place or in a new
 * context, and copy it to the Java runtime's default.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Helps to deal with API changes of locale/configuration functions
 */
public final class LocaleUtils {

    public static Locale getLocale(Context context) {
        return getLocale(context.getResources().getConfiguration());
    }

    public static Locale getLocale(Configuration configuration) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only the first, highest-priority entry of the locale list is returned.
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale;
    }

    public static void updateResourcesLocale(Resources resources, Locale locale) {
        // The configuration object held by the resources is modified and then pushed back, so the
        // change affects every user of this Resources object.
        Configuration config = resources.getConfiguration();

        setConfigLocale(config, locale);

        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Context createLocalizedContext(Context context, Locale locale) {

        Resources resources = context.getResources();
        // Copying the configuration keeps the new context's settings separate from the original
        // configuration object.
        Configuration config = new Configuration(resources.getConfiguration());

        setConfigLocale(config, locale);

        Context localizedContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            localizedContext = context.createConfigurationContext(config);
        }
        // The original resources are also updated in place, so both the returned context and the
        // source context end up with the locale. Below API 17 this is the only effect, and the
        // original context is returned.
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return localizedContext;
    }

    public static void applySystemDefaultLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();

        // From API 24 the whole locale list becomes the default, fallbacks included; earlier
        // releases set only the single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.setDefault(config.getLocales());
        } else {
            Locale.setDefault(config.locale);
        }
    }

    public static void setConfigLocale(Configuration config, Locale locale) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 24 and later, any fallback locales in the configuration are lost, because the
            // list holds only this one locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //在7.0以上获得的是 localeList，所以要生成新的赋值
                config.setLocales(new LocaleList(locale));
            } else {
                config.setLocale(locale);
            }
        } else {
            config.locale = locale;
        }
    }

}
