/*
 * Reuses MessageDialog's setup with a layout that adds a cancel button and a divider. Title,
 * message and confirm come from the parent, and the left and right getters only return the same
 * views again.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solreto.headset.R;

/**
 * Title, message and two buttons, cancel on the left and confirm on the right (layout
 * dialog_confirm). Cancel cancels and confirm dismisses until a caller sets its own listeners.
 */
public class ConfirmDialog extends MessageDialog {

    private TextView cancelButton;
    private View bottomDivider;

    public ConfirmDialog(Context context) {
        super(context, R.layout.dialog_confirm);
        // Looked up after super has set dialog_confirm as the content, so these ids must be in
        // that layout.
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        bottomDivider = findViewById(R.id.v_dialog_button_divider);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls cancel rather than dismiss, so a caller's OnCancelListener runs too.
                cancel();
            }
        });
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    /**
     * The two buttons under the names the mode fragments read as Kotlin properties (leftView,
     * rightView).
     */
    public TextView getLeftView() {
        return cancelButton;
    }

    public TextView getRightView() {
        return getConfirmButton();
    }

    /**
     * The line between the two buttons.
     */
    public View getBottomDivider() {
        return bottomDivider;
    }
}
