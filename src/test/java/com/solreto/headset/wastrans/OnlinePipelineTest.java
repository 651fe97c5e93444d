package com.solreto.headset.wastrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.EngineStandIns;
import com.solreto.headset.R;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.bean.TimeLengthMode;
import com.solreto.headset.wastrans.bean.TransLateModel;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.bluetooth.AudioPromptPlayer;
import app.bluetooth.TranslateEventDispatcher;
import app.headset.device.FileUtils;
import callback.TranslateCallback;
import standin.cloud.DebianTools;

/**
 * MainService's online pipeline as the app joins it (the app started, privacy accepted, the
 * service started by the app, touch mode), with the Google and Microsoft engines pointed at the
 * loopback stand-ins: English, typed or spoken, is translated and spoken into an audio file.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePipelineTest {

    /** An engine config as the server's (Google recognition and speech) but with Google translation. */
    private static final String GOOGLE_TRANSLATION = "{\"data\":{\"china\":false,"
            + "\"other\":{\"asr\":\"1\",\"freeModel\":\"1\",\"microUrl\":\"3\",\"mt\":\"1\",\"tts\":\"1\"},"
            + "\"zh\":{\"asr\":\"1\",\"freeModel\":\"1\",\"microUrl\":\"3\",\"mt\":\"1\",\"tts\":\"1\"}},"
            + "\"message\":\"success\",\"result\":1}";

    private EngineStandIns engines;
    private MainService service;
    private List<TranslateLanModel> languages;
    private TranslateLanModel target;
    /** What the screen was handed: each final source text and its translation. */
    private final List<String[]> pairs = new CopyOnWriteArrayList<>();
    /** Times the service ended a turn that had text. */
    private volatile int turnsEnded;
    private volatile TransLateModel spoken;

    @Before
    public void startAppAndService() throws Exception {
        engines = EngineStandIns.start();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppStart.launch(1, false);
        languages = new Gson().fromJson(new InputStreamReader(app.getAssets().open("was_language.json"), "UTF-8"),
                new TypeToken<List<TranslateLanModel>>() { }.getType());
        // begins behind the usage check: a signed-in user whose online time runs another hour,
        // as the app keeps them after the server's answers
        LoginModel login = new LoginModel();
        login.setUid(7001);
        login.setToken("stand-in");
        SharedPreferencesUtil.putPreferences(app, "askSpName", "askLoginModel", login);
        TimeLengthMode.TimeLengthDTO online = new TimeLengthMode.TimeLengthDTO();
        online.setKey("7001");
        online.setStatus(1);
        online.setEndTime(System.currentTimeMillis() + 3600_000L);
        SharedPreferencesUtil.putPreferences(app, "askSpName", "sp_local_user_online_time_7001", online);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
    }

    @After
    public void stop() throws Exception {
        TranslateEventDispatcher.getInstance().removeListener(screen);
        ShadowAudioRecord.clearSource();
        if (service != null) {
            service.onDestroy();
        }
        // the next test's process starts with no service
        MainService.asrRunning = false;
        MainService.currentMode = 3;
        Field instance = MainService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        engines.close();
    }

    @Test
    public void typedTextIsTranslatedAndSpoken() throws Exception {
        startService("esES", false);
        service.setLeftActive(true);
        // typed text before any recording: the service sets its engines up first
        service.handleRecognizedText("hello world");

        waitFor(() -> spoken != null, 20);
        assertEquals("hello world", pairs.get(0)[0]);
        assertTrue(pairs.get(0)[1], pairs.get(0)[1].toLowerCase().contains("hola"));
        byte[] audio = Files.readAllBytes(waitForAudio().toPath());
        assertTrue("an MP3 frame", (audio[0] & 0xff) == 0xff && (audio[1] & 0xe0) == 0xe0);
        assertTrue(AudioPromptPlayer.player.isPlaying());
    }

    @Test
    public void recordedSpeechIsRecognisedTranslatedAndSpoken() throws Exception {
        startService("esES", false);
        microphoneHears(DebianTools.speak("hello world how are you today", "en-us", 16000, false));
        service.setAutoLangAndMic(false, true);

        waitFor(() -> spoken != null, 30);
        assertFalse(MainService.asrRunning);
        assertFalse("words heard", pairs.get(0)[0].trim().isEmpty());
        assertFalse("words translated", pairs.get(0)[1].trim().isEmpty());
        assertTrue(waitForAudio().length() > 0);
        assertTrue(AudioPromptPlayer.player.isPlaying());
    }

    @Test
    public void silenceGivesNoText() throws Exception {
        startService("esES", false);
        microphoneHears(DebianTools.wav(new byte[0], 16000));
        service.setAutoLangAndMic(false, true);
        waitFor(() -> MainService.asrRunning, 10);
        idle(2000);
        // the user stops, as the touch screen does
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_ABORT_HANDSET"));

        waitFor(() -> !MainService.asrRunning, 10);
        idle(2000);
        assertTrue(pairs.isEmpty());
        assertNull(spoken);
    }

    /** A language pair the translator lacks: each turn still ends, with no translation, and nothing is spoken. */
    @Test
    public void failedTranslationStillEndsTheTurn() throws Exception {
        startService("zh", true);
        microphoneHears(DebianTools.speak("hello world how are you today", "en-us", 16000, false));
        service.setAutoLangAndMic(false, true);

        waitFor(() -> turnsEnded > 0, 30);
        assertFalse("words heard", pairs.get(0)[0].trim().isEmpty());
        assertEquals("", pairs.get(0)[1]);
        assertNull(spoken);

        // the failure closed the translation client: the next text still ends its turn
        waitFor(() -> !MainService.asrRunning, 10);
        service.handleRecognizedText("good morning");
        waitFor(() -> pairs.size() > 1 && turnsEnded > 1, 20);
        assertEquals("good morning", pairs.get(1)[0]);
    }

    /**
     * English on the left and the given language on the right, as the pickers store them; the
     * service as the app starts it, in touch mode, with the engine config the app fetched from the
     * server, or one with Google translation in its place.
     */
    private void startService(String rightFlag, boolean googleTranslation) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        target = language(rightFlag);
        SharedPreferencesUtil.putPreferences(app, "askSpName", "sp_translate_model_left", language("enUS"));
        SharedPreferencesUtil.putPreferences(app, "askSpName", "sp_translate_model_right", target);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MainService.class, started).create().get();
        // where the app keeps the server's engine config, read when recognition first starts
        waitFor(() -> String.valueOf(SharedPreferencesUtil.getString("askSpName", "sp_save_config_engine")).contains("\"ip\""), 10);
        if (googleTranslation) {
            SharedPreferencesUtil.putString("askSpName", "sp_save_config_engine", GOOGLE_TRANSLATION);
        }
        MainService.currentMode = 4;
        TranslateEventDispatcher.getInstance().addListener(screen);
    }

    /**
     * The touch screen's part, as TranslateHeadsetTouchFragment does it: it keeps each final pair
     * and, when the service ends the turn, speaks the translation if there is one. Only those two
     * callbacks matter here; the others do nothing.
     */
    private final TranslateCallback screen = (TranslateCallback) Proxy.newProxyInstance(
            TranslateCallback.class.getClassLoader(), new Class<?>[]{TranslateCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("onTranslateSegment") && (Boolean) args[3]) {
                    pairs.add(new String[]{(String) args[1], (String) args[2]});
                } else if (method.getName().equals("onListening") && (Boolean) args[0] && !pairs.isEmpty()) {
                    turnsEnded++;
                    if (!pairs.get(0)[1].isEmpty() && spoken == null) {
                        TransLateModel model = new TransLateModel();
                        model.setUuid(UUID.randomUUID().toString().replace("-", ""));
                        model.setContent(pairs.get(0)[0]);
                        model.setTransContent(pairs.get(0)[1]);
                        model.setToLang(target);
                        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioFile(model).getPath()),
                                new ShadowMediaPlayer.MediaInfo(1000, 0));
                        spoken = model;
                        service.playTextToSpeech(model, true);
                    }
                } else if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "screen";
                }
                return null;
            });

    private TranslateLanModel language(String flag) {
        for (TranslateLanModel model : languages) {
            if (flag.equals(model.getFlagCode())) {
                return model;
            }
        }
        throw new AssertionError(flag);
    }

    /** The microphone hears the WAV's speech, then quiet, in real time. */
    private static void microphoneHears(byte[] wav) {
        byte[] speech = pcmOf(wav);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int pos;

            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                try {
                    Thread.sleep(len / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                Arrays.fill(b, off, off + len, (byte) 0);
                int n = Math.max(0, Math.min(len, speech.length - pos));
                System.arraycopy(speech, pos, b, off, n);
                pos += n;
                return len;
            }
        });
    }

    private static byte[] pcmOf(byte[] wav) {
        for (int i = 12; i + 8 <= wav.length; ) {
            int len = (wav[i + 4] & 0xff) | (wav[i + 5] & 0xff) << 8 | (wav[i + 6] & 0xff) << 16 | (wav[i + 7] & 0xff) << 24;
            if (new String(wav, i, 4, StandardCharsets.US_ASCII).equals("data")) {
                return Arrays.copyOfRange(wav, i + 8, Math.min(wav.length, i + 8 + len));
            }
            i += 8 + len;
        }
        throw new IllegalArgumentException("no data chunk");
    }

    private static File audioFile(TransLateModel model) {
        return new File(FileUtils.getTtsDir() + model.getUuid() + ".mp3");
    }

    private File waitForAudio() throws InterruptedException {
        File file = audioFile(spoken);
        waitFor(() -> file.length() > 0, 20);
        return file;
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end, 30);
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
