/*
 * Callbacks for a speech session's start, stop, errors and text results; speechType tags the
 * sender (3 cloud recognizer, 1 translation engine).
 */
package app.speech.core;

import com.solreto.headset.wastrans.bean.TranslateLanModel;

public interface SpeechListener {
    void onStart2(int speechType);

    void onStop(int speechType);

    void onError(int speechType, int code,String message);

    void onResult(int speechType, boolean isFinal,String result,boolean isLangAuto, TranslateLanModel languageModel);

}
