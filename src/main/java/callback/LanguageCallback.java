/*
 * Callback that receives either a chosen translation language or a chosen wrap language mode.
 */
package callback;

import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.bean.WrapLangMode;

public interface LanguageCallback {

    void onLanguageSelected(TranslateLanModel lan);

    void onWrapModeSelected(WrapLangMode wrapLangMode);

}
