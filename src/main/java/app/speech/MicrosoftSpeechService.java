/*
 * Runs the Speech SDK recognizer on a live microphone stream and reports partial results, final
 * results, errors, start and stop to one SpeechListener, always with engine id 2. initConfig must
 * run before start, because start writes into speechConfig. start runs either one single-shot
 * recognition (VAD mode), tracked by recognitionFuture, or a continuous session whose confirmed
 * start sets running. stop and cancelPending undo these states. The running and ready flags keep a
 * start from overlapping an active session or a stop still in progress. Every completion wait runs
 * on the shared cached thread pool.
 */
package app.speech;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageResult;
import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandler;
import com.solreto.headset.AskApplication;
import com.solreto.headset.translation.service.MicrophoneStream;
import com.solreto.headset.version1.model.MicrosoftConfigBean;
import com.solreto.headset.wastrans.bean.ConfigEngineMode;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.jni.SecretKeyProvider;

import app.speech.core.SpeechListener;
import callback.ValueCallback;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class MicrosoftSpeechService {
    public static MicrosoftSpeechService instance = new MicrosoftSpeechService();
    public String tag = MicrosoftSpeechService.class.getSimpleName();

    public boolean vadOpen = false;

    public SpeechRecognizer recognizer = null;
    public MicrophoneStream micStream;
    public AudioConfig audioConfig = null;
    public SpeechConfig speechConfig;

    public SpeechListener callback;

    /**
     * Set only in VAD mode. Non-null means a single-shot wait may still be pending.
     */
    public Future<SpeechRecognitionResult> recognitionFuture;

    private List<String> enableLang = new ArrayList<>();

    /**
     * True only from the completion of startContinuousRecognitionAsync until the completion of the
     * matching stop. Single-shot runs never set it.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * False while a continuous stop is in flight, so start refuses until that stop completes.
     * cancelPending also sets it back to true.
     */
    public AtomicBoolean ready = new AtomicBoolean(true);

    public MicrosoftSpeechService() {

    }

    /**
     * Static and overwritten by loadCredentials. region keeps its default when no configured entry
     * matches.
     */
    public static String subscriptionKey = "";
    public static String region = "southeastasia";
    /**
     * Shared by every instance. Each pending completion wait holds one pool thread until its
     * future resolves.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static MicrosoftSpeechService getInstance() {
        return instance;
    }

    /**
     * Builds the config only once, so later calls keep the first key and region even if the stored
     * settings change. Exceptions are swallowed and leave speechConfig null. start then fails
     * inside its own catch. The region becomes the first label of the endpoint host name.
     */
    public void initConfig() {
        try {
            if (speechConfig == null) {
                loadCredentials();
                speechConfig = SpeechConfig.fromEndpoint(URI.create("wss://" + region + ".stt.speech.microsoft.com/speech/universal/v2"), subscriptionKey);
                // These defaults hold only until the first start, which rewrites both.
                speechConfig.setSpeechRecognitionLanguage("en-US");
                speechConfig.setProperty(PropertyId.SpeechServiceConnection_LanguageIdMode, "AtStart");
            }
        } catch (Exception e) {

        }
    }

    public void setCallback(SpeechListener callback) {
        this.callback = callback;
    }

    /**
     * Returns silently while a continuous session is running, while a stop is pending, or in VAD
     * mode while an earlier single-shot wait is unfinished. vadOpen is recorded before that last
     * check.
     */
    public synchronized void start(TranslateLanModel source, TranslateLanModel target, boolean isSource, boolean autoLang, boolean openVad, boolean earthImport) {
        if (running.get()) {
            return;
        }
        if (!ready.get()) {
            return;
        }
        this.vadOpen = openVad;
        if (openVad && (recognitionFuture != null && !recognitionFuture.isDone())) {
            return;
        }
        try {
            String sourceLang = source.getMicrosoftAsrCode();
            String targetLang = target.getMicrosoftAsrCode();
            String lang = isSource ? sourceLang : targetLang;
            // The auto-detect candidates are exactly the two codes. isSource picks which code is
            // the fixed recognition language.
            List<String> languages = Arrays.asList(
                    source.getMicrosoftAsrCode(),
                    target.getMicrosoftAsrCode()
            );
            AutoDetectSourceLanguageConfig autoDetectSourceLanguageConfig =
                    AutoDetectSourceLanguageConfig.fromLanguages(languages);
            // earthImport switches to continuous language identification, which follows language
            // changes with lower latency; otherwise the language is identified at the start. Each
            // start overwrites the previous setting.
            speechConfig.setProperty(PropertyId.SpeechServiceConnection_LanguageIdMode, earthImport ? "Continuous" : "AtStart");
            speechConfig.setSpeechRecognitionLanguage(lang);
            // Each start replaces the microphone stream, and newMicStream closes any previous
            // stream first.
            audioConfig = AudioConfig.fromStreamInput(newMicStream());
            // Auto-detection is enabled by either flag. resolveModel applies the same condition
            // when it maps results back to a model.
            if (autoLang || earthImport) {
                recognizer = new SpeechRecognizer(speechConfig, autoDetectSourceLanguageConfig, audioConfig);
            } else {
                recognizer = new SpeechRecognizer(speechConfig, audioConfig);
            }
            String startLog = "autoLang:" + autoLang + ";earthMode: " + earthImport + " ;startMicrosoftReconServices start";
            // Partial hypotheses go out as onResult(2, false, ...). Empty text or a missing
            // callback skips them.
            recognizer.recognizing.addEventListener(new EventHandler<SpeechRecognitionEventArgs>() {
                @Override
                public void onEvent(Object o, SpeechRecognitionEventArgs speechRecognitionEventArgs) {
                    final String s = speechRecognitionEventArgs.getResult().getText();
                    final String resultLangCode = detectLanguage(speechRecognitionEventArgs.getResult());
                    if (!TextUtils.isEmpty(s) && null != callback) {
                        TranslateLanModel recognizedLang = resolveModel(source, target, isSource, autoLang, resultLangCode, earthImport);
                        callback.onResult(2, false, s, autoLang, recognizedLang);
                        String recognizingLog = "Microsoft Intermediate result recognizing: resultLangCode:" + resultLangCode + "; recognizedLang:" + recognizedLang + "; content:" + s;
                    }
                }
            });
            // In VAD mode every final result calls cancelPending, even when its text is empty.
            // That releases the audio and reports onStop.
            recognizer.recognized.addEventListener(new EventHandler<SpeechRecognitionEventArgs>() {
                @Override
                public void onEvent(Object o, SpeechRecognitionEventArgs speechRecognitionEventArgs) {
                    String s = speechRecognitionEventArgs.getResult().getText();
                    String resultLangCode = detectLanguage(speechRecognitionEventArgs.getResult());
                    if (!TextUtils.isEmpty(s) && null != callback) {
                        TranslateLanModel recognizedLang = resolveModel(source, target, isSource, autoLang, resultLangCode, earthImport);
                        String recognizedLog = "Microsoft Intermediate result received: resultLangCode:" + resultLangCode + "; recognizedLang:" + recognizedLang + "; content:" + s;
                        callback.onResult(2, true, s, autoLang, recognizedLang);
                    }
                    if (openVad) {
                        cancelPending();
                    }
                }
            });
            // The error goes to the callback first. stop() then cancels any single-shot wait and,
            // for a running continuous session, stops and closes the recognizer.
            recognizer.canceled.addEventListener(new EventHandler<SpeechRecognitionCanceledEventArgs>() {
                @Override
                public void onEvent(Object o, SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs) {
                    final CancellationErrorCode ErrorCode = speechRecognitionCanceledEventArgs.getErrorCode();
                    String canceledLog = "Microsoft canceled: " + speechRecognitionCanceledEventArgs;
                    String canceledCodeLog = "Microsoft canceled error code: " + ErrorCode;
                    if (null != callback) {
                        callback.onError(2, ErrorCode.getValue(), speechRecognitionCanceledEventArgs.getErrorDetails());
                    }
                    stop();
                }
            });

            if (openVad) {
                if (callback != null) {
                    callback.onStart2(2);
                }
                // single-shot recognition; the recognizer is closed once the SDK has finished it.
                // cancelPending cancels only the task that waits for it, as close() throws while
                // the recognition is still running.
                final SpeechRecognizer onceRecognizer = recognizer;
                final Future<SpeechRecognitionResult> onceFuture = recognizer.recognizeOnceAsync();
                recognitionFuture = executor.submit(() -> onceFuture.get());
                // Closes the captured onceRecognizer rather than the field, since a later start
                // may already have replaced recognizer by the time the SDK finishes.
                executor.submit(() -> {
                    try {
                        onceFuture.get();
                    } catch (Exception ignored) {
                    }
                    try {
                        onceRecognizer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // running is set and onStart2 is sent only after the SDK confirms that the session
                // started.
                callOnComplete(recognizer.startContinuousRecognitionAsync(), v -> {
                    running.set(true);
                    if (null != callback) {
                        callback.onStart2(2);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels any single-shot wait first. Then, for a running continuous session, it claims ready,
     * releases audio and stops asynchronously. running, ready and onStop change only once the SDK
     * completes, and the recognizer is closed at that point. With nothing running and nothing
     * pending, it sends no onStop.
     */
    public synchronized void stop() {
        String stopLog = "stopMicrosoftReconServices start mOpenVad " + vadOpen;

        try {
            cancelPending();
            if (running.get()) {
                // getAndSet lets only one stop proceed. A second stop while the first is pending
                // finds ready false and returns.
                if (!ready.getAndSet(false)) return;
                if (recognizer != null) {
                    releaseAudio();
                    final SpeechRecognizer stoppingRecognizer = recognizer;
                    callOnComplete(stoppingRecognizer.stopContinuousRecognitionAsync(), v -> {
                        running.set(false);
                        ready.set(true);
                        try {
                            stoppingRecognizer.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != callback) {
                            callback.onStop(2);
                        }
                    });
                } else {
                    // With no recognizer there is nothing to stop, so the state resets at once.
                    running.set(false);
                    ready.set(true);
                    if (null != callback) {
                        callback.onStop(2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onStop is still reported after a failure, but running and ready keep whatever values
            // they had.
            if (null != callback) {
                callback.onStop(2);
            }
        }
    }

    /**
     * Waits for the future on a pool thread and passes its value on. The lambda returns null, so
     * it is a Callable. If get() or the callback throws, the exception is held in the discarded
     * Future, and nothing is reported.
     */
    public final <T> void callOnComplete(Future<T> taskFuture, ValueCallback<T> callback) {
        executor.submit(
                () -> {
                    T result = taskFuture.get();
                    callback.onResult(result);
                    return null;
                });
    }

    /**
     * Does nothing unless a single-shot wait exists. Otherwise it interrupts that wait, frees the
     * audio, reopens ready and reports onStop. It then clears the future so that a repeated call
     * does nothing.
     */
    public final void cancelPending() {
        if (recognitionFuture != null) {
            recognitionFuture.cancel(true);
            releaseAudio();
            ready.set(true);
            if (null != callback) {
                callback.onStop(2);
            }
            recognitionFuture = null;
        }
    }

    /**
     * The microphone stream is closed only when an audio config exists.
     */
    public final void releaseAudio() {
        if (audioConfig != null) {
            audioConfig.getImpl().close();
            if (micStream != null) {
                micStream.close();
                micStream = null;
            }
        }
    }

    /**
     * Starts from the key returned by SecretKeyProvider. When both the provider's JSON list and
     * the stored engine config are present, it takes the key and region from the first entry whose
     * id matches the engine's selected id and stops there. For example, with entry ids 1 and 2 and
     * a selected id 2, the second entry wins. With no match, the provider key and the current
     * region stay.
     */
    public final void loadCredentials() {
        subscriptionKey = SecretKeyProvider.getInstance().getMicrosoftSstKey(AskApplication.getContext());
        String config = SecretKeyProvider.getInstance().getMicrosoftConfig(AskApplication.getContext());
        String configString = SharedPreferencesUtil.getString("askSpName", "sp_save_config_engine");
        ConfigEngineMode engineMode = null;
        if (!TextUtils.isEmpty(configString)) {
            engineMode = new Gson().fromJson(configString, ConfigEngineMode.class);
        }
        if (!TextUtils.isEmpty(config) && engineMode != null) {
            List<MicrosoftConfigBean> listBean = new Gson().fromJson(config, new TypeToken<List<MicrosoftConfigBean>>() {
            }.getType());
            if (listBean != null && listBean.size() > 0) {
                for (int i = 0; i < listBean.size(); i++) {
                    MicrosoftConfigBean bean = listBean.get(i);
                    if (bean != null) {
                        if (bean.getId() == engineMode.getData().getOther().getMicroUrl()) {
                            subscriptionKey = bean.getKey();
                            region = bean.getRegion();
                            String info = "configEngine使用" + region + "地区asr引擎 " + subscriptionKey;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes and drops any earlier stream before creating a fresh one, so only the returned stream
     * stays referenced.
     */
    public final MicrophoneStream newMicStream() {
        if (micStream != null) {
            micStream.close();
            micStream = null;
        }
        micStream = new MicrophoneStream();
        return micStream;
    }

    /**
     * Outside auto-detection, or when any code is empty, isSource alone picks the model. Otherwise
     * the primary subtags decide: detected fr-FR with source fr-CA returns source, and any other
     * subtag returns target. For zh the full codes must match, so detected zh-TW with source zh-CN
     * and target zh-TW returns target.
     */
    public final TranslateLanModel resolveModel(TranslateLanModel source, TranslateLanModel target, boolean isSource, boolean autoLang, String resultLang, boolean earthImport) {
        if (autoLang || earthImport) {
            String sourceLang = source.getMicrosoftAsrCode();
            String targetLang = target.getMicrosoftAsrCode();
            if (!TextUtils.isEmpty(resultLang) && !TextUtils.isEmpty(sourceLang) && !TextUtils.isEmpty(targetLang)) {
                String szResultType = resultLang.split("-")[0].toLowerCase();
                String szSource = sourceLang.split("-")[0].toLowerCase();
                String szTarget = targetLang.split("-")[0].toLowerCase();
                if (TextUtils.equals(szResultType, szSource)) {
                    if (TextUtils.equals(szSource, "zh")) {
                        if (TextUtils.equals(resultLang, sourceLang)) {
                            return source;
                        } else {
                            return target;
                        }
                    } else {
                        return source;
                    }
                } else {
                    return target;
                }
            } else {
                return isSource ? source : target;
            }
        } else {
            return isSource ? source : target;
        }
    }

    /**
     * Called for every event, even on a recognizer built without auto-detection. In that case
     * resolveModel ignores the value.
     */
    public final String detectLanguage(SpeechRecognitionResult result) {
        return AutoDetectSourceLanguageResult.fromResult(result).getLanguage();
    }
}
