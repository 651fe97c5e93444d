/*
 * Runs the headset translation pipeline as a bound foreground service. Headset bytes arrive on
 * keyHandler and broadcasts arrive on ActionReceiver, which forwards them to uiHandler. These
 * drive device verification and start recognition through startRecognition, which picks an online,
 * offline or typed-text path. Recognized text flows from onResult to appendTranslation for
 * display, then to translateRoute, which calls one translation method whose result reaches
 * finishTranslation and listeners through TranslateEventDispatcher. State is shared through static
 * fields (currentMode, asrRunning, imeiChecked, connectedDevice), the left/right language models
 * and the buffers published to WeChatConfig. onCreate must run first; cloud clients are built
 * lazily by initServices and offline engines only by initOffline.
 */
package com.solreto.headset.wastrans;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.api.core.ApiFuture;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.rpc.FixedTransportChannelProvider;
import com.google.api.gax.rpc.TransportChannelProvider;
import com.google.cloud.texttospeech.v1beta1.TextToSpeechClient;
import com.google.cloud.texttospeech.v1beta1.TextToSpeechSettings;
import com.google.cloud.translate.v3beta1.LocationName;
import com.google.cloud.translate.v3beta1.TranslateTextRequest;
import com.google.cloud.translate.v3beta1.TranslateTextResponse;
import com.google.cloud.translate.v3beta1.Translation;
import com.google.cloud.translate.v3beta1.TranslationServiceClient;
import com.google.cloud.translate.v3beta1.TranslationServiceSettings;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.iflytek.voice.VoiceUtility;
import com.iflytek.voice.common.VoiceError;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.translate.MicsoftUtil;
import com.solreto.headset.translate.demo.TransApi;
import com.solreto.headset.utils.ToastUtil;
import com.solreto.headset.version1.model.HeadsetConnectModel;
import com.solreto.headset.wastrans.bean.ConfigEngineMode;
import com.solreto.headset.wastrans.bean.ConnectedDevice;
import com.solreto.headset.wastrans.bean.LimitUseBean;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.offline.mt.bean.IflytekOfflineMtResult;
import com.solreto.jni.SecretKeyProvider;

import app.config.EngineEndpoints;
import app.config.WeChatConfig;
import app.api2.TtsEngine;
import app.headset.device.BluetoothHelper;
import app.headset.device.RemoteConfigManager;
import app.headset.device.TranslateModelManager;
import speech.recognition.SpeechRecognizer2;
import app.tts.callback.TtsCallback;
import app.offline.engine.OfflineTtsMtEngine;
import app.net.callback.ResultCallback;
import app.client.core.feature.listener.BluetoothStateListener;
import app.bluetooth.AudioRouteManager;
import app.bluetooth.BluetoothConnector;
import app.bluetooth.BluetoothHeadsetManager;
import app.bluetooth.FreeUseLimiter;
import app.bluetooth.SensitiveWordFilter;
import app.bluetooth.TranslateEventDispatcher;
import app.bluetooth.UseLoggingManager;
import app.device.ExecutorHolder;
import app.speech.core.SpeechListener;
import app.speech.google.GoogleSpeechRecognizer;
import app.speech.MicrosoftSpeechService;
import app.speech.translate.TranslateRecognizer;
import app.device.PermissionManager;
import app.locale.LocaleManager;

import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the listener for both speech recognizers and Bluetooth headset events, so the callbacks
 * below run on whatever thread those components use; the public static fields let other classes
 * read session and connection state without binding.
 */
public class MainService extends Service implements SpeechListener, BluetoothStateListener {
    //建立一个属性instance
    private static MainService instance;

    /**
     * Returned from onBind; LocalBinder declares no methods, so binding clients receive only the
     * connection itself.
     */
    private final IBinder binder = new LocalBinder();
    private NotificationManager notificationManager;

    /**
     * Set by checkConnectedDevice and cleared by disconnectDevice; isDeviceConnected just tests it
     * for null.
     */
    public static ConnectedDevice connectedDevice;

    /**
     * Shared mode selector, default 3. The code branches on values 1, 3, 4, 5 and 6 to choose
     * audio routing, VAD, the recognition engine and playback rules.
     */
    public static volatile int currentMode = 3;
    public static volatile int unusedMode = 1;

    private BroadcastReceiver actionReceiver;
    /**
     * Becomes true only when uiHandler handles the success message. It is reset on any
     * verification failure, on disconnect, on destroy and one second after creation, and
     * setBluetoothAudioMode reads it to choose the communication audio mode.
     */
    public static boolean imeiChecked; //蓝牙连接后是否校验IMEI成功
    /**
     * Last SCO audio state from the system broadcast, -1 until the first one arrives.
     */
    public static int scoState = -1;//蓝牙sco连接状态
    /**
     * Created at the end of onCreate. translateKedaText uses it to run offline MT calls one at a
     * time when it is called from the main thread.
     */
    private ExecutorService singleExecutor; //单线程池
    private int serviceState;
    /**
     * Set when the usage limit blocks a session; stopAsrIfActive only acts while it is true.
     */
    private boolean stopPending = false;
    /**
     * True between engine start (onStart2, or the offline onStartResult) and stopAsr. It is also
     * forced true when the usage limit blocks a start, and it gates startRecognition,
     * setMicActive, typed text and translateAndPlay.
     */
    public static volatile boolean asrRunning;
    private String tag = "MainService";
    /**
     * Chooses which side is speaking: true takes the source language from leftLangModel, false
     * from rightLangModel, in recognition and offline translation.
     */
    private volatile boolean leftLangActive;
    /**
     * Fetched from the application context when the field is initialized, before onCreate runs.
     */
    private AudioManager audioManager = ((AudioManager) AskApplication.getInstance().getSystemService(Context.AUDIO_SERVICE));
    /**
     * Holds the final translations of the current session; finishTranslation and
     * recognizedTextDealOffline publish it as WeChatConfig.sessionToken, and startRecognition and
     * clearBuffers empty it.
     */
    private volatile StringBuffer resultBuffer = new StringBuffer();
    /**
     * Recorded by startOfflineRecognition so the offline result callback can label text with the
     * side that was recognizing.
     */
    private TranslateLanModel lastLangModel; //离线使用翻译语言最后一次的语言。
    private TransApi baiduApi;  //百度
    private volatile boolean offlineMode = false;//离线模式
    /**
     * Becomes true only after the offline models report a successful unzip, so initOffline retries
     * on later calls until they do.
     */
    private boolean offlineLoaded = false;//离线服务是否初始化
    /**
     * Cleared by startRecognition in every mode except 4, so only mode 4 keeps automatic language
     * detection across starts.
     */
    private boolean autoLang = false; //是否支持自动语言
    /**
     * Set true only when modes 4 or 6 fall back to startAsrRecognition; schedulePlayback then
     * restarts recognition in mode 6.
     */
    public static boolean needsPlayback; //标记 ASR 结束后是否需要重新开启识别
    /**
     * Utterance id source: each final online result, each offline result and each typed text takes
     * the current value and then advances it. The clear-translate action replaces it so ids
     * restart at 0.
     */
    private AtomicInteger translateCounter = new AtomicInteger(0);
    /**
     * Both sides are loaded from preferences and changed by handleLangIntent; most translation and
     * engine-selection methods dereference them directly, so they must be non-null before
     * recognition or translation begins.
     */
    private TranslateLanModel leftLangModel;
    private TranslateLanModel rightLangModel;
    private String lastDeviceText = "";
    /**
     * Unbounded pool used to move translation and TTS work off the main thread; onDestroy
     * interrupts it with shutdownNow.
     */
    private ExecutorService workExecutor = Executors.newCachedThreadPool(); // 异步任务。与其他业务剥离
    /**
     * Kept so shutdownTtsClients can close the gRPC channel separately from the TTS client.
     */
    private GrpcTransportChannel grpcChannel;

    /**
     * Used both when the channel is created and when the notification is built, so the two must
     * match.
     */
    private String channelId = "channelId";
    private String channelName = "channelName";


    /**
     * Returns null before onCreate has run initInstance.
     */
    public static MainService getInstance() {
        return instance;
    }

    public static boolean isImeiChecked() {
        if (imeiChecked) {
            return true;
        }
        return false;
    }

    /**
     * Marker binder with no methods; onBind hands out the single instance held in binder.
     */
    public class LocalBinder extends Binder {
    }


    /**
     * Wraps the base context through LocaleManager, so resources read by this service, such as
     * toast strings, come from the wrapped context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Ends the whole process when the application reports no active activity at creation time;
        // the return after System.exit only runs if exit does not end the process.
        int activityCounts = AskApplication.getInstance().getActiveActivityCount();
        String activityCountsTips = "onCreate activityCounts:" + activityCounts;
        if (activityCounts == 0) {
            System.exit(0);
            return;
        }
        // From API 26 the service is promoted to the foreground immediately; buildNotification
        // supplies the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        // keyHandler receives the raw bytes the connector reads from the headset as messages with
        // what 33.
        BluetoothConnector.getInstance().setHandler(keyHandler);

        // Language models are loaded before anything can start recognition, because engine
        // selection reads them.
        loadLangModels();

        initInstance();


        // The Handler is built on the thread running onCreate, the main thread. For the first 1000
        // ms no device listener or broadcast receiver is registered, so broadcasts sent in that
        // window are missed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imeiChecked = false;
                registerDeviceListener();

            }
        }, 1000);


        // Created here rather than at field initialization; translateKedaText on the main thread
        // depends on it existing.
        singleExecutor = Executors.newSingleThreadExecutor();

        // Restarts the TranslateRecognizer engine and registers this service to receive its speech
        // callbacks.
        initMtRecognizer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: audio mode back to normal, headset link stopped, receiver removed,
        // executors interrupted, engines stopped, then cloud clients and recognizers closed.
        imeiChecked = false;
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        BluetoothConnector.getInstance().stop();
        // The catch covers destruction before the delayed registration ran, when there is no
        // registered receiver to remove.
        try {
            unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TranslateEventDispatcher.getInstance().clearListeners();
        if (singleExecutor != null) {
            singleExecutor.shutdownNow();
        }
        if (workExecutor != null) {
            workExecutor.shutdownNow();
        }
        // stopAllTasks runs after the executors are interrupted, so queued translation work is
        // abandoned rather than finished.
        stopAllTasks();
        if (translationClient != null) {
            translationClient.shutdown();
        }
        if (ttsClient != null) {
            ttsClient.shutdown();
        }
        GoogleSpeechRecognizer.getInstance().closeClient();
        releaseTtsCache();
        BluetoothHeadsetManager.getInstance().removeListener(this);
    }

    private void initInstance() {
        try {
            instance = MainService.this;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restores the stored usage counts that FreeUseLimiter checks in canUse.
        FreeUseLimiter.getInstance().loadCounts();
    }

    private void loadLangModels() {
        // Reads serialized TranslateLanModel objects from the askSpName preferences; either side
        // is null when nothing has been stored.
        leftLangModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left");
        rightLangModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right");
    }

    /**
     * Synchronized so concurrent callers do not restart the engine and set the listener in an
     * interleaved order.
     */
    public synchronized void initMtRecognizer() {
        TranslateRecognizer.getInstance().restartEngine();
        TranslateRecognizer.getInstance().setListener(this);
    }

    /**
     * 停止所有工作
     */
    private void onHeadsetLost() {
        // Tears down the device link first, then stops every recognizer and timer, matching what
        // the Bluetooth-off and headset-disconnect callbacks need.
        disconnectDevice();
        stopAllTasks();

    }

    /**
     * Populated by loadEngineConfig on the first initServices call; the resolve* methods read it
     * and fall back to fixed codes while it is null.
     */
    ConfigEngineMode engineConfig;

    private void loadEngineConfig() {

        // A stored JSON string wins; a malformed string makes Gson throw, and nothing here catches
        // it.
        String configString = SharedPreferencesUtil.getString("askSpName", "sp_save_config_engine");

        if (!TextUtils.isEmpty(configString)) {
            engineConfig = new Gson().fromJson(configString, ConfigEngineMode.class);
        }

        // The embedded JSON is used only when nothing usable was stored. Its other section has mt
        // 2 and tts 1, so readMtConfig yields 2 and resolveTtsEngine yields 1; Gson turns the
        // quoted numbers into ints.
        if (engineConfig == null) {
            String config = "{\n" +
                    "    \"data\": {\n" +
                    "        \"china\": false,\n" +
                    "        \"descs\": \"1：谷歌 2：微软 3：百度 4：科大讯飞 5：IOS自带TTS\",\n" +
                    "        \"ip\": \"203.0.113.66\",\n" +
                    "        \"other\": {\n" +
                    "            \"asr\": \"2\",\n" +
                    "            \"freeModel\": \"2\",\n" +
                    "            \"microUrl\": \"3\",\n" +
                    "            \"mt\": \"2\",\n" +
                    "            \"tts\": \"1\"\n" +
                    "        },\n" +
                    "        \"zh\": {\n" +
                    "            \"asr\": \"2\",\n" +
                    "            \"freeModel\": \"2\",\n" +
                    "            \"microUrl\": \"3\",\n" +
                    "            \"mt\": \"2\",\n" +
                    "            \"tts\": \"1\"\n" +
                    "        }\n" +
                    "    },\n" +
                    "    \"message\": \"success\",\n" +
                    "    \"result\": 1\n" +
                    "}";
            engineConfig = new Gson().fromJson(config, ConfigEngineMode.class);
        }

        // Both engine codes are derived once per initServices run; later preference changes are
        // not picked up because initServices runs its body only once.
        mtEngine = readMtConfig();

        ttsEngine = resolveTtsEngine();
    }

    /**
     * Codes follow translateRoute's branches: 1 routes to translateGoogle, 2 to translateMicrosoft
     * and 3 to translateBaidu. ttsEngine uses 1 and 2 in dispatchTts.
     */
    private int mtEngine = 1;
    private int ttsEngine = 1;

    /**
     * Synchronized so two callers cannot both start loading the offline engines; without unzipped
     * models it does nothing and can be called again later.
     */
    public synchronized void initOffline() {
        if (!offlineLoaded) {
            if (TranslateModelManager.getInstance().isOfflineUnzipSuccess()) {
                initOfflineAsr();//初始化离线ASR识别引擎
                initOfflineMt();//初始化离线MT翻译引擎
                offlineLoaded = true;
            }
        }
    }

    /**
     * Turning offline mode on re-reads the language models from preferences and loads the offline
     * engines; listeners are notified in both directions.
     */
    public void setOfflineMode(boolean offline) {
        offlineMode = offline;
        if (offlineMode) {
            loadLangModels();
            initOffline();
        }
        TranslateEventDispatcher.getInstance().dispatchToggle(offline);
    }

    public void setBluetoothAudioMode() {
        //蓝牙耳机/设备模式
        if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // The mode is reset to normal first, then set to in-communication only for a verified
        // headset, and speakerphone is switched on in either case.
        audioManager.setMode(imeiChecked ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        if (!audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        }

    }

    /**
     * Speakerphone is always switched off here, whatever its current state.
     */
    private void setNormalAudioMode() {
        //正常模式
        if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        audioManager.setSpeakerphoneOn(false);

    }

    /**
     * Modes other than 1 and 3 leave routing untouched; mode 1 uses the phone route, while
     * translateAndPlay chooses its own routing per playback.
     */
    private void setAudioModeForCurrent() {
        if (currentMode == 1) {
            setNormalAudioMode();
        } else if (currentMode == 3) {
            setBluetoothAudioMode();
        }
    }

    /**
     * Records which headset key or UI side is active; it selects the speaking side and which end
     * command sendEndCommand writes.
     */
    private volatile boolean micActive = false;

    /**
     * UI entry point: it sets the speaking side for modes 1, 3, 4 and 5 and starts recognition,
     * which returns at once if a session is already running.
     */
    public void setMicState(boolean state) {
        micActive = state;
        updateLeftActive(micActive);
        restartRecognitionTask();
    }

    public void setAutoLangAndMic(boolean autoLanguage, boolean state) {
        autoLang = autoLanguage;
        setMicState(state);
    }

    /**
     * Headset key path, synchronized against concurrent key messages. It is ignored while a
     * session runs or outside mode 1, and it turns on SCO before applying the mode so the headset
     * microphone is routed first.
     */
    private synchronized void setMicActive(boolean isPress) {

        if (asrRunning) {
            return;
        } else if (currentMode != 1) {
            return;
        }
        AudioRouteManager.getInstance().enableBluetoothSco();// 按下时开启BluetoothSco

        applyAudioMode(isPress);

    }

    private void applyAudioMode(boolean isPress) {
        String currentAudioMode = "currentAudioMode" + audioManager.getMode();
        String isBluetoothScoOn = "isBluetoothScoOn" + audioManager.isBluetoothScoOn();

        // Acts only while the connector has a live connect thread; otherwise the key press changes
        // nothing.
        if (BluetoothConnector.getInstance().getConnectThread() != null) {
            micActive = isPress;
            updateLeftActive(micActive);
            restartAsr();

        }
    }


    /**
     * needPlay false comes from engine stop or error and schedules a pending-translation check.
     * needPlay true, the offline stop path, skips it. Broadcasting action_stop_asr also restores
     * the speaker inside sendActionBroadcast.
     */
    private void stopAsr(boolean needPlay) {

        if (!needPlay) {
            schedulePendingCheck();
        }
        sendActionBroadcast("action_stop_asr");
        asrRunning = false;

        // In mode 6 this may queue an automatic restart, so asrRunning must already be false for
        // startRecognition to proceed.
        schedulePlayback();

        UseLoggingManager.getInstance().flushUsage();

    }

    private void stopAsrIfActive() {
        // Only clears a limit-blocked session, in which startRecognition set asrRunning without
        // starting an engine; a normal session is left alone.
        if (stopPending) {
            sendActionBroadcast("action_stop_asr");
            asrRunning = false;
        }
    }

    /**
     * Dispatches a headset(false) event at most once per offline session, and only after a
     * translation has been published. onStartResult resets alreadyPlayed for the next session, and
     * mode 6 sets the flag without dispatching.
     */
    private synchronized void checkOfflinePlayback() {
        String checkOfflineStartPlay = "checkOfflinePlay alreadyPlayed:" + alreadyPlayed + " " + "ASR_CONTENT_TRANSLATE:" + WeChatConfig.sessionToken;
        if (!alreadyPlayed && !TextUtils.isEmpty(WeChatConfig.sessionToken)) {
            if (currentMode != 6) {
                TranslateEventDispatcher.getInstance().dispatchHeadset(false);
            }
            alreadyPlayed = true;
        }
    }

    /**
     * offlinePlayed marks a start request waiting for offline resources to load; alreadyPlayed
     * limits checkOfflinePlayback to one dispatch per session.
     */
    private boolean offlinePlayed = false;
    private boolean alreadyPlayed = false;

    private void stopOfflineIfActive() {
        // Only in offline mode, and it passes true so stopAsr does not schedule a pending check.
        if (offlineMode) {
            SpeechRecognizer2.getInstance().stopRecording();
            stopAsr(true);
        }
    }

    @Override
    public void onStart2(int sessionId) {
        // A new session starts with no translations in flight, so schedulePendingCheck cannot see
        // a count left from the previous session.
        asrRunning = true;
        pendingTranslations.set(0);
    }


    /**
     * The session id is read before any increment, so partial and final results of one utterance
     * share an id. Example: with the counter at 0, partials and the final all carry 0; after the
     * final the counter is 1 for the next utterance. Display happens synchronously, while
     * translation runs on the shared executor.
     */
    @Override
    public void onResult(int sessionId, boolean isLast, String recognizedText, boolean isLeftLanguage, TranslateLanModel sourceLang) {

        int currentSession = translateCounter.get();
        recognizedText = SensitiveWordFilter.getInstance().filter(recognizedText);

        appendTranslation(sourceLang, recognizedText, isLast, currentSession);
        final String currentResult = recognizedText;
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                handleAsrTranslate(sourceLang, currentResult, isLast, currentSession, false);
            }
        });

        if (isLast) {
            translateCounter.incrementAndGet();
        }

    }

    /**
     * Set while an offline translation is running; the offline completion callback skips
     * checkOfflinePlayback while it is true.
     */
    private boolean translating = false;

    private void handleAsrTranslate(TranslateLanModel leftLang, String result, boolean isLast, int sessionId, boolean offlineResult) {
        String handleAsrResultTranslate = "handleAsrResultTranslate:result:" + result + " " + "isFinal:" + isLast;

        String translateResultStr = "handleAsrResultTranslate:result:" + WeChatConfig.sessionToken;

        // Passes final results, and partial results only while no translation has been published
        // yet; translateRoute then drops every non-final result, so only finals are actually
        // translated.
        if (isLast || TextUtils.isEmpty(WeChatConfig.sessionToken)) {
            // Network translation must not run on the main looper, so main-thread callers are
            // moved to workExecutor.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // 当前在子线程中
                translateRoute(leftLang, result, isLast, sessionId, offlineResult);
            } else {
                workExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        translateRoute(leftLang, result, isLast, sessionId, offlineResult);
                    }
                });
            }
        }

    }

    private void translateRoute(TranslateLanModel leftLang, String result, boolean isLast, int sessionId, boolean offlineResult) {
        // Every call that gets past this line must reach finishTranslation exactly once, because
        // that is where pendingTranslations is decremented again.
        if (!isLast) {
            return;
        }
        pendingTranslations.incrementAndGet();
        // Identical language ids or Google MT codes on the two sides skip translation and return
        // the original text as its own translation. The check uses the current left and right
        // models, not the leftLang argument.
        if ((rightLangModel.getId() == leftLangModel.getId()) || (TextUtils.equals(rightLangModel.getGoogleMtCode(), leftLangModel.getGoogleMtCode()))) {
            TranslateLanModel fromLang = leftLang;
            finishTranslation(fromLang, isLast, result, result, sessionId, offlineResult);
            return;
        }

        String currentMtEngine = "currentMtEngine " + mtEngine;
        String supportBaiduTranslate = "supportBaiduTranslate " + isSupportBaiduTranslate();
        String supportMicrosoftTranslate = "supportMicrosoftTranslate " + isSupportMicrosofeTranslate();

        // resolveMtEngine proposes a code, but support is checked again here. Example: it can
        // return 3 when mtEngine is 2, the server is not in China and Google codes are missing; if
        // Baidu codes are also missing, translateGoogle still runs.
        int currentMtCode = resolveMtEngine();

        if (currentMtCode == 3 && isSupportBaiduTranslate()) {
            translateBaidu(leftLang, result, isLast, sessionId, offlineResult);
        } else if (currentMtCode == 2 && isSupportMicrosofeTranslate()) {
            translateMicrosoft(leftLang, result, isLast, sessionId, offlineResult);
        } else {
            translateGoogle(leftLang, result, isLast, sessionId, offlineResult);
        }
    }


    /**
     * Serializes translateGoogle calls so only one translation request is in flight at a time.
     */
    private final Object lock = new Object();

    /**
     * Parent resource sent with every translation request, using the global location.
     */
    private LocationName projectLocation = LocationName.of("your-project-id", "global");
    /**
     * Created in initServices, recreated lazily by playGoogleTts, and cleared by
     * shutdownTtsClients.
     */
    private TextToSpeechClient ttsClient;

    /**
     * Set to null after a failed request; translateGoogle re-creates it before the next request.
     */
    private TranslationServiceClient translationClient;

    /**
     * ttsEngine 1 prefers a Google TTS code and falls back to Microsoft voices; 2 reverses the
     * order. If the target language has neither, nothing plays.
     */
    private void dispatchTts(TransLateModel transLateModel, boolean needPlay) {
        if (ttsEngine == 1) {

            if (hasTtsCode(transLateModel)) {
                // 优先谷歌
                playGoogleTts(transLateModel, needPlay);
            } else if (hasMicrosoftTts(transLateModel)) {
                playMicrosoftTts(transLateModel, needPlay);
            }
        } else if (ttsEngine == 2) {
            //优选微软

            if (hasMicrosoftTts(transLateModel)) {
                playMicrosoftTts(transLateModel, needPlay);
            } else if (hasTtsCode(transLateModel)) {
                // 谷歌TTS
                playGoogleTts(transLateModel, needPlay);
            }
        }


    }

    /**
     * Guards initServices so engine configuration and clients are built only once per service
     * instance.
     */
    private boolean initialized = false;

    public boolean isOfflineMode() {
        return offlineMode;
    }

    @Override
    public void onStop(int sessionId) {
        // Engine stop ends the session and schedules the pending-translation check, which reports
        // headset state once translations drain.
        stopAsr(false);
    }

    @Override
    public void onError(int sessionId, int errorCode, String errorMsg) {
        // Errors are treated like a normal stop; the error code and message are not inspected.
        stopAsr(false);
    }

    /**
     * Sends the end command to the headset only when serviceState is 1.
     */
    public void onVoiceAbort() {
        if (this.serviceState == 1) {
            sendEndCommand();
        }
    }

    /**
     * Latest partial recognition text, shown after the accumulated finals and cleared when a final
     * arrives.
     */
    private volatile String pendingText = "";


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Recomputed by isVadEnabled at each startRecognition; passed to the engines and read by the
     * offline speech-end callback.
     */
    private volatile boolean vadOpen = true;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    /**
     * Handler created during field initialization, on the main thread. ActionReceiver forwards
     * broadcast actions here as message strings, so verification and session changes run on the
     * main looper.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            String handlerReceiveInformation = "Handler 收到指令：" + result;

            // Success marks the device verified and announces the connection with a second
            // broadcast.
            if ("ACTION_IMEI_CHECK_SUCCSESS".equals(result)) {
                imeiChecked = true;
                sendActionBroadcast("ACTION_BLUETOOTH_CONNECT_SUCCESS");
            } else if ("ACTION_IMEI_CHECK_FAIL".equals(result)) {
                imeiChecked = false;
                disconnectDevice();
            } else if ("ACTION_IMEI_CHECK_FAIL_BIND".equals(result)) {
                imeiChecked = false;
                disconnectDevice();
            } else if ("ACTION_IMEI_REMOVE_BIND".equals(result)) {
                imeiChecked = false;
                disconnectDevice();
            } else if ("ACTION_ABORT_HANDSET".equals(result)) {
                stopAllTasks();
                onVoiceAbort();
            } else if ("action_re_authentication".equals((result))) {
                if (!TextUtils.isEmpty(authCode) && isDeviceConnected()) {
                    checkImei(authCode);
                }
            } else if ("action_switch_vad".equals(result)) {
                toggleVad();
            } else if ("action_clear_translate".equals(result)) {
                translateCounter = new AtomicInteger(0);
            }

        }
    };


    /**
     * Only announces the adapter turning on; connection is handled by onDeviceConnected.
     */
    @Override
    public void onBluetoothOpen() {

        sendActionBroadcast("action_bluetooth_on_connect");


    }

    /**
     * Bluetooth switched off is handled like losing the headset.
     */
    @Override
    public void onBluetoothOff() {
        onHeadsetLost();
    }

    /**
     * Only devices whose name starts with the checked prefix, compared in lower case, trigger the
     * connection check.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        if (device != null && !TextUtils.isEmpty(device.getName()) && device.getName().toLowerCase().startsWith("solreto")) {
            checkConnectedDevice();
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        // Same case-insensitive name filter as onDeviceConnected; a match only broadcasts the
        // connecting state.
        if (!TextUtils.isEmpty(device.getName()) && device.getName().toLowerCase().startsWith("solreto")) {
            onDeviceConnectingState(device);
        }
    }

    @Override
    public void onDeviceDisconnect(BluetoothDevice device) {
        // A matching headset triggers a full teardown; any other device is only cleared when it
        // equals HeadsetConnectModel's recorded device.
        if (device != null) {
            if (!TextUtils.isEmpty(device.getName()) && device.getName().toLowerCase().startsWith("solreto")) {
                onHeadsetLost();
            } else {
                clearConnectedDevice(device);
            }
        }
    }


    /**
     * Registered by registerActionReceiver. SCO state updates are stored directly; every other
     * matched action is forwarded to uiHandler as a string message.
     */
    public class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_TRANS_CODE_MODIFY")) {

                handleLangIntent(intent);

            } else if ("ACTION_IMEI_CHECK_SUCCSESS".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "ACTION_IMEI_CHECK_SUCCSESS";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            } else if ("ACTION_IMEI_CHECK_FAIL".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "ACTION_IMEI_CHECK_FAIL";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            } else if ("ACTION_IMEI_CHECK_FAIL_BIND".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "ACTION_IMEI_CHECK_FAIL_BIND";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            } else if ("ACTION_IMEI_REMOVE_BIND".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "ACTION_IMEI_REMOVE_BIND";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
                // Stores the new SCO state and falls back to -1 when the extra is absent.
                scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                String bluetoothConnection = "接收到蓝牙sco连接状态的广播 " + audioManager.isBluetoothScoOn() + " ,scoStatus:" + scoState;
            } else if ("ACTION_PHONE_RECORD".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "ACTION_PHONE_RECORD";
                msg.what = 1;
                uiHandler.sendMessage(msg);

            } else if ("ACTION_ABORT_HANDSET".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "ACTION_ABORT_HANDSET";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            } else if ("action_re_authentication".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "action_re_authentication";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            } else if ("action_switch_vad".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "action_switch_vad";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            } else if ("action_clear_translate".equals(intent.getAction())) {
                Message msg = uiHandler.obtainMessage();
                msg.obj = "action_clear_translate";
                msg.what = 1;
                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Connects immediately when BluetoothHelper reports a supported device. Otherwise the same
     * connect call runs once after 1000 ms, with connectedDevice still null.
     */
    private void checkConnectedDevice() {
        connectedDevice = BluetoothHelper.getInstance().getConnectedSupportDevice();
        if (connectedDevice != null) {
            String connectedDeviceString = "已连接状态时获取设备[Name:" + connectedDevice.getName() + ",Address:" + connectedDevice.getAddress() + "]已连接";
            BluetoothConnector.getInstance().connect(false);

        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BluetoothConnector.getInstance().connect(false);

                }
            }, 1000);

        }
    }

    /**
     * Main-thread handler used for delayed restarts, pending checks and toasts.
     */
    private Handler mainHandler = new Handler();

    private void onDeviceConnectingState(BluetoothDevice device) {
        sendActionBroadcast("action_bluetooth_connecting");
    }

    /**
     * Only sets the speaking side; it does not start or stop recognition.
     */
    public void setLeftActive(boolean endPressed) {
        this.leftLangActive = endPressed;
    }

    public void disconnectDevice() {
        // The disconnected broadcast is always sent; device state is reset and the connector
        // stopped only when a device was recorded.
        sendActionBroadcast("action_bluetooth_disconnected");

        if (connectedDevice != null) {
            lastDeviceText = "";
            String connectedDeviceString = "设备[Name:" + connectedDevice.getName() + ",Address:" + connectedDevice.getAddress() + "]已断开";
            imeiChecked = false;
            connectedDevice = null;
            BluetoothConnector.getInstance().stop();
        }
    }

    public void sendActionBroadcast(String action) {
        // Ending recognition also restores the speaker route before listeners are told.
        if (TextUtils.equals("action_stop_asr", action)) {
            AudioRouteManager.getInstance().restoreSpeaker();
        }
        Intent it = new Intent(action);
        sendBroadcast(it);
    }

    /**
     * Last address passed to checkImei, kept for the re-authentication action.
     */
    private String authCode;

    /**
     * A match with the locally stored value broadcasts success at once, and the broadcast returns
     * through ActionReceiver and uiHandler to set imeiChecked. The remote check runs in every case
     * with the local result.
     */
    private void checkImei(String address) {
        authCode = address;
        boolean imeiValid;
        String localImei = SharedPreferencesUtil.getString("askSpName", "sp_save_success_check_imei_ble_device_v1");
        if (TextUtils.equals(localImei, address)) {
            imeiValid = true;
            sendBroadcast(new Intent("ACTION_IMEI_CHECK_SUCCSESS"));
            //本地imei+mac 直接放行

        } else {
            imeiValid = false;
        }
        //远程也校验
        RemoteConfigManager.getInstance().checkSolretoAddress(address, imeiValid);


    }

    private boolean isDeviceConnected() {
        return connectedDevice != null;
    }

    /**
     * Drops calls within 1000 ms of the last accepted one, and only accepted calls move the
     * timestamp. Example: calls at 0, 600 and 1100 ms after a first accepted call are accepted,
     * dropped, accepted.
     */
    private boolean isThrottledTimer() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCheckTime < 1000) {
            return true;
        }
        lastCheckTime = currentTime;
        return false;
    }


    private long lastCheckTime = 0;


    public String getAuthCode() {
        return authCode;
    }

    /**
     * Stops Google recognition, the TranslateRecognizer engine, offline recognition (offline mode
     * only) and the Microsoft service, cancels the usage timer, then clears a limit-blocked
     * session.
     */
    private void stopAllTasks() {
        releaseOfflineResources();
        releaseMicResources();
        stopOfflineIfActive();
        releaseOfflineMt();
        FreeUseLimiter.getInstance().cancelTimer();
        stopAsrIfActive();
    }

    /**
     * Releases the TranslateRecognizer engine; onDestroy calls it after all other teardown.
     */
    private void releaseTtsCache() {

        TranslateRecognizer.getInstance().releaseEngine();
    }

    private void releaseMicResources() {
        TranslateRecognizer.getInstance().stopEngine();
    }

    /**
     * Stops MicrosoftSpeechService.
     */
    private void releaseOfflineMt() {
        MicrosoftSpeechService.getInstance().stop();
    }

    /**
     * Stops Google streaming recognition.
     */
    private void releaseOfflineResources() {
        GoogleSpeechRecognizer.getInstance().stopRecognition();

    }


    /**
     * Picks the recognition engine for the active side. Ids 27 or 29 outside modes 4 and 6 use the
     * zh asr value (1, 2 or 3); every other case uses the other asr value (1 or 2). Anything else,
     * or no config, gives 2. With the built-in defaults both sections give 2.
     */
    private int resolveAsrEngine() {
        // 根据中文国内版，判断
        int lang_id = leftLangActive ? leftLangModel.getId() : rightLangModel.getId();

        if (engineConfig != null) {
            ConfigEngineMode.DataBean.ZhBean zhEngineConfig = engineConfig.getData().getZh();
            ConfigEngineMode.DataBean.OtherBean otherEngineConfig = engineConfig.getData().getOther();

            int zhAsr = zhEngineConfig.getAsr();
            int otherAsr = otherEngineConfig.getAsr();


            if ((lang_id == 27 || lang_id == 29) && currentMode != 4 && currentMode != 6) {
                // 中英语种
                if (zhAsr == 3) {
                    return 3;
                } else if (zhAsr == 1) {
                    return 1;
                } else if (zhAsr == 2) {
                    return 2;
                }
            } else {
                //其他语种

                if (otherAsr == 2) {
                    return 2;
                } else if (otherAsr == 1) {
                    return 1;
                }
            }
        }


        return 2;

    }

    /**
     * Only the other section's mt value is read; values outside 1 to 3 become 1.
     */
    private int readMtConfig() {
        if (engineConfig != null) {
            int mtConfig = engineConfig.getData().getOther().getMt();
            switch (mtConfig) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
            }
        }

        return 1;
    }

    /**
     * Turns the configured preference into a usable code. With 3: code 3 if both sides have Baidu
     * codes and neither flag is kmKH, else 2 if the active side has a Microsoft ASR code, else 1.
     * With 2: code 2 if both have Microsoft MT codes, else China servers try 3 then 1, and others
     * try 1 then 3. With 1: code 1, then 2, then 3 by support.
     */
    private int resolveMtEngine() {

        if (mtEngine == 3) {
            //设置着百度
            if (isSupportBaiduTranslate() && isNotKmKh()) {
                return 3;
            } else if (isMicrosoftAsrSupported()) {
                return 2;
            } else {
                return 1;
            }

        } else if (mtEngine == 2) {
            // 设置者微软
            if (isSupportMicrosofeTranslate()) {
                return 2;
            } else {
                // 不支持微软，国内版百度
                if (isChinaServer()) {

                    if (isSupportBaiduTranslate()) {
                        // 使用百度
                        return 3;
                    } else {
                        // 使用谷歌
                        return 1;
                    }
                } else {
                    // 国外版，谷歌，不支持则使用百度
                    if (isSupportGoogleTranslate()) {
                        // 使用谷歌
                        return 1;
                    } else {
                        return 3;
                    }

                }
            }
        } else if (mtEngine == 1) {
            // 优选谷歌
            if (isSupportGoogleTranslate()) {
                // 使用谷歌

                return 1;
            } else {
                if (isSupportMicrosofeTranslate()) {
                    // 使用微软

                    return 2;
                } else {
                    // 使用百度

                    return 3;
                }

            }
        }
        return 2;


    }

    /**
     * Only the other section's tts value is read; anything but 1 or 2, or a missing section, gives
     * 1.
     */
    private int resolveTtsEngine() {
        if (engineConfig != null && engineConfig.getData() != null && engineConfig.getData().getOther() != null) {
            ConfigEngineMode.DataBean.OtherBean otherEngineConfig = engineConfig.getData().getOther();

            int otherTts = otherEngineConfig.getTts();

            if (otherTts == 1) {

                return 1;
            } else if (otherTts == 2) {
                return 2;
            }
        }

        return 1;

    }


    /**
     * Re-creates the client when shutdownTtsClients has cleared it.
     */
    private void playGoogleTts(TransLateModel transLateModel, boolean needPlay) {
        if (ttsClient == null) {
            initTtsClient();
        }
        TtsEngine.synthesizeGoogle(transLateModel, ttsClient, needPlay);
    }

    private void playMicrosoftTts(TransLateModel transLateModel, boolean needPlay) {
        TtsEngine.synthesizeMicrosoft(transLateModel, needPlay);
    }


    private void startRecognition() {
        // Engines are set up before the running check, so the first call builds clients even when
        // it returns early.
        initServices();
        if (asrRunning) {
            return;
        }
        if (currentMode != 4) {
            autoLang = false;
        }

        // A new session starts with no accumulated translation text.
        if (resultBuffer.length() > 0) {
            resultBuffer.delete(0, resultBuffer.length());
        }
        translating = false;

        vadOpen = isVadEnabled();

        String currentVadOpenState = "openVad:" + vadOpen + " " + "currentMode:" + currentMode + " autoLang:" + autoLang;

        // Any playing speech is stopped before recording, except in mode 6.
        if (currentMode != 6) {
            TtsEngine.stopPlayer();
        }

        // Without audio permission, mode 1 also tells the headset to end, and listeners are told
        // recognition stopped.
        if (!PermissionManager.getInstance().hasAudioPermission(this)) {
            if (currentMode == 1) {
                onVoiceAbort();


            }
            sendActionBroadcast("action_stop_asr");//通知关闭
            TranslateEventDispatcher.getInstance().dispatchStop();
            return;
        }

        // Returns silently when the free-use limiter refuses the current mode.
        if (!FreeUseLimiter.getInstance().canUse(currentMode, offlineMode)) {
            return;
        }

        clearBuffers();
        TranslateEventDispatcher.getInstance().dispatchDisplay(micActive, autoLang);


        // When the limit entry disables the current use, the session is marked running and pending
        // without starting an engine; stopAsrIfActive later clears it.
        LimitUseBean limitUseBean = UseLoggingManager.getInstance().getLimitUse(currentMode, offlineMode);
        if (limitUseBean != null && limitUseBean.isCurrentDisEnable()) {
            stopPending = true;
            asrRunning = true;
            return;
        }

        // Offline mode skips the usage timer and the online engine choice.
        if (offlineMode) {
            startOfflineRecognition();
            return;
        }

        //记录当前翻译的模块，离线不限制次数，在线限制
        FreeUseLimiter.getInstance().startTimer(limitUseBean);
        needsPlayback = false;
        // The config-based choice is overridden for modes 4 and 6 by resolveMode.
        int engineCodeQ = resolveAsrEngine();
        engineCodeQ = resolveMode(engineCodeQ);

        // Modes 4 and 6 use code 2 only when isAutoLangAvailable allows it, otherwise a toast and
        // a stop broadcast; any other code uses Google recognition and arms needsPlayback.
        if (currentMode == 6 || currentMode == 4) {

            if (engineCodeQ == 2) {
                // 微软

                if (!isAutoLangAvailable()) {
                    if (currentMode == 6) {
                        ToastUtil.getInstance().show(this, this.getResources().getString(R.string.keda_tip_current_lang_not_support_asr_tts));
                    } else {
                        ToastUtil.getInstance().show(this, this.getResources().getString(R.string.keda_tip_current_lang_not_support_asr));
                    }
                    sendActionBroadcast("action_stop_asr");
                } else {
                    startAsrWithTts();
                }
            } else {
                //谷歌
                needsPlayback = true;
                startAsrRecognition();
            }
            return;
        }
        // Other modes: code 3 goes to startAsrWithTts, code 2 does the same only when the active
        // side has a Microsoft ASR code, and anything else uses Google recognition.
        if (engineCodeQ == 3) {
            startAsrWithTts();
        } else if (engineCodeQ == 2) {
            if (isMicrosoftAsrSupported()) {
                //微软
                startAsrWithTts();
            } else {

                //谷歌
                startAsrRecognition();
            }

        } else {
            //谷歌
            startAsrRecognition();
        }

    }

    /**
     * Modes 1, 3 and 6 always run without VAD; other modes read the stored switch, defaulting to
     * on.
     */
    private boolean isVadEnabled() {
        if (currentMode != 6 && currentMode != 1 && currentMode != 3) {
            return SharedPreferencesUtil.getBoolean("askSpName", "sp_vad_open", true);
        }
        return false;
    }

    /**
     * Mode 1 keeps the engine code. Modes 4 and 6 use freeModel: 1 gives 1 and anything else gives
     * 2, so the built-in default of 2 gives 2. Other modes keep the code.
     */
    private int resolveMode(int code) {
        if (currentMode == 1) {
            return code;
        } else if (currentMode == 4 || currentMode == 6) {
            //免费版本
            if (engineConfig != null && engineConfig.getData() != null && engineConfig.getData().getOther().getFreeModel() == 1) {
                // 1 谷歌，2：微软
                return 1;
            }
            return 2;
        }
        return code;
    }

    public void handleRecognizedText(String recognizedText) {
        // Typed text is ignored while a recognition session is running; null and empty strings are
        // ignored too.
        if (recognizedText != null && !"".equals(recognizedText) && !recognizedText.isEmpty() && !asrRunning) {
            pendingTranslations.set(0);
            // typed text may come before any recording, which is where the engines are set up
            initServices();
            onRecognizedText(recognizedText);
        }
    }

    private void onRecognizedText(String recognizedText) {


        // 收到文本时候调用。
        if (!FreeUseLimiter.getInstance().canUse(currentMode, offlineMode)) {
            // Typed text is subject to the same free-use limit as recording.
            return;
        }

        clearBuffers();

        // The typed text replaces the displayed source text directly.
        WeChatConfig.token = recognizedText;
        updatePartialText(recognizedText);
        // Offline mode translates with the offline MT engine; online mode goes through
        // handleAsrTranslate as a final result. Both take the current counter value before it
        // advances.
        if (offlineMode) {
            translateLeftOffline(recognizedText, translateCounter.get());
        } else {
            translateRightOffline(recognizedText, translateCounter.get());
        }

        translateCounter.incrementAndGet();


    }

    /**
     * Empties both text buffers and the partial text so a new session or typed text starts from
     * nothing.
     */
    private void clearBuffers() {
        if (pendingBuffer.length() > 0) {
            pendingBuffer.delete(0, pendingBuffer.length());
        }
        if (resultBuffer.length() > 0) {
            resultBuffer.delete(0, resultBuffer.length());
        }
        pendingText = "";
    }

    private void updatePartialText(String recognizedText) {
        // Only mode 6 echoes typed text to the display as a final result on the active side.
        if (currentMode == 6) {

            appendTranslation(leftLangActive ? leftLangModel : rightLangModel, recognizedText, true, this.translateCounter.get());
        }
    }

    private void translateRightOffline(String recognizedText, int id) {
        // Routes typed text through the online translation path as a final result, flagged true
        // for the offline-result argument.
        TranslateLanModel fromLang = leftLangActive ? leftLangModel : rightLangModel;
        handleAsrTranslate(fromLang, recognizedText, true, id, true);
    }

    private void translateLeftOffline(String recognizedText, int id) {
        // Routes typed text through the offline MT path with intermediate dispatch enabled.
        translateKedaText(recognizedText, true, true, id);
    }

    private void startForegroundNotification() {
        // The channel uses high importance; startForeground uses notification id 1 in both
        // branches.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }


        // From API 29 the call passes the microphone foreground-service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // API 29 及以上
            startForeground(1, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            // 低于 API 29
            startForeground(1, buildNotification());
        }
    }

    private Notification buildNotification() {
        // Only the channel id is set, and only on API 26 and later.
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);//id和上面一样就可以了
        }
        return builder.build();
    }

    private void sendEndCommand() {
        // micActive selects which of two fixed command strings is written to the headset.
        byte[] values = this.micActive ? "AXX+END+001".getBytes() : "AXX+END+002".getBytes();
        BluetoothConnector.getInstance().write(values);
    }

    private void sendMicKey(boolean pressDown) {
        // Writes the matching key acknowledgement back to the headset.
        byte[] values = pressDown ? "AXX+KEY+001".getBytes() : "AXX+KEY+002".getBytes();
        BluetoothConnector.getInstance().write(values);
    }

    /**
     * Parses text commands from the headset; only messages with what 33 and at least two bytes are
     * read, decoded as UTF-8.
     */
    private final Handler keyHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 33) {
                byte[] readBuf = (byte[]) msg.obj;
                if (readBuf != null && readBuf.length > 1) {
                    try {
                        String readMessage = new String(readBuf, "UTF-8");
                        String receiveCommand = "接收wooask到指令:" + readMessage;

                        //设备mac 地址
                        if (readMessage.startsWith("MAC+")) {
                            if (readMessage.length() >= 16) {
                                String deviceMac = readMessage.substring(0, 16);
                                String mac = deviceMac.substring(4, deviceMac.length());
                                String imei = "solreto imei " + mac;
                                checkImei(mac);
                            }
                        } else if (readMessage.contains("MCU+KEY+001")) {
                            // Key-down and key-up share one throttle, so a key-up within 1000 ms
                            // of an accepted key-down is dropped.
                            if (isThrottledPlayTimer()) {
                                return;
                            }
                            // solreto key down

                            setMicActive(true);
                            // The key echo is sent even when setMicActive ignored the press.
                            sendMicKey(true);


                        } else if (readMessage.contains("MCU+KEY+002")) {
                            if (isThrottledPlayTimer()) {
                                return;
                            }
                            // solreto key up
                            setMicActive(false);
                            sendMicKey(false);
                        } else if (readMessage.contains("MCU+END+001") || readMessage.contains("MCU+END+002")) {
                            // End commands use a separate throttle and act only in mode 1, where
                            // they switch sides, stop everything and answer with the end command.
                            if (isThrottledTimer()) {
                                return;
                            }

                            if (currentMode == 1) {
                                TranslateEventDispatcher.getInstance().dispatchSwitch(micActive);
                                stopAllTasks();
                                sendEndCommand();
                            }


                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };
    /**
     * Timestamp of the last accepted key message, used by isThrottledPlayTimer.
     */
    private long lastPlayTime = 0;

    private boolean isThrottledPlayTimer() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPlayTime < 1000) {
            return true;
        }
        lastPlayTime = currentTime;
        return false;

    }

    /**
     * Restarts recognition 1500 ms after a stop in mode 6; the condition is checked again when the
     * delay ends because the mode or flag can change meanwhile.
     */
    public void schedulePlayback() {
        if (currentMode == 6 && needsPlayback) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentMode == 6 && needsPlayback) {

                        startRecognition();
                    }
                }
            }, 1500);
        }
    }

    private void initServices() {
        // Config loads first so mtEngine and ttsEngine are set before any client is used; the
        // Microsoft and Google recognizers are then configured, followed by the translation and
        // TTS clients.
        if (!initialized) {
            loadEngineConfig();
            initDataSources();
            initDataSourcesFallback();
            initTranslationClient();
            initTtsClient();
        }
        initialized = true;
    }


    private boolean isVadFixedOff() {
        boolean vadValue = false;

        return vadValue;
    }

    private void toggleVad() {
        if (isVadFixedOff()) {
            boolean vadValue = SharedPreferencesUtil.getBoolean("askSpName", "sp_vad_open", true);
        }
    }


    private void initOfflineAsr() {


        // VoiceUtility must exist before the offline recognizer can load resources.
        initVoiceUtility();

        SpeechRecognizer2.getInstance().setListener(new TtsCallback() {
            @Override
            public void onError(int errorCode) {
                String asrOfflineErrorTip = "onError " + errorCode;

                stopOfflineIfActive();
            }

            @Override
            public void onSpeechBegin() {

            }

            // Offline resources load asynchronously, so a recording request made meanwhile starts
            // here; the flag is cleared whether or not loading succeeded.
            @Override
            public void onLoadResource(boolean success) {

                String loadResourceSuccessTips = "OfflineAsr onLoadResourceSuccess " + success;
                synchronized (this) {


                    // 当识别资源加载后，
                    // 可能点击录音按钮后
                    //此时再判断是否需要继续录音。
                    if (offlinePlayed) {
                        SpeechRecognizer2.getInstance().startRecognition();

                    }
                    offlinePlayed = false;

                }
            }

            @Override
            public void onResult(String result, boolean isComplete) {
                // Each non-empty result is treated as final: bracketed segments are removed, it
                // gets its own id and is translated with intermediate dispatch off.
                if (!TextUtils.isEmpty(result)) {
                    result = stripBrackets(result);

                    int id = translateCounter.getAndIncrement();
                    appendTranslation(lastLangModel, result, true, id);

                    translateKedaText(result, true, false, id);

                }
                // On completion the session stops; headset playback is checked here only when no
                // translation is in flight, otherwise dealOfflineResult checks it.
                if (isComplete) {
                    String offlineAsrResultTranslateOver = "OfflineAsr isComplete " + isComplete + " alreadyPlayed:" + alreadyPlayed + " " + "translate:" + WeChatConfig.sessionToken;

                    stopOfflineIfActive();

                    if (!translating) {
                        checkOfflinePlayback();

                    }
                }


            }

            @Override
            public void onInit(boolean success) {
                String initSuccessTips = "onInit " + success;


                // A failed init only broadcasts that offline authorization needs the network.
                if (!success) {
                    sendActionBroadcast("action_offline_auth_need_network");
                }

            }

            @Override
            public void onStartResult(boolean success) {
                String startSuccessTips = "OfflineAsr startSuccess " + success;
                // Marks the session running and allows one playback check for it.
                asrRunning = true;
                alreadyPlayed = false;
            }

            @Override
            public void onException(Exception e) {
                String asrOfflineErrorTip = "onError " + e;
                stopOfflineIfActive();
            }

            @Override
            public void onSpeechEnd() {
                // With VAD on, the end of speech also sends the end command when serviceState is
                // 1.
                if (vadOpen) {
                    onVoiceAbort();
                }
            }

        });

    }

    private void initOfflineMt() {

        OfflineTtsMtEngine.getInstance().init();
        // Callbacks are empty because offline translation is read synchronously through
        // translateSync.
        OfflineTtsMtEngine.getInstance().setResultCallback(new ResultCallback() {
            @Override
            public void onStatus(int errorCode) {

            }

            @Override
            public void onData(String result) {


            }
        });
    }


    /**
     * Errors are printed and swallowed, so offline recognition may start without a created
     * utility.
     */
    private void initVoiceUtility() {
        try {
            applyAppIdConfig();
        } catch (VoiceError e) {
            e.printStackTrace();
        }

    }

    private void applyAppIdConfig() throws VoiceError {
        // Builds the parameter string from the app id that SecretKeyProvider returns and disables
        // library logging.
        VoiceUtility.createUtility(
                this,
                "appid=" + SecretKeyProvider.getInstance().getOfflineAppId(AskApplication.getContext()) + ",show_log=false"
        );


    }

    private void initTranslationClient() {
        try {
            // An endpoint override from EngineEndpoints replaces credentials; otherwise the stored
            // certificate becomes fixed credentials. Any failure leaves translationClient null for
            // translateGoogle to handle.
            TranslationServiceSettings translationServiceSettings = EngineEndpoints.hasCloudEndpoint()
                    ? EngineEndpoints.toCloudEndpoint(TranslationServiceSettings.newBuilder()).build()
                    : TranslationServiceSettings
                    .newBuilder().setCredentialsProvider(FixedCredentialsProvider.create(SecretKeyProvider.toCredentials(
                            SecretKeyProvider.getInstance().getMtCertificate(AskApplication.getContext()))))
                    .build();

            translationClient = TranslationServiceClient.create(translationServiceSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initTtsClient() {
        // Every request carries these three headers through the interceptor, which is why the
        // client uses NoCredentialsProvider.
        Metadata headers = new Metadata();

        headers.put(
                Metadata.Key.of("X-Goog-Api-Key", Metadata.ASCII_STRING_MARSHALLER),
                SecretKeyProvider.getInstance().getTtsKey(AskApplication.getContext())
        );

        headers.put(
                Metadata.Key.of("X-Android-Package", Metadata.ASCII_STRING_MARSHALLER),
                "com.solreto.zx"
        );


        headers.put(
                Metadata.Key.of("X-Android-Cert", Metadata.ASCII_STRING_MARSHALLER),
                SecretKeyProvider.getSignatureSha1(AskApplication.getContext())
        );

        // The target host depends on isChinaServer.
        ManagedChannel tlsChannel = EngineEndpoints
                .channelFor(isChinaServer() ? "tts-proxy.example:9443" : "texttospeech.googleapis.com:443")
                .intercept(MetadataUtils.newAttachHeadersInterceptor(headers))
                .build();


        grpcChannel = GrpcTransportChannel.create(tlsChannel);

        TransportChannelProvider channelProvider =
                FixedTransportChannelProvider.create(grpcChannel);

        try {
            // A failure leaves ttsClient null; grpcChannel stays set either way.
            ttsClient =
                    TextToSpeechClient.create(
                            TextToSpeechSettings.newBuilder()
                                    .setCredentialsProvider(NoCredentialsProvider.create())
                                    .setTransportChannelProvider(channelProvider)
                                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void playTextToSpeech(TransLateModel transLateModel, boolean needPlay) {
        String playText = "playTextToSpeech:" + transLateModel.getTransContent() + ";isPlaying:" + transLateModel.isPlaying();

        // Listeners are notified before any checks, so they are notified even when nothing plays.
        TranslateEventDispatcher.getInstance().dispatchClose();

        setAudioModeForCurrent();
        // The stored no-play switch disables all speech, and an item already playing is not
        // restarted.
        boolean notPlay = SharedPreferencesUtil.getBoolean("askSpName", "SP_not_play", false);
        //不是正在播放，才播放，不然会重新播放
        if (!notPlay && transLateModel != null && !transLateModel.isPlaying()) {
            // Empty translated text, or a target language with no TTS voice, produces no speech;
            // the voice check also shows a toast.
            if (!TextUtils.isEmpty(transLateModel.getTransContent()) && checkTtsSupport(transLateModel)) {
                AudioRouteManager.getInstance().restoreSpeaker();
                dispatchTtsAsync(transLateModel, needPlay);
            }
        } else {

            String playMsg = "notPlay:" + notPlay + " transLateModel:" + transLateModel + " isPlaying:" + (transLateModel == null ? "false" : transLateModel.isPlaying() + "");
        }


    }

    private void dispatchTtsAsync(TransLateModel transLateModel, boolean needPlay) {
        try {
            // Detects the main thread by its name rather than by looper, then moves synthesis to
            // workExecutor.
            if (TextUtils.equals("main", Thread.currentThread().getName())) {
                workExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        dispatchTts(transLateModel, needPlay);
                    }
                });
            } else {
                dispatchTts(transLateModel, needPlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Offline speech for a translation item: it plays only when the no-play switch is off, a
     * translation has been published and the item is not already playing.
     */
    public synchronized void playTtsSafe(TransLateModel result, boolean isAutoPlaying) {
        TranslateEventDispatcher.getInstance().dispatchClose();
        boolean notPlay = SharedPreferencesUtil.getBoolean("askSpName", "SP_not_play", false);
        if (!notPlay) {
            if (!TextUtils.isEmpty(WeChatConfig.sessionToken)) {

                if (!result.isPlaying()) {
                    setAudioModeForCurrent();
                    try {
                        OfflineTtsMtEngine.getInstance().speakTranslateModel(result, isAutoPlaying);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }
    }

    private void handleLangIntent(Intent configModel) {
        // The swap flag wins over individual updates; otherwise each side changes only when its
        // extra is present and deserializes to non-null. Nothing is written back to preferences.
        if (configModel.getBooleanExtra("action_switch_lang_model", false)) {
            //切换
            TranslateLanModel temp = leftLangModel;
            leftLangModel = rightLangModel;
            rightLangModel = temp;

        } else {
            if (configModel.hasExtra("action_left_lang_model")) {
                TranslateLanModel actionLangModel = (TranslateLanModel) configModel.getSerializableExtra("action_left_lang_model");
                if (actionLangModel != null) {
                    leftLangModel = actionLangModel;
                }
            }

            if (configModel.hasExtra("action_right_lang_model")) {
                TranslateLanModel actionLangModel = (TranslateLanModel) configModel.getSerializableExtra("action_right_lang_model");
                if (actionLangModel != null) {
                    rightLangModel = actionLangModel;
                }
            }
        }

    }

    /**
     * 更新ui数据
     */

    private synchronized void appendTranslation(TranslateLanModel model, String text, boolean isLast, int id) {
        // Finals accumulate in pendingBuffer, and the latest partial follows them. Example: final
        // "Hello " then partial "wor" gives token "Hello wor"; final "world" then gives "Hello
        // world".
        if (isLast) {
            pendingText = "";
            pendingBuffer.append(text);
        } else {
            pendingText = text;
        }
        WeChatConfig.token = pendingBuffer.toString() + pendingText;
        // 更新UI数据，告诉给当前界面文档显示数据，只作为录音时候显示数据使用。
        sendTtsRequest(model, text, isLast, id);
    }


    private boolean isSupportBaiduTranslate() {
        String leftBaiduLang = leftLangModel.getBaiduMtCode();
        String rightBaiduLang = rightLangModel.getBaiduMtCode();


        // Both Baidu codes must be non-empty and neither may be "lao".
        boolean supportTranslate = !TextUtils.isEmpty(rightBaiduLang)
                && !TextUtils.isEmpty(leftBaiduLang)
                && !TextUtils.equals("lao", leftBaiduLang)
                && !TextUtils.equals("lao", rightBaiduLang);


        return supportTranslate;
    }


    /**
     * True only when both sides have Google MT codes.
     */
    private boolean isSupportGoogleTranslate() {
        String leftGoogleLang = leftLangModel.getGoogleMtCode();
        String rightGoogleLang = rightLangModel.getGoogleMtCode();
        boolean supportTranslate = !(TextUtils.isEmpty(leftGoogleLang) || TextUtils.isEmpty(rightGoogleLang));

        return supportTranslate;
    }

    /**
     * True only when both sides have Microsoft MT codes.
     */
    private boolean isSupportMicrosofeTranslate() {

        String leftMicrosoftLang = leftLangModel.getMicrosoftMtCode();
        String rightMicrosoftLang = rightLangModel.getMicrosoftMtCode();
        boolean supportTranslate = !(TextUtils.isEmpty(leftMicrosoftLang) || TextUtils.isEmpty(rightMicrosoftLang));

        return supportTranslate;
    }


    /**
     * Clears the recorded connection and stops work only when the disconnected device's address
     * equals the recorded one.
     */
    private void clearConnectedDevice(BluetoothDevice device) {
        if (HeadsetConnectModel.Companion.getConnectedDevice() != null) {
            if (TextUtils.equals(device.getAddress(), HeadsetConnectModel.Companion.getConnectedDevice().getAddress())) {
                HeadsetConnectModel.Companion.setConnectedDevice(null);
                HeadsetConnectModel.Companion.setConnectedDevicePlay(null);
                stopAllTasks();
            }
        }
    }

    /**
     * Formats text for the opposite side of fromLang. Unless that target has id 27, each
     * ideographic full stop becomes "."; the sensitive-word filter then runs.
     */
    private String processTranslateText(String translatedText, TranslateLanModel appendLangModel) {
        int deviceId = leftLangModel.getId();
        // Example: fromLang is the left model, so appendId is the right id; any other fromLang
        // gives the left id.
        int appendId = appendLangModel.getId() == leftLangModel.getId() ? rightLangModel.getId() : deviceId;
        if (appendId != 27) {
            translatedText = translatedText.replace("。", ".");
        }
        translatedText = SensitiveWordFilter.getInstance().filter(translatedText);  //执行敏感词
        return translatedText;
    }


    /**
     * The client is created on first use; the target is whichever side fromLang is not. A null
     * result is turned into empty text by finishTranslation.
     */
    public void translateBaidu(TranslateLanModel fromLang, String recognizedText, boolean isLast, int id, boolean isOffline) {
        if (baiduApi == null) {
            baiduApi = new TransApi("YOUR_BAIDU_APP_ID", "YOUR_BAIDU_SECRET_KEY");
        }

        String baiduFromCode = fromLang.getBaiduMtCode();

        TranslateLanModel toLang = (fromLang.getId() == leftLangModel.getId()) ? rightLangModel : leftLangModel;
        String baiduToCode = toLang.getBaiduMtCode();

        String startTranslateBaidu = "baiduTranslate start: " + recognizedText;

        String resultTranslate = baiduApi.getNewTransResult(recognizedText, baiduFromCode, baiduToCode);

        String endTranslateBaidu = "baiduTranslate end: " + resultTranslate;

        finishTranslation(fromLang, isLast, recognizedText, resultTranslate, id, isOffline);
    }

    /**
     * Same side selection as translateBaidu, using Microsoft MT codes; the call runs on the
     * caller's thread.
     */
    private void translateMicrosoft(TranslateLanModel fromLang, String recognizedText, boolean isLast, int id, boolean isOffline) {
        String microsoftFromCode = fromLang.getMicrosoftMtCode();

        TranslateLanModel toLang = (fromLang.getId() == leftLangModel.getId()) ? rightLangModel : leftLangModel;
        String microsoftToCode = toLang.getMicrosoftMtCode();


        String resultTranslate = MicsoftUtil.getMicrosoftV3TransResult(recognizedText, microsoftFromCode, microsoftToCode);


        finishTranslation(fromLang, isLast, recognizedText, resultTranslate, id, isOffline);
    }

    /**
     * True when neither language code is "cn"; translateIflytek then pivots through "cn".
     */
    private boolean isNotCn(String fromLangCode, String toLangCode) {
        return !TextUtils.equals(fromLangCode, "cn") && !TextUtils.equals(toLangCode, "cn");
    }

    /**
     * True when the target language has a Google TTS code.
     */
    private boolean hasTtsCode(TransLateModel transLateModel) {
        if (transLateModel != null && transLateModel.getToLang() != null) {
            TranslateLanModel toLang = transLateModel.getToLang();
            if (toLang != null && !TextUtils.isEmpty(toLang.getGoogleTtsCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the target language has either a female or a male Microsoft voice.
     */
    private boolean hasMicrosoftTts(TransLateModel transLateModel) {
        if (transLateModel != null && transLateModel.getToLang() != null) {
            TranslateLanModel toLang = transLateModel.getToLang();
            if (toLang != null && (!TextUtils.isEmpty(toLang.getMicrosoftTtsFemale()) || !TextUtils.isEmpty(toLang.getMicrosoftTtsMan())
            )) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the active side's Microsoft ASR code, not both sides.
     */
    private boolean isMicrosoftAsrSupported() {
        String microsoftRightAsrCode = rightLangModel.getMicrosoftAsrCode();
        String microsoftLeftAsrCode = leftLangModel.getMicrosoftAsrCode();
        boolean microsoftAST = true;

        if (leftLangActive) {
            if (TextUtils.isEmpty(microsoftLeftAsrCode)) {
                microsoftAST = false;
            }
        } else if (TextUtils.isEmpty(microsoftRightAsrCode)) {
            microsoftAST = false;
        }
        return microsoftAST;
    }

    /**
     * True when neither side's flag code is kmKH; resolveMtEngine uses it to exclude those
     * languages from code 3.
     */
    private boolean isNotKmKh() {
        String leftFlagCode = leftLangModel.getFlagCode();
        String rightFlagCode = rightLangModel.getFlagCode();
        return !TextUtils.equals("kmKH", leftFlagCode) && !TextUtils.equals("kmKH", rightFlagCode);

    }

    public void translateGoogle(TranslateLanModel fromLang, String originalText, boolean isLast, int id, boolean isOffline) {
        // Empty text still calls finishTranslation, so the pending count is decremented.
        if (TextUtils.isEmpty(originalText)) {
            finishTranslation(fromLang, isLast, "", "", id, isOffline);
            return;
        }

        synchronized (lock) {
            try {

                String googleFromCode = fromLang.getGoogleMtCode();
                TranslateLanModel toLang = (fromLang.getId() == leftLangModel.getId()) ? rightLangModel : leftLangModel;
                String googleToCode = toLang.getGoogleMtCode();

                String googleTranslate = "启动google 翻译的线程 " + Thread.currentThread().getName();

                String translateLangLog = leftLangActive + " google translate lang from code: " + googleFromCode + " ,to code: " + googleToCode;

                // Spanish source text containing that phrase is lower-cased before sending.
                if (TextUtils.equals(googleFromCode, "es")) {
                    //西班牙语，需要小写
                    if (!TextUtils.isEmpty(originalText) && originalText.contains("Buenas tardes")) {
                        originalText = originalText.toLowerCase();
                    }
                }


                TranslateTextRequest request =
                        TranslateTextRequest.newBuilder()
                                .setParent(projectLocation.toString())
                                .setMimeType("text/plain")
                                .setTargetLanguageCode(googleToCode)
                                .setSourceLanguageCode(googleFromCode)
                                .addContents(originalText)
                                .build();

                // A client shut down after an earlier failure is re-created for this text. If
                // that fails too, the text finishes with an empty translation.
                if (translationClient == null) {
                    // A client cleared after an earlier failure is rebuilt here.
                    initTranslationClient();
                }
                if (translationClient != null) {
                    ApiFuture<TranslateTextResponse> futureCall = translationClient.translateTextCallable().futureCall(request);

                    // Waits at most 5 seconds; a timeout throws into the catch below.
                    TranslateTextResponse response = futureCall.get(5, TimeUnit.SECONDS);

                    if (response != null) {
                        // Display the translation for each input text provided
                        for (Translation translation : response.getTranslationsList()) {
                            // One request content gives one translation, so finishTranslation
                            // normally runs once here.
                            String translatedText = translation.getTranslatedText();
                            String googleTranslateResult = "google 翻译结果 " + translatedText;

                            finishTranslation(fromLang, isLast, originalText, translatedText, id, isOffline);
                        }
                    }
                } else {
                    finishTranslation(fromLang, isLast, originalText, "", id, isOffline);
                }
            } catch (Exception e) {
                // Any failure discards the client so the next call rebuilds it, and the text
                // finishes with an empty translation.
                e.printStackTrace();
                shutdownTranslationClient();
                finishTranslation(fromLang, isLast, originalText, "", id, isOffline);
            }
        }


    }


    /**
     * shutdownNow drops in-flight calls; the null lets translateGoogle rebuild the client.
     */
    private void shutdownTranslationClient() {
        if (translationClient != null) {
            translationClient.shutdownNow();
            translationClient = null;
        }
    }

    /**
     * Closes the channel and client independently, always nulling each field, so playGoogleTts
     * rebuilds through initTtsClient.
     */
    public void shutdownTtsClients() {
        if (grpcChannel != null) {
            try {
                grpcChannel.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                grpcChannel = null;
            }
        }
        if (ttsClient != null) {
            try {
                ttsClient.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ttsClient = null;
            }
        }
    }

    /**
     * Shows the unsupported toast on the main thread, so it can be called from worker threads.
     */
    private boolean checkTtsSupport(TransLateModel transLateModel) {
        if (!hasTtsCode(transLateModel) && !hasMicrosoftTts(transLateModel)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.getInstance().show(AskApplication.getContext(), AskApplication.getContext().getResources().getString(R.string.tts_not_support_warn));
                }
            });

            return false;
        }

        return true;
    }

    private long lastTranslateTime = 0;

    /**
     * Manual replay: it is throttled to once per 1000 ms and blocked during recognition except in
     * mode 6. Mode 1 always uses the phone route; other modes pick Bluetooth or normal by the
     * item's headset flag.
     */
    public void translateAndPlay(TransLateModel translateData, boolean forcePlay) {


        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTranslateTime < 1000) {
            return;
        }
        lastTranslateTime = currentTime;

        if (asrRunning && currentMode != 6) {
            return;
        }
        if (!checkTtsSupport(translateData)) {
            return;
        }


        AudioRouteManager.getInstance().restoreSpeaker();


        if (currentMode != 1) {

            if (translateData.isHeadset()) {
                setBluetoothAudioMode();
            } else {
                setNormalAudioMode();
            }
        } else {
            setNormalAudioMode();
        }


        if (TextUtils.equals("main", Thread.currentThread().getName())) {
            workExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    dispatchTts(translateData, forcePlay);

                }
            });
        } else {
            dispatchTts(translateData, forcePlay);
        }


    }


    /**
     * Counts translations in flight: translateRoute increments it and finishTranslation decrements
     * it. Session start and typed text reset it to 0.
     */
    private AtomicInteger pendingTranslations = new AtomicInteger(0);

    public void finishTranslation(TranslateLanModel fromLang, boolean isLast, String originalText, String rawTranslation, int id, boolean offlineResult) {
        // A null result or the text "null" in any case becomes empty. Example: "NULL" gives "",
        // and then no text is appended.
        String recognizedText = (rawTranslation == null || TextUtils.equals("null", rawTranslation.toLowerCase())) ? "" : rawTranslation;
        recognizedText = processTranslateText(recognizedText, fromLang);
        // Finals are appended to the session buffer; a non-final result is shown after the buffer
        // without being stored.
        if (isLast) {
            resultBuffer.append(recognizedText);
            WeChatConfig.sessionToken = resultBuffer.toString();
        } else {
            WeChatConfig.sessionToken = resultBuffer + recognizedText;
        }

        String finalTranslate = "tempTranslateDeal: " + WeChatConfig.sessionToken;

        sendTtsText(fromLang, originalText, recognizedText, isLast, id, offlineResult);
        // The count is decremented after listeners have the pair, then a headset check is
        // scheduled.
        pendingTranslations.decrementAndGet();
        schedulePendingCheck();
    }

    // 重新新增加一个队列，中间翻译，手机端显示中间翻译和最终翻译合并逻辑。
    private volatile StringBuffer pendingBuffer = new StringBuffer();

    private void sendTtsText(TranslateLanModel transLateModel, String originalText, String recognizedText, boolean isLast, int id, boolean offlineResult) {
        TranslateEventDispatcher.getInstance().dispatchTranslationPair(transLateModel, originalText, recognizedText, isLast, id, offlineResult);
    }


    private void sendTtsRequest(TranslateLanModel model, String recognizedText, boolean isLast, int id) {
        TranslateEventDispatcher.getInstance().dispatchTranslation(model, recognizedText, isLast, id);
    }

    /**
     * After 200 ms, if no session is running and no translation is pending, listeners get
     * headset(true). Several checks may be queued, and each one that sees the condition
     * dispatches.
     */
    private void schedulePendingCheck() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!asrRunning && pendingTranslations.get() == 0) {
                    TranslateEventDispatcher.getInstance().dispatchHeadset(true);
                }
            }
        }, 200);
    }


    private void initDataSources() {
        // Configures MicrosoftSpeechService and registers this service for its callbacks.
        MicrosoftSpeechService.getInstance().initConfig();
        MicrosoftSpeechService.getInstance().setCallback(this);
    }

    private void initDataSourcesFallback() {
        // Creates the Google speech client and registers this service for its callbacks.
        GoogleSpeechRecognizer.getInstance().initClient();
        GoogleSpeechRecognizer.getInstance().setListener(this);
    }


    private boolean isChinaServer() {
        // Defaults to true when no location has been saved.
        boolean isChinaServer = SharedPreferencesUtil.getBoolean("askSpName", "sp_save_ip_location", true);

        String chinaServerTips = "当前国家是中国:" + isChinaServer;
        return isChinaServer;
    }

    private void restartAsr() {
        startRecognition();
    }


    /**
     * Modes 1, 3, 4 and 5 copy the key state into the speaking side; mode 6 and others leave it as
     * it is.
     */
    private void updateLeftActive(boolean micActive) {
        if (currentMode == 1) {

            leftLangActive = micActive;
        } else if (currentMode == 3) {
            leftLangActive = micActive;
        } else if (currentMode == 5) {
            leftLangActive = micActive;
        } else if (currentMode == 4) {
            leftLangActive = micActive;
        }
    }

    private void translateKedaText(String recognizedText, boolean isLast, boolean canIntermediateTransform, int id) {
        //当前翻译
        TranslateLanModel currentTarget = leftLangModel;
        // Source and target come from the active side; empty offline codes on either side drop the
        // text without any callback.
        String fromLang = leftLangModel.getKedaOffMtCode();
        String toLang = rightLangModel.getKedaOffMtCode();

        if (!leftLangActive) {
            fromLang = rightLangModel.getKedaOffMtCode();
            toLang = leftLangModel.getKedaOffMtCode();
            currentTarget = rightLangModel;
        }

        if (TextUtils.isEmpty(fromLang) || TextUtils.isEmpty(toLang)) {
            return;
        }

        // Identical codes pass the text through as its own translation.
        if (TextUtils.equals(fromLang, toLang)) {
            // 源语言与目标语言一致。
            dealOfflineResult(currentTarget, recognizedText, recognizedText, isLast, canIntermediateTransform, id);
            return;
        }


        // A lone question mark or full stop is dropped once some source text is displayed.
        if (TextUtils.equals("？", recognizedText) || TextUtils.equals("。", recognizedText)) {
            if (!TextUtils.isEmpty(WeChatConfig.token)) {
                return;
            }
        }

        // On the main thread the blocking offline call moves to singleExecutor, so calls stay in
        // order.
        if (TextUtils.equals("main", Thread.currentThread().getName())) {
            TranslateLanModel finalCurrentTarget = currentTarget;
            String finalFromLang = fromLang;
            String finalToLang = toLang;
            singleExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    translateIflytek(finalCurrentTarget, finalFromLang, finalToLang, recognizedText, isLast, canIntermediateTransform, id);

                }
            });
        } else {
            translateIflytek(currentTarget, fromLang, toLang, recognizedText, isLast, canIntermediateTransform, id);
        }


    }

    private void translateIflytek(TranslateLanModel currentTarget, String fromLang, String toLang, String recognizedText, boolean isLast, boolean canIntermediateTransform, int id) {
        // Marks the translation in flight; dealOfflineResult clears it.
        translating = true;
        // Without "cn" on either side the text is translated twice through "cn": codes xx and yy
        // give "xxcn" then "cnyy". A failed first step delivers no result.
        if (isNotCn(fromLang, toLang)) {
            //非中文，一律中文中途传送

            //需要先一个中文中转。
            IflytekOfflineMtResult iflytekOfflineMtResult = OfflineTtsMtEngine.getInstance().translateSync(recognizedText, fromLang + "cn");
            if (iflytekOfflineMtResult != null && iflytekOfflineMtResult.getResultCode() == 0) {
                String result = iflytekOfflineMtResult.getResult();
                iflytekOfflineMtResult = OfflineTtsMtEngine.getInstance().translateSync(result, "cn" + toLang);
                if (iflytekOfflineMtResult != null) {
                    String offlineResult = iflytekOfflineMtResult.getResult();

                    dealOfflineResult(currentTarget, recognizedText, offlineResult, isLast, canIntermediateTransform, id);
                }
            }


        } else {
            //中文不需要
            IflytekOfflineMtResult iflytekOfflineMtResult = OfflineTtsMtEngine.getInstance().translateSync(recognizedText, fromLang + toLang);
            // With "cn" on one side a single direct call is made, and any non-null result is
            // delivered regardless of its result code.
            if (iflytekOfflineMtResult != null) {
                String offlineResult = iflytekOfflineMtResult.getResult();
                dealOfflineResult(currentTarget, recognizedText, offlineResult, isLast, canIntermediateTransform, id);
            }
        }
    }

    private void dealOfflineResult(TranslateLanModel leftLang, String originText, String translateResult, boolean isLast, boolean canIntermediateTransform, int id) {
        // Null or "null" results become empty before they are buffered and sent.
        String offlineResult = (translateResult == null || TextUtils.equals("null", translateResult.toLowerCase())) ? "" : translateResult;
        recognizedTextDealOffline(offlineResult, isLast);
        translating = false;
        sendTtsText(leftLang, originText, offlineResult, isLast, id, canIntermediateTransform);

        String offlineAsrResultTranslateOverStart = "OfflineAsr dealOfflineTranslateResult isStart" + asrRunning;
        // The typed-text path dispatches headset(false) right away; recorded offline text does so
        // only after recognition has stopped.
        if (canIntermediateTransform) {
            TranslateEventDispatcher.getInstance().dispatchHeadset(false);
        } else {
            if (!asrRunning) {

                checkOfflinePlayback();
            }
        }

    }

    /**
     * Same buffering rule as finishTranslation, used by the offline path.
     */
    private void recognizedTextDealOffline(String recognizedText, boolean isLast) {
        if (isLast) {
            resultBuffer.append(recognizedText);
            WeChatConfig.sessionToken = resultBuffer.toString();
        } else {
            WeChatConfig.sessionToken = resultBuffer + recognizedText;
        }
    }

    /**
     * Runs from the delayed task in onCreate; it adds this service as a headset listener and
     * registers the broadcast receiver.
     */
    public void registerDeviceListener() {

        //监听设备状态

        BluetoothHeadsetManager.getInstance().addListener(this);

        registerActionReceiver();
    }

    private void registerActionReceiver() {
        //创建intent过滤对象
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("ACTION_TRANS_CODE_MODIFY");
        intentFilter.addAction("ACTION_IMEI_CHECK_SUCCSESS");
        intentFilter.addAction("ACTION_IMEI_CHECK_FAIL");
        intentFilter.addAction("ACTION_IMEI_CHECK_FAIL_BIND");
        intentFilter.addAction("ACTION_IMEI_REMOVE_BIND");
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        intentFilter.addAction("ACTION_PHONE_RECORD");
        intentFilter.addAction("ACTION_ABORT_HANDSET");
        intentFilter.addAction("action_re_authentication");

        intentFilter.addAction("action_switch_vad");
        intentFilter.addAction("action_clear_translate");

        //新建广播接收器
        ActionReceiver receiver = new ActionReceiver();
        // Kept so onDestroy can unregister it.
        actionReceiver = receiver;
        //注册广播接收器和过滤器内容

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上，使用带 flags 的方法:只接收来自系统和本应用的广播。
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 26 the receiver is registered without export flags.
            registerReceiver(receiver, intentFilter);
        }

    }

    private void startAsrRecognition() {
        // The mode 6 flag is passed separately from the language sides and VAD setting; usage is
        // then marked as started.
        GoogleSpeechRecognizer.getInstance().startRecognition(leftLangModel, rightLangModel, leftLangActive, autoLang, vadOpen, currentMode == 6);
        UseLoggingManager.getInstance().markStart(currentMode, offlineMode);
    }

    private synchronized void startAsrWithTts() {
        // Starts only when the active side has a Microsoft ASR code, otherwise a toast; usage is
        // marked started in both cases.
        if (isMicrosoftAsrSupported()) {
            MicrosoftSpeechService.getInstance().start(leftLangModel, rightLangModel, leftLangActive, autoLang, vadOpen, currentMode == 6);
        } else {
            ToastUtil.getInstance().show(AskApplication.getContext(), getString(R.string.keda_tip_current_lang_not_support_asr_tts));
        }

        UseLoggingManager.getInstance().markStart(currentMode, offlineMode);
    }

    private void startOfflineRecognition() {

        // The VAD setting controls the offline short-pause option.
        SpeechRecognizer2.getInstance().setShortPause(vadOpen);


        int lang_id_off;
        if (leftLangActive) {
            lang_id_off = leftLangModel.getKedaOffAsrCode();
            lastLangModel = leftLangModel;
        } else {
            lang_id_off = rightLangModel.getKedaOffAsrCode();
            lastLangModel = rightLangModel;
        }

        // Only offline codes 0 to 8 start anything. When selectLanguage returns false recording
        // starts at once; when it returns true, offlinePlayed is set and onLoadResource starts it.
        // Other codes start nothing and leave asrRunning false.
        if (lang_id_off >= 0 && lang_id_off <= 8) {
            if (!SpeechRecognizer2.getInstance().selectLanguage(lang_id_off)) {
                SpeechRecognizer2.getInstance().startRecognition();
            } else {
                // 识别资源加载完成后再开始录音
                offlinePlayed = true;
            }
            UseLoggingManager.getInstance().markStart(currentMode, offlineMode);
        }
    }

    /**
     * Restarts through startRecognition, which returns immediately while a session is running.
     */
    private void restartRecognitionTask() {
        startRecognition();
    }

    /**
     * Allowed outside mode 6 when automatic language is off, or in any mode when both sides
     * support Microsoft automatic detection. Example: mode 6 with one side lacking support gives
     * false.
     */
    private boolean isAutoLangAvailable() {
        return (currentMode != 6 && !autoLang)
                || (leftLangModel.isSupportMsAutoLang() && rightLangModel.isSupportMsAutoLang());
    }

    /**
     * Removes each bracketed segment lazily, so "a[x]b[y]" becomes "ab", then applies the
     * sensitive-word filter.
     */
    private String stripBrackets(String result) {
        if (!TextUtils.isEmpty(result)) {
            result = result.replaceAll("\\[.*?\\]", "");
        }
        return SensitiveWordFilter.getInstance().filter(result);
    }

}
