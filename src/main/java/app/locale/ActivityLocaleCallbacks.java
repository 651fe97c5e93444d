/*
 * Application-wide lifecycle callback that acts only when an activity is created, applying
 * LocaleManager's locale to that activity and then to its application; every other callback is
 * left empty. Activities created before register runs are not touched, so it belongs in the
 * application's start-up.
 */
package app.locale;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 每个 Activity 创建时应用 app 选用的 Locale
 */
public final class ActivityLocaleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static void register(Application application) {
        // Like LocaleChangeListener.register, each call adds another callback.
        application.registerActivityLifecycleCallbacks(new ActivityLocaleCallbacks());
    }

    /**
     * Also runs for an activity recreated after a configuration change, so the locale is applied
     * again each time.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs before the activity inflates its views in onCreate, so they are read in the chosen
        // locale. The application's resources follow too, for strings read through it.
        LocaleManager.applyLocale(activity);
        LocaleManager.applyLocale(activity.getApplication());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
