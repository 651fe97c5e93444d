package app.tts.callback;

/**
 * Callback for one synthesis and playback run. onSpeakingChanged reports true when playback starts
 * and false when it finishes. SpeechRecognizer2 reports its offline recognition through the same
 * interface (onInit, onLoadResource, onStartResult, onSpeechBegin, onResult, onSpeechEnd, onError,
 * onException); the playback-only methods do nothing unless overridden.
 */
public interface TtsCallback {

    /**
     * <p>开始播放或者合成</p>
     */
    default void onStart() {
    }

    /**
     * @param speaking true开始播放  false 播放完成
     */
    default void onSpeakingChanged(boolean speaking) {
    }

    /**
     * @param result  返回文字结果
     * @param isFinal 是否最终结果
     */
    void onResult(String result, boolean isFinal);

    /**
     * @param lastPack true pcm合成已完成
     */
    default void onCancelled(boolean lastPack) {
    }

    /**
     * @param lastPack true pcm合成已完成
     */
    default void onComplete(boolean lastPack) {
    }

    /**
     * @param e 合成过程中异常
     */
    void onException(Exception e);

    /**
     * @param errorCode 错误码
     */
    void onError(int errorCode);


    /**
     * <p>合成播放结束</p>
     */
    default void onEnd() {
    }

    /**
     * <p>离线识别引擎创建结果</p>
     */
    void onInit(boolean success);

    /**
     * <p>识别资源加载结果</p>
     */
    void onLoadResource(boolean success);

    /**
     * <p>开始识别结果</p>
     */
    void onStartResult(boolean success);

    /**
     * <p>第一段音频写入</p>
     */
    void onSpeechBegin();

    /**
     * <p>音频结束</p>
     */
    void onSpeechEnd();

}
