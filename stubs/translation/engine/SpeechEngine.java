// Stand-in for the speech engine SDK that app.speech.translate.TranslateRecognizer drives
// (package translation.engine); no registry serves it, and an engine is not rebuilt here. This one
// initialises at once and never starts a session: nothing in the app starts one, so stop and
// cancel have nothing to end. destroy reports the shutdown.
package translation.engine;

import android.content.Context;

import translation.engine.callback.EngineListener;

public class SpeechEngine {

    private final Context context;
    private final EngineListener listener;
    private boolean destroyed;

    public SpeechEngine(Context context, EngineListener listener) {
        this.context = context;
        this.listener = listener;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    /** Ends the current session; there is none while idle. */
    public void stop() {
    }

    /** Drops the current session without a result; there is none while idle. */
    public void cancel() {
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (listener != null) {
            listener.onShutdown();
        }
    }
}
