// Stand-in for the speech engine SDK that app.speech.translate.TranslateRecognizer drives
// (package translation.engine); no registry serves it. Forwards every engine callback to the
// wrapped listener, so one listener can be handed to each new engine.
package translation.engine.callback;

import translation.engine.EngineSource;

public class EngineListenerAdapter implements EngineListener {

    private final EngineListener listener;

    public EngineListenerAdapter(EngineListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInitSuccess() {
        if (listener != null) listener.onInitSuccess();
    }

    @Override
    public void onInitFailed(EngineSource engineSource) {
        if (listener != null) listener.onInitFailed(engineSource);
    }

    @Override
    public void onShutdown() {
        if (listener != null) listener.onShutdown();
    }

    @Override
    public void onAudioData(byte[] data, int offset, int length) {
        if (listener != null) listener.onAudioData(data, offset, length);
    }

    @Override
    public void onError(int code, int error, String det, EngineSource engineSource) {
        if (listener != null) listener.onError(code, error, det, engineSource);
    }

    @Override
    public void onReady() {
        if (listener != null) listener.onReady();
    }

    @Override
    public void onPartialResult(String[] text, EngineSource engineSource) {
        if (listener != null) listener.onPartialResult(text, engineSource);
    }

    @Override
    public void onEvent(int symbol, int type) {
        if (listener != null) listener.onEvent(symbol, type);
    }

    @Override
    public void onStopped() {
        if (listener != null) listener.onStopped();
    }

    @Override
    public void onFinalResult(String[] text, EngineSource engineSource) {
        if (listener != null) listener.onFinalResult(text, engineSource);
    }

    @Override
    public void onIdle() {
        if (listener != null) listener.onIdle();
    }

    @Override
    public void onText(String text) {
        if (listener != null) listener.onText(text);
    }

    @Override
    public void onFinished() {
        if (listener != null) listener.onFinished();
    }

    @Override
    public void onSpeechStart() {
        if (listener != null) listener.onSpeechStart();
    }
}
