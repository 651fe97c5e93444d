/*
 * Keeps the app's chosen locale, persisted by LocaleSettings, applied to contexts and resources,
 * and reports changes to one optional listener. init must run first, because it stores the
 * Application that getCurrentLocale and setLocale use. It also registers the system locale watcher
 * and syncs the default locale of the Java runtime.
 */
package app.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleManager {


    /**
     * Returns the context itself when it already carries the saved locale; otherwise returns a
     * localized copy built by LocaleUtils.createLocalizedContext.
     */
    public static Context wrapContext(Context context) {
        if (LocaleUtils.getLocale(context).equals(LocaleSettings.getLocale(context))) {
            return context; //不需要修改 本地化
        }

        //返回context的副本
        return LocaleUtils.createLocalizedContext(context, LocaleSettings.getLocale(context));
    }


    //当前 app 中选用的 Locale
    public static Locale getCurrentLocale() {
        return LocaleSettings.getLocale(application);
    }

    public static LanguageChangeListener getLanguageListener() {
        return languageListener;
    }

    public static LanguageChangeListener languageListener = null; //监听语言切换
    public static Application application = null;


    public static void init(Application application) {
        init(application, true);
    }

    //更新 Locale
    public static void init(Application application, boolean updateResources) {
        LocaleManager.application = application;
        //注册 ComponentCallbacks，监听系统配置(包括本地化)是否改变
        LocaleChangeListener.register(application);
        LocaleUtils.applySystemDefaultLocale(application);//重置了区域设置，记录在config中的 locales 字段中

        if (updateResources) {
            ActivityLocaleCallbacks.register(application);
        }
    }

    public static boolean setLocale(Context context, Locale locale) {

        // Returns false without saving or notifying when the context already uses the requested
        // locale.
        if (LocaleUtils.getLocale(context).equals(locale)) {
            return false;
        }
        // Captured before the update so the listener receives the previous locale.
        Locale oldLocale = LocaleUtils.getLocale(context);
        LocaleUtils.updateResourcesLocale(context.getResources(), locale);

        // Application resources are updated as well, so strings loaded through the application
        // context follow the new locale.
        if (context != application) {//更新 Application 的 Resources
            LocaleUtils.updateResourcesLocale(application.getResources(), locale);
        }

        LocaleSettings.setLocale(context, locale);//重置用户选择的 Locale

        // Keeps Locale.getDefault in step with the newly applied configuration.
        LocaleUtils.applySystemDefaultLocale(context);//重置了区域设置，记录在config中的 locales 字段中

        if (languageListener != null) {
            languageListener.onLocaleChanged(oldLocale, locale);
        }

        return true;
    }

    public static void applyLocale(Context context) {
        applyLocale(context.getResources());
    }

    public static void applyLocale(Resources resources) {
        // Leaves the resources untouched when their first locale already matches the saved one;
        // otherwise updates them in place.
        if (LocaleUtils.getLocale(resources.getConfiguration()).equals(getCurrentLocale())) {
            return;
        }

        LocaleUtils.updateResourcesLocale(resources, getCurrentLocale());
    }

    public static void setOnLanguageListener(LanguageChangeListener listener) {
        languageListener = listener;
    }

}
