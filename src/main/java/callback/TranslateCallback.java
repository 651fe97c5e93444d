/*
 * Listener for a translation session: full results and speaker-tagged segments, each marked final
 * or partial and carrying a wrap id, plus listening, playing, loading, completion and close
 * events.
 */
package callback;

import com.solreto.headset.wastrans.bean.TranslateLanModel;

public interface TranslateCallback {

    void onTranslateResult(TranslateLanModel language, String text, boolean isFinal, int wrapId);

    void onTranslateSegment(TranslateLanModel language, String text, String speakerTag, boolean isFinal, int wrapId, boolean isFirstSegment);

    void onListening(boolean listening);

    void onPlaying(boolean playing);

    void onLoading(boolean loading);

    void onStateChanged(boolean loading, boolean playing);

    void onTranslateComplete();

    void onCloseRequest();

}
