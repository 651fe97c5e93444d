/*
 * Runs the launch screen. `onCreate` makes the status bar transparent, schedules a two-second jump
 * to TranslateHeadsetActivity, applies the saved locale and hides the system bars. If the stored
 * consent flag is set, it also requests remote engine config and uploads usage logs. It then seeds
 * default left and right translation languages and starts a background thread that refreshes the
 * saved language models and history from the current language list. Shared state lives in the
 * "askSpName" preferences; the refresh runs at most once per app version code.
 */
package com.solreto.headset;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.headset.device.LanguageNameUtil;
import app.headset.device.RemoteConfigManager;
import app.bluetooth.UseLoggingManager;
import app.device.LocaleHelper;
import app.locale.LocaleManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Ac_Welcome extends AppCompatActivity {

    /**
     * Pixel height of the default display. `initImageLoader` halves it to bound the size of
     * decoded images kept in memory.
     */
    public int getScreenHeight() {
        WindowManager wmManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int height = wmManager.getDefaultDisplay().getHeight();
        return height;
    }

    public int getScreenWidth() {
        WindowManager wmManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wmManager.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * From API 28 (P) on, the long version code is read; older devices use the int field. Any
     * lookup failure prints the stack trace and returns 0.
     */
    public final long getVersionCode(Context ctx) {
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //隐藏虚拟按键
    public final void hideSystemUi() {
        // Only API 12 to 18 take this branch. API 11 and below match neither branch and keep their
        // system bars.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && android.os.Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode: a swipe shows the bars for a short time, and then they hide
            // again without the app reacting.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void launchNext() {
        // `onCreate` calls this before `initSdk`, so the preferences are initialised here before
        // the first read.
        SharedPreferencesUtil.init(getApplicationContext());
        boolean isFirstEnterApp = SharedPreferencesUtil.getBoolean("askSpName", "isfirst_v1", true);
        // The image loader is configured here, before any screen that loads images is opened.
        initImageLoader();
        // The Handler is built on the thread running `onCreate`, so the runnable runs on that
        // thread after 2000 ms. Calling `finish()` then removes the welcome screen from the back
        // stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Ac_Welcome.this, TranslateHeadsetActivity.class)
                );
                finish();
            }
        }, 2000);

    }

    /**
     * Fills in whichever side has no saved model: entry 0 of the bundled JSON list goes to the
     * left and entry 1 to the right. A side that already has a saved model is left alone. The
     * asset must parse to a list of at least two models.
     */
    public final void ensureDefaultLanguages() {
        // 尝试获取已经保存的语言
        TranslateLanModel leftLanguage = (TranslateLanModel) SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left"
        );
        TranslateLanModel rightLanguage = (TranslateLanModel) SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right"
        );
        // 如果没有保存的语言，则获取本地默认语言
        if (leftLanguage == null || rightLanguage == null) {
            // The asset is read only when at least one side is missing.
            final String json = LanguageNameUtil.readAssetFile("default_was_language.json", getApplicationContext());
            Type type = new TypeToken<ArrayList<TranslateLanModel>>() {
            }.getType();
            ArrayList<TranslateLanModel> lans = new Gson().fromJson(json, type);
            if (leftLanguage == null) {
                SharedPreferencesUtil.putPreferences(
                        AskApplication.getContext(),
                        "askSpName",
                        "sp_translate_model_left",
                        lans.get(0)
                );
            }
            if (rightLanguage == null) {
                SharedPreferencesUtil.putPreferences(
                        AskApplication.getContext(),
                        "askSpName",
                        "sp_translate_model_right",
                        lans.get(1)
                );
            }
        }
    }

    /**
     * Decoded images held in memory are capped at half the screen in each dimension. The LRU
     * memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes. The disk cache is set to 50 * 1024 *
     * 1024 = 52,428,800 bytes and 200 files. Downloads use a 5000 ms connect timeout and a 30000
     * ms read timeout. LIFO order loads the most recently requested image first.
     */
    public final void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(getScreenWidth() / 2, getScreenHeight() / 2)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(200)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .build();
        // The singleton ImageLoader must be initialised before any caller displays images through
        // it.
        ImageLoader.getInstance().init(config);
    }

    public LocaleHelper sdkHelper;

    /**
     * The current locale is applied to this activity first; the helper then updates the locale
     * itself.
     */
    public void initSdk() {
        SharedPreferencesUtil.init(getApplicationContext());
        LocaleManager.setLocale(this, LocaleHelper.getCurrentLocale());
        sdkHelper = new LocaleHelper(this);
        sdkHelper.updateLocale();
    }

    public void setTransparentStatusBar() {
        // Runs only on API 21 and above, where `setStatusBarColor` and the inset listener exist.
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Default inset handling runs first. Then only the top inset is replaced with
                    // 0, so content lays out under the transparent status bar while the side and
                    // bottom insets are kept.
                    insets = v.onApplyWindowInsets(insets);
                    return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                            0,  // set top insets to 0
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom());
                }
            });
            // Asks for a new inset pass, so the listener applies right away and not only at the
            // next layout change.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: `launchNext` starts the 2000 ms timer early, and `ensureDefaultLanguages`
        // finishes on this thread before the sync thread starts, so the sync sees both saved
        // sides.
        setTransparentStatusBar();
        launchNext();
        initSdk();
        hideSystemUi();
        // Both network calls are gated on this stored privacy-consent flag, which defaults to
        // false.
        boolean isInteriorAnyActivity = SharedPreferencesUtil.getBoolean("askSpName", "sp_consent_to_privacy_agreement_74", false);
        if (isInteriorAnyActivity) {
            //请求配置信息
            RemoteConfigManager.getInstance().requestEngineConfig(null);
            //上传日志
            UseLoggingManager.getInstance().upload("", true);
        }
        ensureDefaultLanguages();
        // A plain thread that is not tied to the activity's lifecycle. It can keep running after
        // the activity finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncLanguagePrefs();
            }
        }).start();
    }

    /**
     * Does the refresh only when the stored code differs from the current version code; for
     * example, a stored 11 against a current 12 triggers it. Saved left and right models are
     * replaced by the list item with the same id. The history keeps only ids that still appear in
     * the list. The current code is then stored, so the next launch on the same version skips all
     * of this.
     */
    public final void syncLanguagePrefs() {

        long saveCode = SharedPreferencesUtil.getLong("askSpName", "sp_synchro_save_lang_code");
        long versionCode = getVersionCode(this);
        if (saveCode != versionCode) {
            TranslateLanModel leftLanguage = (TranslateLanModel) SharedPreferencesUtil.getPreferences(
                    AskApplication.getContext(),
                    "askSpName",
                    "sp_translate_model_left"
            );
            TranslateLanModel rightLanguage = (TranslateLanModel) SharedPreferencesUtil.getPreferences(
                    AskApplication.getContext(),
                    "askSpName",
                    "sp_translate_model_right"
            );
            String historyValue = SharedPreferencesUtil.getString("askSpName", "sp_history_chooses_language");
            ArrayList<TranslateLanModel> lans = null;
            ArrayList<TranslateLanModel> keepSameArrays = new ArrayList<>();


            try {
                // If the history JSON cannot be parsed, the stored history is reset to "" and
                // `lans` stays null, so no history filtering happens below.
                lans = new Gson().fromJson(historyValue,
                        new TypeToken<ArrayList<TranslateLanModel>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                SharedPreferencesUtil.putString("askSpName", "sp_history_chooses_language", "");
            }
            LanguageNameUtil.loadLanguageJson(AskApplication.getContext());
            // An empty language list skips every update. The version code at the end is still
            // written, so the refresh is not tried again until the version changes.
            if (!TextUtils.isEmpty(LanguageNameUtil.languageJson)) {
                Type type = new TypeToken<ArrayList<TranslateLanModel>>() {
                }.getType();
                ArrayList<TranslateLanModel> netLans = new Gson().fromJson(LanguageNameUtil.languageJson, type);
                if (netLans != null) {
                    for (int i = 0; i < netLans.size(); i++) {
                        TranslateLanModel item = netLans.get(i);
                        if (leftLanguage != null) {
                            // Models are matched by id only; the list's item replaces the whole
                            // saved model.
                            if (leftLanguage.getId() == item.getId()) {
                                SharedPreferencesUtil.putPreferences(
                                        AskApplication.getContext(),
                                        "askSpName",
                                        "sp_translate_model_left",
                                        item
                                );
                            }
                        }
                        if (rightLanguage != null) {
                            if (rightLanguage.getId() == item.getId()) {
                                SharedPreferencesUtil.putPreferences(
                                        AskApplication.getContext(),
                                        "askSpName",
                                        "sp_translate_model_right",
                                        item
                                );
                            }
                        }
                        // Keeps list items whose id appears in the history, in list order. For
                        // example, history ids [7, 3] and list ids [3, 5, 7] give [3, 7]. The
                        // `break` adds each list item at most once, even if an id repeats in the
                        // history.
                        if (lans != null&&lans.size()>0) {
                            for (int j = 0; j < lans.size(); j++) {
                                TranslateLanModel temp=lans.get(j);
                                if (temp==null)continue;
                                if (temp.getId()==item.getId()) {
                                    keepSameArrays.add(item);
                                    break;
                                }
                            }
                        }

                    }
                }
            }if (keepSameArrays.size()>0) {
                SharedPreferencesUtil.putString("askSpName","sp_history_chooses_language",new Gson().toJson(keepSameArrays));
            }
        }
        // Written on every call, whether or not anything changed.
        SharedPreferencesUtil.putLong("askSpName", "sp_synchro_save_lang_code", versionCode);

    }
}
