/*
 * Sets up the process: it keeps a static instance that is also handed out as the app Context, and
 * in `onCreate` initialises locale, preferences, the OkHttp client and translation repository, the
 * QR library, activity tracking and the Bluetooth headset manager. Lifecycle callbacks count
 * started activities and broadcast when the app moves to the front or to the background. A second
 * counter tracks created-but-not-destroyed activities.
 */
package com.solreto.headset;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import app.database.TransDao;
import app.bluetooth.BluetoothHeadsetManager;
import app.net.api.SingletonHolder;
import app.device.DeviceInfo;
import app.locale.LocaleManager;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.solreto.headset.version1.model.TranslateRepository;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.interceptor.RequestInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AskApplication extends Application {

    /**
     * Assigned in `onCreate`. Before that, `getInstance` and `getContext` return null.
     */
    public static AskApplication instance;

    public double offsetX, offsetY;

    public DisplayImageOptions options;
    public String pendingText = "";
    public boolean inBackground;
    /**
     * Started-but-not-stopped activities. It changes only in the lifecycle callbacks, which run on
     * the main thread.
     */
    public int startedActivityCount = 0;

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped with the saved locale before it is attached, so resources
        // resolve in that locale from the start. MultiDex is installed afterwards.
        super.attachBaseContext(LocaleManager.wrapContext(base));
        MultiDex.install(this);
    }

    public static boolean offlineTipShown = false;

    /**
     * Incremented on create and decremented on destroy, so it counts created-but-not-destroyed
     * activities.
     */
    public AtomicInteger activeActivityCount = new AtomicInteger(0);

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activeActivityCount.incrementAndGet();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // Broadcasts only on the 0-to-1 step. For example, A starts (count 1, broadcast),
                // then B starts (count 2, no broadcast), then A stops (count 1, no broadcast).
                if (startedActivityCount == 1) {
                    sendBroadcast(new Intent("action_app_switch_front"));
                    inBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // Broadcasts only when the last started activity stops.
                if (startedActivityCount == 0) {
                    sendBroadcast(new Intent("ACTION_APP_SWITCH_BACKGROUND"));
                    inBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activeActivityCount.decrementAndGet();
            }
        });
    }

    public boolean isAppInForeground() {
        return startedActivityCount == 1;
    }

    public int getActiveActivityCount() {
        return activeActivityCount.get();
    }


    public static AskApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }


    /**
     * Built on first call and cached. Later calls return the same options object.
     */
    public DisplayImageOptions getImageOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.picture)
                    .showImageForEmptyUri(R.drawable.picture).showImageOnFail(R.drawable.picture)
                    .cacheInMemory(true).cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).considerExifParams(true)
                    .delayBeforeLoading(0).resetViewBeforeLoading(true).build();
        }
        return options;
    }

    /**
     * Builds the shared OkHttp client with 10000 ms connect and read timeouts, a cookie jar backed
     * by a persistent store, a RequestInterceptor built with the app version name, and a logging
     * interceptor set to NONE. Interceptors run in the order they are added. The static repository
     * is created afterwards from a TransDao and the SingletonHolder instance.
     */
    public final void initNetwork() {

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(this
                .getApplicationContext()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.cookieJar(cookieJar);

        builder.addInterceptor(new RequestInterceptor(DeviceInfo.getAppVersionName()));

        builder.addInterceptor(logInterceptor);

        OkHttpClient okHttpClient = builder.build();
        OkHttpUtils.initClient(okHttpClient);
        translateRepository = new TranslateRepository(new TransDao(getContext()),
                SingletonHolder.getInstance());

    }

    /**
     * Null until `initNetwork` runs in `onCreate`.
     */
    public static TranslateRepository translateRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // `instance` is set before the other setup calls because `initNetwork` builds the TransDao
        // from `getContext()`.
        instance = this;
        LocaleManager.init(this);
        SharedPreferencesUtil.init(this);
        initNetwork();
        ZXingLibrary.initDisplayOpinion(this);

        registerLifecycleCallbacks();
        BluetoothHeadsetManager.getInstance().register(this);
    }


}
