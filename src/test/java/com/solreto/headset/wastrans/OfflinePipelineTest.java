package com.solreto.headset.wastrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Ac_Welcome;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.wastrans.bean.TimeLengthMode;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.bean.UploadUseLoggingResultMode;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.bluetooth.TranslateEventDispatcher;
import app.bluetooth.UseLoggingManager;
import app.database.TransDao;
import app.offline.engine.OfflineTtsMtEngine;
import app.device.TimeLengthStore;
import app.headset.device.FileUtils;
import app.headset.device.ZipExtractor;
import callback.TranslateCallback;
import standin.cloud.DebianTools;

/**
 * MainService's offline pipeline as the app joins it: the packs the server hands out unzipped,
 * offline mode switched on, the microphone heard by the iFlytek recogniser (stand-in:
 * pocketsphinx), the offline voice (stand-in: espeak-ng) speaking a translated item.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePipelineTest {

    private MainService service;
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private List<TranslateLanModel> languages;

    @Before
    public void startAppAndService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ability names the key store holds for the offline SDK
        Files.write(new File(app.getFilesDir(), "secret_keys.properties").toPath(),
                "offlineTtsAbility=tts\nofflineMtAbility=mt\n".getBytes("UTF-8"));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1d0ff1ce");
        AppStart.launch(1, false);
        languages = new Gson().fromJson(new InputStreamReader(app.getAssets().open("was_language.json"), "UTF-8"),
                new TypeToken<List<TranslateLanModel>>() { }.getType());
        SharedPreferencesUtil.putPreferences(app, "askSpName", "sp_translate_model_left", language("enUS"));
        SharedPreferencesUtil.putPreferences(app, "askSpName", "sp_translate_model_right", language("zh"));
        // offline time bought, as the server's time answer leaves it
        TimeLengthMode time = new Gson().fromJson("{\"offline\":{\"status\":1,\"key\":\"10001\",\"endTime\":"
                + (System.currentTimeMillis() + 3_600_000L) + "}}", TimeLengthMode.class);
        TimeLengthStore.getInstance().saveTimeLength(time);
        for (String pack : new String[]{"config", "enUS", "esES", "zh"}) {
            unzipPack(pack);
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent started = waitForService(app);
        service = Robolectric.buildService(MainService.class, started).create().get();
        TranslateEventDispatcher.getInstance().addListener(screen);
    }

    @After
    public void stop() throws Exception {
        ShadowAudioRecord.clearSource();
        TranslateEventDispatcher.getInstance().removeListener(screen);
        if (service != null) {
            service.onDestroy();
        }
        // the process ends: the next test's app starts its own service
        Field instance = MainService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Recorded English is heard by the offline recogniser through SpeechRecognizer2; the turn ends
     * when the speaker falls quiet, and its use is logged, then uploaded when the app next starts.
     * (Its translation to Chinese finds no offline pair: Debian has no Chinese translation.)
     */
    @Test
    public void recordedSpeechIsRecognisedOfflineAndItsUseLogged() throws Exception {
        // the log's database outlives earlier tests in this JVM: start it empty, as a new install
        UseLoggingManager.getInstance().getDb().clearUseLoggingTable();
        feedMicrophone(DebianTools.speak("hello world how are you today", "en-us", 16000, false));
        MainService.currentMode = 3;
        service.setOfflineMode(true);
        service.setMicState(true);

        waitFor(() -> !heard.isEmpty() && !MainService.asrRunning, 30);
        assertTrue(heard.get(0), heard.get(0).contains("world"));

        TransDao log = UseLoggingManager.getInstance().getDb();
        waitFor(() -> log.queryUseLoggingTotal().getTotalCount() == 1, 10);
        Robolectric.buildActivity(Ac_Welcome.class).setup();
        waitFor(() -> log.queryUseLoggingTotal().getTotalCount() == 0, 10);
        UploadUseLoggingResultMode.LimitedUseDTO deviceUse = (UploadUseLoggingResultMode.LimitedUseDTO)
                SharedPreferencesUtil.getPreferences(RuntimeEnvironment.getApplication(), "askSpName", "sp_limited_use_device_serial");
        assertEquals("the server counted the uploaded use", 1, deviceUse.getCounts());
    }

    /** An item replayed in offline mode is spoken by the offline voice of its language. */
    @Test
    public void offlineVoiceSpeaksATranslatedItem() throws Exception {
        service.setOfflineMode(true);
        // the offline SDK signs in on a thread of its own
        Thread.sleep(500);
        TransLateModel item = new TransLateModel();
        item.setUuid("offline1");
        item.setContent("hello world");
        item.setTransContent("hola mundo");
        item.setToLang(language("esES"));
        TransLateModel earlier = new TransLateModel();
        earlier.setUuid("offline0");
        earlier.setTransContent("buenos dias a todos");
        earlier.setToLang(language("esES"));

        // the item comes while an earlier one is still being voiced, and takes its place
        OfflineTtsMtEngine.getInstance().speakTranslateModel(earlier, false);
        OfflineTtsMtEngine.getInstance().speakTranslateModel(item, false);

        File wav = new File(FileUtils.getTtsDir() + "offline1.wav");
        waitFor(() -> wav.length() > 16000, 20);
        byte[] head = Files.readAllBytes(wav.toPath());
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertFalse(new File(FileUtils.getTtsDir() + "offline1.pcm").exists());
    }

    /** Downloads a pack from the server and unzips it as OfflinePurchaseDownloadActivity does. */
    private void unzipPack(String name) throws Exception {
        File zip = new File(FileUtils.getOfflineZipPath(name));
        try (InputStream in = new URL(ServerStandIn.start() + "app/duplicate/offlineFiles/" + name + ".zip").openStream();
             FileOutputStream out = new FileOutputStream(zip)) {
            in.transferTo(out);
        }
        ZipExtractor.unzip(zip.getPath(), FileUtils.INTERNAL_DIR, new ZipExtractor.ExtractListener() {
            @Override
            public void onComplete() {
                SharedPreferencesUtil.putBoolean("askSpName", "sp_offline_unzip_success" + name, true);
            }

            @Override
            public void onProgress(long progress) {
            }
        });
    }

    /** The touch screen's part: what the service shows (the recognised text of a turn). */
    private final TranslateCallback screen = (TranslateCallback) Proxy.newProxyInstance(
            TranslateCallback.class.getClassLoader(), new Class<?>[]{TranslateCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("onTranslateResult") && (boolean) args[2]
                        && args[1] != null && !args[1].toString().isEmpty()) {
                    heard.add(args[1].toString());
                }
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : null;
            });

    private TranslateLanModel language(String flag) {
        for (TranslateLanModel model : languages) {
            if (flag.equals(model.getFlagCode())) {
                return model;
            }
        }
        throw new AssertionError(flag);
    }

    /** The microphone hears the speech, then three seconds of quiet. */
    private static void feedMicrophone(byte[] wav) {
        byte[] speech = standin.offline.OfflineTools.pcmOf(wav);
        byte[] pcm = new byte[speech.length + 96000];
        System.arraycopy(speech, 0, pcm, 0, speech.length);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int pos;

            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                int n = Math.min(len, pcm.length - pos);
                if (n <= 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                System.arraycopy(pcm, pos, b, off, n);
                pos += n;
                return n;
            }
        });
    }

    private Intent waitForService(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                return intent;
            }
        }
        throw new AssertionError("the app started no MainService");
    }

    /** Runs the main looper, about in step with real time, until the condition holds. */
    private static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
