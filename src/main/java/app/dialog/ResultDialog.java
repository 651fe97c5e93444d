/*
 * Adds an icon lookup to MessageDialog's views and keeps the same confirm behavior.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreto.headset.R;

/**
 * The outcome of a step (layout dialog_result): an icon over the title and message, and one
 * confirm button that dismisses the dialog until a caller sets its own listener.
 */
public class ResultDialog extends MessageDialog {

    private ImageView iconView;

    public ResultDialog(Context context) {
        super(context, R.layout.dialog_result);
        // Looked up after super has set dialog_result as the content.
        iconView = findViewById(R.id.iv_dialog_icon);
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * The same button as getConfirmButton, under a second name.
     */
    public TextView getConfirmView() {
        return getConfirmButton();
    }
}
