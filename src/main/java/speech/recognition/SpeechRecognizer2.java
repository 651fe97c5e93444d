/*
 * Runs offline speech recognition on one shared engine: recorder audio is fed to the engine, and
 * partial and final text is polled back and handed to a TtsCallback. selectLanguage sets the
 * language code and charset mode and rebuilds the engine when its resources change. restartEngine
 * creates the engine, then a delayed handler message loads its resources. startRecognition starts
 * a session and recording; each chunk passes through writeAudio, which schedules a poll.
 * stopRecording sends the end marker, and a later message stops the session.
 */
package speech.recognition;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.voice.Constant;
import com.iflytek.voice.VoiceEdgRecognizer;
import com.iflytek.voice.common.EsrSessionInfo;
import com.solreto.headset.AskApplication;
import com.solreto.headset.wastrans.bean.IflytekOfflineResult;
import com.solreto.headset.wastrans.bean.RecognitionResult;

import app.headset.device.FileUtils;
import app.tts.callback.TtsCallback;
import app.headset.device.AudioRecorder;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechRecognizer2 {

    public String tag = SpeechRecognizer2.class.getSimpleName();

    public VoiceEdgRecognizer engine;
    /**
     * 引擎资源目录
     */
    public final String workDir = FileUtils.getOfflineAsrDir();

    /**
     * Order matters: the ordinal (0, 1, 2) is what gets stored in the result and compared in the
     * handler.
     */
    public enum ResultStatus {
        /**
         * 默认值
         */
        noResult,
        /**
         * 有中间结果返回
         */
        hasResult,
        /**
         * 本次识别的结果已经返回完毕
         */
        resultOver,
    }

    /**
     * Raw bytes of the latest engine result, overwritten on every fetchResultStatus call.
     */
    public byte[] resultBytes = null;
    /**
     * Reused for each getInstResult call, which fills in the error code and result status that
     * fetchResultStatus reads.
     */
    public EsrSessionInfo sessionInfo = new EsrSessionInfo();
    /**
     * startInst 的返回值
     */
    public int startResult = 0;

    /**
     * Each fetchResultStatus call queries the engine again and overwrites resultBytes, so it is
     * called once here and that status is stored in the result.
     */
    public final com.solreto.headset.wastrans.bean.IflytekOfflineResult buildOfflineResult() {
        ResultStatus resultStatus = ResultStatus.noResult;
        resultStatus = fetchResultStatus();
        String result = "";
        // With noResult the text stays empty, even if the engine returned bytes.
        if (ResultStatus.noResult != resultStatus) {
            if (resultBytes != null && resultBytes.length > 0) {
                try {
                    if (charsetMode == 1) {
                        result = new String(resultBytes, "gb2312");
                    } else {
                        result = new String(resultBytes, "utf-8");
                    }
                    Logger.debug("result is " + result + " && islast = " + resultStatus.ordinal());
                } catch (UnsupportedEncodingException e) {
                    // A decoding failure leaves the text empty, but the status is still returned.
                    e.printStackTrace();
                }
            }
        }
        // Never returns null; for example, status hasResult with UTF-8 bytes of "abc" in mode 2
        // gives the text "abc" with status 1.
        return new com.solreto.headset.wastrans.bean.IflytekOfflineResult(result, resultStatus.ordinal());
    }

    public final ResultStatus fetchResultStatus() {
        // Results are fetched in plain form; a non-zero errorCode, or a status outside 0 to 2, is
        // treated as noResult.
        resultBytes = engine.getInstResult(sessionInfo, "plain");
        if (sessionInfo.errorCode == 0) {
            if (sessionInfo.rsltStatus == 0) {
                return ResultStatus.noResult;
            } else if (sessionInfo.rsltStatus == 1) {
                Logger.info("ResultStatus: hasResult");
                return ResultStatus.hasResult;
            } else if (sessionInfo.rsltStatus == 2) {
                Logger.info("ResultStatus: resultOver");
                return ResultStatus.resultOver;
            }
        }
        return ResultStatus.noResult;
    }

    public AudioRecorder recorder;
    /**
     * Index i of languageNames pairs with index i of languageCodes; selectLanguage takes a
     * position into languageCodes.
     */
    public String[] languageNames = {"中文", "英文", "俄语", "日语", "韩语", "西语", "法语", "德语"};
    public String[] languageCodes = {"0", "1", "2", "3", "4", "5", "6", "7"};
    /**
     * 1代表gb2312, 2代表utf-8
     */
    public int charsetMode = -1;
    /**
     * Together with charsetMode -1 this means no language has been chosen yet, so the next
     * selectLanguage always restarts the engine.
     */
    public String languageCode = "-1";
    /**
     * Read only by applyEdgeParams, so a change takes effect at the next startRecognition.
     */
    public boolean shortPause = false;

    public TtsCallback listener;

    /**
     * Created fresh by startRecognition and read by writeAudio, so startRecognition must run
     * before any audio arrives.
     */
    public AtomicBoolean isFirstAudio;

    /**
     * Message codes: 2 loads resources after restartEngine, 3 polls a result after audio is
     * written, and 5 stops the session after the end of audio. The no-argument Handler runs on the
     * Looper of the thread that constructs the instance.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Runs after the delay chosen in restartEngine, so destroyEngine and
                    // createEngine have already returned.
                    int ret = engine.loadResource(); // 0 成功；非 0 失败
                    if (listener != null) {
                        listener.onLoadResource(ret == 0);
                    }
                    break;
                case 3:
                    // Each poll takes whatever the engine has ready, and onResult is called even
                    // with an empty string, so the listener still receives the final flag.
                    IflytekOfflineResult result = buildOfflineResult();
                    String strResult = "";
                    boolean isFinally = false;
                    if (result != null) {
                        String rawResult = result.getResult();
                        if (!TextUtils.isEmpty(rawResult)) {
                            if (charsetMode == 1) {
                                // In charset mode 1 the result is JSON; parseWords joins its words
                                // and yields an empty string if parsing fails.
                                rawResult = parseWords(rawResult);
                                String checked = rawResult.toLowerCase().trim().toLowerCase();
                                // 过滤较短的噪声结果
                                if (!checked.contains("noise") || checked.length() >= 15) {
                                    strResult = rawResult;
                                }
                            } else {
                                String checked = rawResult.toLowerCase().trim().toLowerCase();
                                if (!checked.contains("noise") || checked.length() >= 15) {
                                    strResult = rawResult;
                                }
                            }
                        }
                    }
                    if (null != result) {
                        // Final only when the engine reported resultOver (ordinal 2); hasResult
                        // yields a partial result.
                        isFinally = (result.getStatus() == SpeechRecognizer2.ResultStatus.resultOver.ordinal());
                    }
                    if (listener != null) {
                        listener.onResult(strResult, isFinally);
                    }
                    break;
                case 5:
                    // Stops only a session that is still listening, so a message arriving after
                    // the session ended does nothing.
                    if (engine != null && engine.isListening()) {
                        engine.stopInst();
                    }
                    break;
            }
        }
    };

    /**
     * Concatenates the w field of every ws entry, in order and without separators; null entries
     * and empty words are skipped, and malformed JSON yields an empty string.
     */
    public final String parseWords(String raw) {
        List<RecognitionResult.WsBean> list;
        StringBuilder result = new StringBuilder();

        try {
            Gson mapper = new Gson();
            RecognitionResult ret =
                    mapper.fromJson(raw, new TypeToken<RecognitionResult>() {
                    }.getType());
            if (ret != null && ret.getWs() != null && ret.getWs().size() > 0) {
                list = ret.getWs();
                for (int i = 0; i < list.size(); i++) {
                    RecognitionResult.WsBean ws = list.get(i);
                    if (ws != null) {
                        String trim = ws.getW();
                        if (!TextUtils.isEmpty(trim)) {
                            result.append(trim);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    public final void endAudio() {
        // A zero-length buffer with the END status marks the end of the stream for the engine.
        byte[] audioData = new byte[0];
        if (engine != null) {
            engine.writeAudio(audioData,
                    0, Constant.AudioStatus.ESR_AUDIO_END);
            // The session is stopped 50 ms later through message 5, after the end marker has been
            // written, while onSpeechEnd fires right away.
            handler.sendEmptyMessageDelayed(5, 50);
            if (listener != null) {
                listener.onSpeechEnd();
            }
        }
    }

    public final void writeAudio(byte[] audioData, int length) {
        int ret;
        // getAndSet ensures only the first chunk of a session uses BEGIN and fires onSpeechBegin;
        // every later chunk uses CONTINUE.
        if (isFirstAudio.getAndSet(false)) {
            if (listener != null) {
                listener.onSpeechBegin();
            }
            ret = engine.writeAudio(audioData,
                    length, Constant.AudioStatus.ESR_AUDIO_BEGIN);
        } else {
            ret = engine.writeAudio(audioData,
                    length, Constant.AudioStatus.ESR_AUDIO_CONTINUE);
        }

        // A return of -1 is reported to the listener, but the poll below is still scheduled.
        if (ret == -1) {
            if (listener != null) {
                listener.onError(ret);
            }
        }

        // Every chunk schedules one poll 20 ms later, so results are fetched about as often as
        // audio arrives.
        handler.sendEmptyMessageDelayed(3, 20);
    }

    /**
     * Called by startRecognition before startInst, so these values apply to the session that is
     * about to start.
     */
    public final void applyEdgeParams() {
        if (engine == null) {
            return;
        }

        engine.setEdgeParameter("params", null);

        // 识别语言类型
        engine.setEdgeParameter("lan_type", languageCode);

        engine.setEdgeParameter("wesr_param_bVadLinkOn", "0");

        engine.setEdgeParameter("wesr_param_bVadOn", "1");

        engine.setEdgeParameter("wesr_param_bPostProcOn", "1");

        // 中英文以外的语言，识别结果中的词之间用空格分隔
        if (charsetMode != 1) {
            engine.setEdgeParameter("wesr_param_result_separator", " ");
        }

        engine.setEdgeParameter("wvad_param_vad_responsetimeout", "500");

        // 短停顿模式使用较短的后端点检测时长
        if (shortPause) {
            engine.setEdgeParameter("wvad_param_vad_speechend", "200");
        } else {
            engine.setEdgeParameter("wvad_param_vad_speechend", "2000");
        }
    }

    /**
     * Sets the language and resource files that createEngine uses; restartEngine calls it just
     * before createEngine, so a language change only takes effect through a restart.
     */
    public final void applyEdgeProParams() {
        if (engine == null) {
            return;
        }

        String lanType = languageCode;

        /**
         * 语言类型为1时，实际使用语言类型0
         */

        if (lanType.equals("1")) {
            lanType = "0";
        }

        engine.setEdgeProParameter("params", null);
        engine.setEdgeProParameter("lan_type", lanType);
        // The resource directory is workDir followed directly by the code, for example workDir +
        // "3" for code 3, and it holds Words.bin, MLP.bin and VAD.bin; codes 0 and 1 share workDir
        // + "0".
        StringBuffer sb = new StringBuffer();
        sb.append(workDir);
        sb.append(lanType);

        /**
         * 设置工作目录
         */
        engine.setEdgeProParameter("pWorkDir", sb.toString());
        Logger.info("work dir is: " + sb.toString());


        engine.setEdgeProParameter("word_res_path", sb.toString() + "/Words.bin");

        engine.setEdgeProParameter("yn_res_path", sb.toString() + "/MLP.bin");

        engine.setEdgeProParameter("vad_res_path", sb.toString() + "/VAD.bin");
    }


    /**
     * Returns true only when the engine was restarted. Codes 0 and 1 use charset mode 1 and all
     * others use mode 2. A restart happens on the first selection, on a change of charset mode, or
     * on a change between two mode 2 codes. Switching between 0 and 1 only updates languageCode,
     * since both load the same resources. A position past the end returns false and changes
     * nothing.
     */
    public boolean selectLanguage(final int position) {
        boolean restartState = false;
        if (position > languageCodes.length - 1) {
            return false;
        }

        final String _lan = languageCodes[position];
        Logger.debug("_lan = " + _lan + " current_lan = " + languageCode + " &current_type = " + charsetMode);
        // First selection: for example, position 2 gives code "2", charset mode 2 and a restart.
        if (charsetMode == -1 || TextUtils.equals(languageCode, "-1")) {
            if (_lan.equals("1") || _lan.equals("0")) {
                charsetMode = 1;
            } else {
                charsetMode = 2;
            }

            languageCode = _lan;
            restartEngine(true);
            restartState = true;
        } else {
            if (_lan.equals("1") || _lan.equals("0")) {
                /**
                 * 新语言属于中/英文
                 */
                if (!languageCode.equals(_lan)) {
                    // Example: with mode 1 and code "0", choosing position 1 sets code "1" without
                    // a restart.
                    if (charsetMode == 1 && !languageCode.equals(_lan)) {
                        languageCode = _lan;
                    } else if (charsetMode == 2) {
                        charsetMode = 1;
                        languageCode = _lan;
                        restartEngine(true);
                        restartState = true;
                    }
                }
            } else {
                /**
                 * 新语言不属于中/英文，编码或语言变化时重启引擎
                 */
                if ((charsetMode == 2 && languageCode.equals(_lan))) {
                    // 语言未变化，无需重启
                } else {
                    if ((charsetMode == 2 && !languageCode.equals(_lan))) {
                        languageCode = _lan;
                        restartEngine(true);
                        restartState = true;
                    } else if (charsetMode == 1) {
                        languageCode = _lan;
                        charsetMode = 2;
                        restartEngine(true);
                        restartState = true;
                    }
                }
            }
        }

        return restartState;
    }


    /**
     * Synchronized, like startRecognition, so the two never run at once on this instance. The
     * engine object is created once and then reused; destroyEngine followed by createEngine
     * rebuilds it with the current language.
     */
    public final synchronized void restartEngine(boolean needStop) {
        if (this.engine == null) {
            this.engine = VoiceEdgRecognizer.createRecognizer(AskApplication.getContext());
        }

        delayMs = 150;
        if (needStop) {
            try {
                this.engine.destroyEngine();
                // After a destroy, the resource load waits 500 ms instead of 150 ms; if
                // destroyEngine throws, the shorter delay stays.
                delayMs = 500;
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        applyEdgeProParams();

        // The result of createEngine (0 means success) goes to onInit; resources are loaded later
        // by message 2, and that outcome goes to onLoadResource.
        int retVal = this.engine.createEngine();

        if (listener != null) {
            listener.onInit(retVal == 0);
        }

        try {
            handler.sendEmptyMessageDelayed(2, delayMs);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Eagerly created shared instance; the public constructor still allows more instances to be
     * made.
     */
    public static SpeechRecognizer2 instance = new SpeechRecognizer2();

    public SpeechRecognizer2() {

    }

    public static SpeechRecognizer2 getInstance() {
        return instance;
    }

    public void setListener(TtsCallback listener) {
        this.listener = listener;
    }


    public void setShortPause(boolean shortPause) {
        this.shortPause = shortPause;
    }

    public synchronized void startRecognition() {
        // Does nothing until restartEngine has created the engine, normally through
        // selectLanguage.
        if (engine == null) {
            return;
        }
        applyEdgeParams();

        startResult = engine.startInst();

        // The result of startInst goes to onStartResult, but recording starts whatever it
        // returned.
        if (listener != null) {
            listener.onStartResult(startResult == 0);
        }

        // Reset before recording starts, so the first chunk of this session is sent with BEGIN.
        isFirstAudio = new AtomicBoolean(true);
        if (recorder == null) {
            recorder = new AudioRecorder();
        }
        try {
            recorder.start(
                    2,
                    16,
                    16000,
                    buffer -> {
                        // Each non-empty buffer goes straight to writeAudio, on whatever thread
                        // the recorder calls back on.
                        if (buffer != null && buffer.length > 0) {
                            writeAudio(buffer, buffer.length);
                        }
                        return null;
                    });
        } catch (Exception e) {
            // If recording cannot start, a listening session is stopped and the exception is
            // passed to onException.
            e.printStackTrace();
            if (engine != null && engine.isListening()) {
                engine.stopInst();
            }
            if (listener != null) {
                listener.onException(e);
            }
        }
    }

    /**
     * Set by restartEngine and read when it schedules the resource load.
     */
    public int delayMs = 150;

    /**
     * The recorder is dropped after stopping, so the next startRecognition creates a new one.
     */
    public void stopRecording() {
        if (recorder != null) {
            int recordStatus = recorder.getRecordingState();

            String message = "recordStatus " + recordStatus;

            recorder.stop();

            recorder = null;

            // The end of audio is sent only when the state read before stopping was 3.
            if (recordStatus == 3) {
                endAudio();
            }
        }
    }
}
