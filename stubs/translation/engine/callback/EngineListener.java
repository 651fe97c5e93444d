// Stand-in for the speech engine SDK that app.speech.translate.TranslateRecognizer drives
// (package translation.engine); no registry serves it. The engine's callbacks, as
// TranslateRecognizer implements them.
package translation.engine.callback;

import translation.engine.EngineSource;

public interface EngineListener {

    void onInitSuccess();

    void onInitFailed(EngineSource engineSource);

    void onShutdown();

    void onAudioData(byte[] data, int offset, int length);

    void onError(int code, int error, String det, EngineSource engineSource);

    void onReady();

    void onPartialResult(String[] text, EngineSource engineSource);

    void onEvent(int symbol, int type);

    void onStopped();

    void onFinalResult(String[] text, EngineSource engineSource);

    void onIdle();

    void onText(String text);

    void onFinished();

    void onSpeechStart();
}
