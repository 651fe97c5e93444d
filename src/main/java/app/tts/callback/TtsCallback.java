package app.tts.callback;

/**
 * Callback for one synthesis and playback run. onSpeakingChanged reports true when playback starts
 * and false when it finishes.
 */
public interface TtsCallback {

    /**
     * <p>开始播放或者合成</p>
     */
    void onStart();

    /**
     * @param speaking true开始播放  false 播放完成
     */
    void onSpeakingChanged(boolean speaking);

    /**
     * @param result  返回文字结果
     * @param isFinal 是否最终结果
     */
    void onResult(String result, boolean isFinal);

    /**
     * @param lastPack true pcm合成已完成
     */
    void onCancelled(boolean lastPack);

    /**
     * @param lastPack true pcm合成已完成
     */
    void onComplete(boolean lastPack);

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
    void onEnd();

}
