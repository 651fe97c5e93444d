/*
 * Drives a SpeechEngine and forwards its callbacks to a SpeechListener with speechType 1. Every
 * result carries the current targetLanguage, and isLangAuto is always false. The constructor
 * builds one EngineListener and wraps it in an EngineListenerAdapter, and every engine made by
 * restartEngine receives that same adapter. When the engine reports an error, it is cancelled,
 * destroyed and recreated before the error reaches the listener. busy marks an ongoing machine
 * translation and is cleared on init failure and on error.
 */
package app.speech.translate;

import com.solreto.headset.AskApplication;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import app.speech.core.SpeechListener;

import translation.engine.EngineSource;
import translation.engine.SpeechEngine;
import translation.engine.callback.EngineListener;
import translation.engine.callback.EngineListenerAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class TranslateRecognizer {
    public String tag = TranslateRecognizer.class.getSimpleName();
    public SpeechEngine engine;
    public EngineListener callback;
    public EngineListenerAdapter engineAdapter;
    public SpeechListener listener;
    public TranslateLanModel targetLanguage;

    /**
     * 是否正在机翻
     */
    public AtomicBoolean busy = new AtomicBoolean(false);

    public static TranslateRecognizer getInstance() {
        return instance;
    }

    public static TranslateRecognizer instance = new TranslateRecognizer();

    public TranslateRecognizer() {
        callback = new EngineListener() {


            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed(EngineSource engineSource) {
                busy.set(false);
                if (listener != null) {
                    listener.onStop(1);
                }
            }

            @Override
            public void onShutdown() {

            }

            @Override
            public void onAudioData(byte[] data, int offset, int length) {
            }

            @Override
            public void onError(int code, int error, String det, EngineSource engineSource) {
                busy.set(false);
                // The order is cancel, then release, then restart. Because releaseEngine sets the
                // field to null, restartEngine builds the new engine without destroying anything a
                // second time.
                if (TranslateRecognizer.this.engine != null) {
                    TranslateRecognizer.this.engine.cancel();
                }
                if (engine != null) {
                    releaseEngine();
                    restartEngine();
                }
                if (listener != null) {
                    listener.onError(1, code, det);
                }
            }

            @Override
            public void onReady() {

            }

            @Override
            public void onPartialResult(String[] text, EngineSource engineSource1) {

                // Null or empty arrays are ignored. Only the first string is used, with newlines
                // removed so the text stays on one line.
                if (text == null || text.length <= 0) return;
                String s = text[0].replace("\n", "");
                if (listener != null) {
                    // Partial results are sent as non-final and are tagged with targetLanguage,
                    // which stays null until it is set.
                    listener.onResult(1, false, s, false, targetLanguage);
                }

            }

            @Override
            public void onEvent(int symbol, int type) {


            }

            @Override
            public void onStopped() {
                if (listener != null) {
                    listener.onStop(1);
                }
            }

            @Override
            public void onFinalResult(String[] text, EngineSource engineSource1) {

                if (text == null || text.length <= 0) return;
                String s = text[0].replace("\n", "");

                if (listener != null) {
                    listener.onResult(1, true, s, false, targetLanguage);
                }

            }


            @Override
            public void onIdle() {

            }

            @Override
            public void onText(String text) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSpeechStart() {
                if (listener != null) {
                    listener.onStart2(1);

                }
            }

            


        };


        engineAdapter = new EngineListenerAdapter(callback);

    }




    /**
     * Synchronized so that concurrent restarts do not interleave. The old engine is dropped even
     * if destroy throws. If the new engine's constructor throws, the field is left null.
     */
    public synchronized void restartEngine() {
        try {
            if (engine != null) {
                try {
                    this.engine.destroy();
                    engine = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each new engine gets the shared adapter, so all of them report to the same
            // callbacks.
            engine = new SpeechEngine(AskApplication.getContext(), engineAdapter);
        } catch (Exception t) {
            engine = null;
        }

    }




    /**
     * Stops the current engine but keeps it, unlike releaseEngine, which destroys it and clears
     * the field.
     */
    public void stopEngine() {
        if (engine != null) engine.stop();
    }

    /**
     * Exceptions from destroy are swallowed, and the field is cleared whether or not destroy
     * succeeded.
     */
    public void releaseEngine() {
        if (engine != null) {
            try {
                engine.destroy();
            } catch (Exception e) {}
            engine = null;
        }
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }
}
