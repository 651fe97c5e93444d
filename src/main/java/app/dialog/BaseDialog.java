/*
 * Applies BaseDialogStyle in the one constructor every subclass calls, and offers a confirm hook
 * that finds its button by id at call time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.solreto.headset.R;

/**
 * Base of the app's plain dialogs: no title bar, a white panel as the window background. Callers
 * either set their own content view on it or use one of the subclasses with a fixed layout.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    /**
     * Hands the listener to the content's confirm button (id tv_dialog_confirm). Content without
     * that button drops it; subclasses with another button override this.
     */
    public void setSureListener(View.OnClickListener onClickListener) {
        // The button is looked up on each call, so call this after the content view is set.
        View confirm = findViewById(R.id.tv_dialog_confirm);
        if (confirm != null) {
            confirm.setOnClickListener(onClickListener);
        }
    }
}
