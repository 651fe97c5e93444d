/*
 * Runs offline speech synthesis and offline translation through one shared instance that registers
 * a core listener and a response listener with the SDK. speakTranslateModel picks a voice from the
 * target language id, and startTtsSynthesis starts a TTS session and writes the text. The response
 * listener appends each PCM chunk to a file named after the model's uuid, and the TTS end event
 * posts to progressHandler, which ends the session and calls finalizeOutput to convert and play
 * the audio. translateSync initializes the MT engine and runs a one-shot request under a fair
 * lock, while onResult gathers the text chunks in mtResultBuilder. Caller methods and SDK
 * callbacks share fields such as translateModel, cancelled, isProgress and mtResultBuilder, and
 * results arrive only through the listeners that init registers.
 */
package app.offline.engine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iflytek.edgeAI.core.AeeEvent;
import com.iflytek.edgeAI.core.AiHandle;
import com.iflytek.edgeAI.core.AiHelper;
import com.iflytek.edgeAI.core.AiRequest;
import com.iflytek.edgeAI.core.AiResponse;
import com.iflytek.edgeAI.core.AiResponseListener;
import com.iflytek.edgeAI.core.CoreListener;
import com.iflytek.edgeAI.core.ErrType;
import com.iflytek.edgeAI.core.JLibrary;
import com.solreto.headset.AskApplication;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.offline.mt.bean.IflytekOfflineMtResult;
import com.solreto.jni.SecretKeyProvider;

import app.audio.wav.WavConverter;
import app.bluetooth.AudioPromptPlayer;
import app.headset.device.FileUtils;
import app.net.callback.ResultCallback;
import app.net.session.EngineTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 合成翻译
 */
public class OfflineTtsMtEngine {

    /**
     * 翻译模型
     */
    private TransLateModel translateModel;

    /**
     * 是否取消合成
     */
    private boolean cancelled;

    /**
     * 是否删除原文件
     */
    private boolean deleteSource;

    /**
     * Set in speakTranslateModel before synthesis starts; the TTS end event subtracts it from the
     * current time to get ttsDuration.
     */
    private long ttsStartTime;

    private long ttsDuration;

    /**
     * Set at the start of translateSync; the MT end event subtracts it to get mtDuration.
     */
    private long mtStartTime;

    private long mtDuration;

    /**
     * mt 结果数据
     */
    private StringBuilder mtResultBuilder;

    /**
     * Receives status codes from coreListener and the joined translation text on the MT end event;
     * while it is null both are dropped.
     */
    private ResultCallback resultCallback;

    /**
     * Credentials are read once, when the singleton is constructed, and passed to JLibrary.Params
     * in init.
     */
    private final String offlineAppId = SecretKeyProvider.getInstance().getOfflineAppId(AskApplication.getContext());

    private final String offlineApiKey = SecretKeyProvider.getInstance().getOfflineApiKey(AskApplication.getContext());

    private final String offlineApiSecret = SecretKeyProvider.getInstance().getOfflineApiSecret(AskApplication.getContext());

    /**
     * ttsAbility and mtAbility are passed as ability ids to engine init, start and oneShot, and
     * the listener compares callback handles against them to route results.
     */
    private final String ttsAbility = SecretKeyProvider.getInstance().getOfflineTtsAbility(AskApplication.getContext());

    private final String mtAbility = SecretKeyProvider.getInstance().getOfflineMtAbility(AskApplication.getContext());

    /**
     * Eagerly created singleton, so every caller shares the mutable state below.
     */
    private static OfflineTtsMtEngine INSTANCE = new OfflineTtsMtEngine();

    private String tag = OfflineTtsMtEngine.class.getSimpleName();

    /**
     * -- 当前正在进行进程的句柄  预加载句柄
     */
    private AiHandle ttsHandle;
    private AiHandle engineHandle;
    /**
     * 离线引擎监听
     */
    private CoreListener coreListener = new CoreListener() {

        @Override
        public void onAuthStateChange(ErrType type, int code) {
            String log = "core listener code:" + code + " ;type:" + type.name() + "," + type.getValue();
            // AUTH forwards only nonzero codes, HTTP is ignored, and any other type is forwarded
            // with its code even when that code is zero.
            switch (type) {
                case AUTH:
                    if (code != 0){
                        if (resultCallback != null){
                            resultCallback.onStatus(code);
                        }
                    }
                    break;
                case HTTP:
                    break;
                default:
                    if (resultCallback != null){
                        resultCallback.onStatus(code);
                    }
                    break;
            }
            log = "getDeviceId:\n" + JLibrary.getInst().getDeviceId();
            log = "getDeviceIdLength:\n" + JLibrary.getInst().getDeviceId().length();
        }
    };

    private AiResponseListener aiResponseListener = new AiResponseListener() {
        @Override
        public void onResult(String handle, int resultStatus, List<AiResponse> list, Object usrContext) {
            // The handle string decides the route: TTS values are raw PCM bytes written to the PCM
            // file, and MT values are text fragments collected in mtResultBuilder.
            if (TextUtils.equals(handle, ttsAbility)) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        final AiResponse aiResponse = list.get(i);
                        final byte[] values = aiResponse.getValue();
                        if (values != null) {
                            // Chunks are appended in arrival order, so the file holds the
                            // concatenated PCM; getPcmPath needs translateModel, which
                            // speakTranslateModel assigns before synthesis starts.
                            appendToFile(getPcmPath(), values);
                        }
                    }
                }
            } else if (TextUtils.equals(handle, mtAbility)) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        final AiResponse aiResponse = list.get(i);
                        final byte[] values = aiResponse.getValue();
                        if (values != null) {
                            // new String(byte[]) decodes with the platform default charset.
                            String result = new String(values);
                            // Created lazily in case a result arrives before translateSync has
                            // built a fresh builder.
                            if (mtResultBuilder == null) {
                                mtResultBuilder = new StringBuilder();
                            }
                            mtResultBuilder.append(result);
                            String log = "翻译结果:" + mtResultBuilder.toString();
                        }
                    }
                }
            }
        }

        @Override
        public void onEvent(String handle, int type, int arg1, List<AiResponse> list, Object usrContext) {
            if (TextUtils.equals(handle, ttsAbility)) {//TTS
                // On the TTS end event the duration is recorded and isProgress is cleared, then
                // the work is posted to progressHandler, so ending the session and converting to
                // WAV run on the handler's looper instead of inside the SDK callback.
                if (arg1 == AeeEvent.AEE_EVENT_END.getValue()) {//结束事件

                    ttsDuration = System.currentTimeMillis() - ttsStartTime;
                    String log = "tts time:" + ttsDuration;
                    isProgress = false;
                    log = " 2 isProgress:" + isProgress;

                    progressHandler.sendEmptyMessage(progressWhat);
                } else if (arg1 == AeeEvent.AEE_EVENT_PROGRESS.getValue()) {//合成数据返回
                    for (int i = 0; i < list.size(); i++) {
                        final AiResponse aiResponse = list.get(i);
                        if (aiResponse.getKey().equals("progress_pos")) {
                            int length = bytesToInt(aiResponse.getValue());
                        } else if (aiResponse.getKey().equals("progress_len")) {
                            int length = bytesToInt(aiResponse.getValue());
                        }

                    }

                }
            } else if (TextUtils.equals(handle, mtAbility)) {
                // On the MT end event the end message is posted first, then the whole accumulated
                // text goes to resultCallback.
                if (arg1 == AeeEvent.AEE_EVENT_END.getValue()) {//结束事件
                    mtDuration = System.currentTimeMillis() - mtStartTime;
                    String log = "mt time:" + mtDuration;
                    endHandler.sendEmptyMessage(endWhat);
                    if (resultCallback != null) {
                        resultCallback.onData(mtResultBuilder.toString());
                    }
                }
            }
        }

        @Override
        public void onError(String handle, int errorType, int errCode, String errMsg, Object usrContext) {
            String log = "onError " + handle + " ERROR::" + errMsg + ",err code:" + errCode;
        }
    };

    /**
     * The stream opens in append mode only when the file already exists, so the first chunk starts
     * a new file; force(true) pushes each chunk to storage before WavConverter reads it. An
     * IOException is caught here, so that chunk is not written and the callback goes on to the
     * next one.
     */
    private void appendToFile(String filePath, byte[] data) {
        try {
            boolean append = false;
            File f = new File(filePath);
            if (f.exists()) {
                append = true;
            } else {
                f.createNewFile();
            }
            //同步写入 tts数据
            FileOutputStream fos = new FileOutputStream(filePath, append);
            FileChannel ch = fos.getChannel();
            ch.write(ByteBuffer.wrap(data));
            ch.force(true);
            ch.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.toString();
        }
    }

    private int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            addr += (bytes[i]) * Math.pow(255, bytes.length - i - 1);
        }
        return addr;
    }

    /**
     * Fair lock guarding translateSync; because that method uses tryLock, a concurrent call
     * returns at once instead of waiting.
     */
    private ReentrantLock engineLock = new ReentrantLock(true);


    public static OfflineTtsMtEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Message codes: endWhat goes to endHandler and progressWhat goes to progressHandler.
     */
    private int endWhat = 1001;
    private int progressWhat = 1002;


    /**
     * 结束引擎
     */
    private Handler endHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == endWhat) {
                if (engineHandle != null) {
                    AiHelper.getInst().end(engineHandle);
                }
            }
            return false;
        }
    });

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first loads this
     * class and builds the singleton.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == progressWhat) {
                if (ttsHandle != null) {
                    // Reached both from the TTS end event and from cancel(); in the cancel case
                    // the cancelled flag makes finalizeOutput delete the PCM instead of playing
                    // it.
                    int end = AiHelper.getInst().end(ttsHandle);
                    String log = "testXiaoyan:end：" + end;
                    finalizeOutput();
                }
            }
        }
    };

    /**
     * Checked before the TTS engine init in startTtsSynthesis; while it is false the engine is
     * initialized on every synthesis call.
     */
    private boolean engineInited = false;

    /**
     * Each speak method fixes one voice name and its numeric language code, and discards the
     * status code returned by startTtsSynthesis.
     */
    public void speakRania(String text) {
        startTtsSynthesis("rania", 17, text);
    }

    public void speakXiaoyan(String text) {
        startTtsSynthesis("xiaoyan", 1, text);
    }

    public void speakChristiance(String text) {
        startTtsSynthesis("christiance", 9, text);
    }

    public void speakCatherine(String text) {
        startTtsSynthesis("catherine", 2, text);
    }

    public void speakFelisa(String text) {
        startTtsSynthesis("felisa", 23, text);
    }

    public void speakMariane(String text) {
        startTtsSynthesis("mariane", 3, text);
    }

    public void speakXiaolin(String text) {
        startTtsSynthesis("xiaolin", 5, text);
    }

    public void speakKim(String text) {
        startTtsSynthesis("kim", 16, text);
    }

    public void speakKeshu(String text) {
        startTtsSynthesis("keshu", 6, text);
    }

    /**
     * Sent as the textEncoding parameter of the TTS request.
     */
    private String textEncoding = "UTF-8";

    /**
     * TTS 音调
     */
    private int pitch = 50;

    /**
     * TTS 语速
     */
    private int speed = 50;

    /**
     * TTS 音量
     */
    private int volume = 50;


    /**
     * If a session is still running, it is marked cancelled, ended and finalized, which deletes
     * its partial PCM. The new model is then stored and a voice is chosen from the target language
     * id. A null model, a null target language or an id with no case starts nothing.
     */
    public boolean speakTranslateModel(TransLateModel transLateModel, boolean deleteSource) {
        if (isProgress && ttsHandle != null) {
            cancelled = true;
            AiHelper.getInst().end(ttsHandle);
            // Runs before translateModel is reassigned, so it deletes the previous model's PCM
            // file and not the new one's.
            finalizeOutput();
            ttsHandle = null;
            isProgress = false;
        }
        // Cleared after preemption so that the new run's output is played rather than deleted.
        cancelled = false;
        this.translateModel = transLateModel;
        this.deleteSource = deleteSource;
        if (transLateModel != null && transLateModel.getToLang() != null) {
            ttsStartTime = System.currentTimeMillis();
            String log = "tts  开始:" + transLateModel.getTransContent();
            switch (transLateModel.getToLang().getId()) {
                case 13://Rania
                    speakRania(transLateModel.getTransContent());
                    break;
                case 27:
                    speakXiaoyan(transLateModel.getTransContent());
                    break;
                case 51://Catherine
                    speakCatherine(transLateModel.getTransContent());
                    break;
                case 57://Mariane
                    speakMariane(transLateModel.getTransContent());
                    break;
                case 62://christiance
                    speakChristiance(transLateModel.getTransContent());
                    break;
                case 73:
                    speakXiaolin(transLateModel.getTransContent());
                    break;
                case 78:
                    speakKim(transLateModel.getTransContent());
                    break;
                case 95:
                    speakKeshu(transLateModel.getTransContent());
                    break;
                case 116:
                    speakFelisa(transLateModel.getTransContent());
                    break;
            }
        }

        // Returns false in every case, whatever the synthesis outcome.
        return false;
    }


    /**
     * Set after the text write succeeds and cleared by the TTS end event or by preemption;
     * speakTranslateModel reads it to decide whether to cut off a running session.
     */
    private boolean isProgress = false;

    /**
     * 翻译
     *
     * @param inputText 输入
     * @param type 翻译类型
     * @return 结果
     */
    public IflytekOfflineMtResult translateSync(String inputText, String type) {

        // The result always carries the type; if the lock is busy it is returned with its code and
        // text unset.
        IflytekOfflineMtResult iflytekOfflineMtResult = new IflytekOfflineMtResult();
        iflytekOfflineMtResult.setType(type);
        if (!engineLock.tryLock()) {
            return iflytekOfflineMtResult;
        }
        try {
            String log = "synchroTranslate" + Thread.currentThread().getName();
            mtStartTime = System.currentTimeMillis();
            log = "mt oneshot  开始:" + inputText + " ,type " + type;
            // A fresh builder per call keeps chunks from an earlier translation out of this
            // result.
            mtResultBuilder = new StringBuilder();
            AiRequest.Builder builder = AiRequest.builder();
            builder.param("params", "type=" + type);
            builder.param("translateType", type);
            builder.text("txt", inputText);
            AiRequest request = builder.build();
            log = "handle:" + request.getHandle();
            int init;
            int oneShot;
            AiRequest.Builder engBuilder = AiRequest.builder();
            engBuilder.param("res_dir", FileUtils.getMtResourceDir());
            // The MT engine is initialized with the resource directory on every call; a nonzero
            // code is stored as the result code and no request is sent.
            init = AiHelper.getInst().engineInit(mtAbility, engBuilder.build());
            log = "AiHelper.getInst().engineInit" + init;
            if (init == 0) {
                oneShot = AiHelper.getInst().oneShot(mtAbility, request, new EngineTask(0, inputText));
                iflytekOfflineMtResult.setResultCode(oneShot);
                // The text is read from mtResultBuilder right after oneShot returns, so it holds
                // only the fragments that onResult appended by then.
                iflytekOfflineMtResult.setResult(mtResultBuilder.toString());
                log = "oneShot返回值:" + oneShot;
            } else {
                iflytekOfflineMtResult.setResultCode(init);
                log = "engineInitFailed:" + init;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This unlock can only be reached after tryLock has succeeded, because the failed case
            // returns before the try block.
            engineLock.unlock();
        }
        return iflytekOfflineMtResult;
    }


    /**
     * If the run was cancelled, the PCM file is deleted and nothing plays. If the file is empty or
     * missing, nothing happens. Otherwise the PCM is converted to WAV and played, and deleteSource
     * is handed to the player.
     */
    private void finalizeOutput() {
        String log = "hasCancel：" + cancelled;
        log = "输出路径:" + getPcmPath();
        File file = new File(getPcmPath());
        if (cancelled) {
            if (file.exists()) {
                file.delete();
            }
            return;
        }
        // File.length returns 0 for a file that does not exist, so this check also covers a
        // missing file.
        if (file.length() <= 0) {
            return;
        }
        WavConverter.convertPcmToWav(getPcmPath(), getWavPath(), true);
        try {//播放WAV
            AudioPromptPlayer.play(new File(getWavPath()), deleteSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Posts the same message as the end event; the handler ends the session and deletes the PCM
     * only when ttsHandle is non-null.
     */
    public void cancel() {
        cancelled = true;
        progressHandler.sendEmptyMessage(progressWhat);
    }

    /**
     * 语音合成
     */
    private int startTtsSynthesis(String ttsName, int lan, String textSource) {
        // TTS(语音合成)能力调节开始
        AiRequest.Builder builder = AiRequest.builder();
        // Both vcn and vcnModel receive the voice name.
        builder.param("vcn", ttsName);
        builder.param("vcnModel", ttsName);
        builder.param("language", lan);
        builder.param("textEncoding", textEncoding);
        builder.param("pitch", pitch);
        builder.param("volume", volume);
        builder.param("speed", speed);
        // TTS(语音合成)能力调节结束
        if (!engineInited) {
            int init = AiHelper.getInst().engineInitNoParams(ttsAbility);
            if (init != 0) {
                String log = "TTS engineInitFailed:" + init;
                return TTS_ENGINE_INIT_FAIL;
            }
        }
        // A nonzero code on the returned handle means start failed; the handle is nulled so that
        // cancel and preemption skip it.
        ttsHandle = AiHelper.getInst().start(ttsAbility, builder.build(), new EngineTask(100, "engine"));
        if (ttsHandle.getCode() != 0) {
            String log = "start tts失败:" + ttsHandle.getCode();
            ttsHandle = null;
            return START_ENGINE_FAIL;
        } else {
            String log = "aiHandle.i:" + ttsHandle.getI() + "," + ttsHandle.getId();
        }
        AiRequest.Builder textBuilder = AiRequest.builder();
        textBuilder.text("text", textSource);
        // After a successful write isProgress turns true, and the PCM then arrives through
        // onResult until the end event.
        int write = AiHelper.getInst().write(textBuilder.build(), ttsHandle);

        if (write != 0) {
            String log = "TTS write失败:" + write;
            ttsHandle = null;
            return WRITE_TEXT_FAIL;
        } else {
            isProgress = true;
            String log = " 1 isProgress:" + isProgress;
            return START_SYNTHESIS_SUCCESS;
        }
    }

    /**
     * Return codes of startTtsSynthesis only; they are separate from the handler message codes
     * even where the values are equal.
     */
    private static final int START_SYNTHESIS_SUCCESS = 1000;
    private static final int TTS_ENGINE_INIT_FAIL = 1001;
    private static final int START_ENGINE_FAIL = 1002;
    private static final int WRITE_TEXT_FAIL = 1003;


    /**
     * The PCM and WAV files share the model uuid as their base name; calling either path method
     * while translateModel is null throws a NullPointerException.
     */
    private String getPcmPath() {
        return FileUtils.getTtsDir() + translateModel.getUuid() + ".pcm";
    }

    private String getWavPath() {
        return FileUtils.getTtsDir() + translateModel.getUuid() + ".wav";
    }

    /**
     * 初始化离线引擎 TTS MT 能力
     */
    public void init() {
        // initEntry runs on a new thread while both listeners are registered right away on the
        // calling thread, so registration does not wait for SDK initialization to finish.
        final JLibrary.Params params = JLibrary.Params.builder()
                .appId(offlineAppId)
                .apiKey(offlineApiKey)
                .apiSecret(offlineApiSecret)
                .workDir(FileUtils.getOfflineDir())
                .logOpen(false) // SDK 内部日志开关
                .authInterval(555)
                .build();
        // 在子线程中初始化
        new Thread(new Runnable() {
            @Override
            public void run() {
                JLibrary.getInst().initEntry(AskApplication.getContext(), params);
            }
        }).start();

        // 注册 SDK 回调监听器
        JLibrary.getInst().registerListener(coreListener); // 注册核心引擎状态监听器
        JLibrary.getInst().registerListener(aiResponseListener); // 注册 AI 回调监听器
    }
}
