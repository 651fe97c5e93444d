// Stand-in for the speech engine SDK that app.speech.translate.TranslateRecognizer drives
// (package translation.engine); no registry serves it. Names the engine a callback comes from.
package translation.engine;

public enum EngineSource {
    /** the on-device engine */
    LOCAL,
    /** the network engine */
    CLOUD
}
