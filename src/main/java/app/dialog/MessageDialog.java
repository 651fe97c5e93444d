/*
 * Sets its layout and keeps the shared views in the constructor; a subclass gets the same views by
 * passing a layout with the same ids. Callers fill the views through the getters and may replace
 * the confirm listener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solreto.headset.R;

/**
 * Title, message and one confirm button (layout dialog_message). The button dismisses the dialog
 * until a caller sets its own listener.
 */
public class MessageDialog extends BaseDialog {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private View topDivider;

    public MessageDialog(Context context) {
        this(context, R.layout.dialog_message);
    }

    /**
     * For subclasses with a layout that holds the same ids.
     */
    protected MessageDialog(Context context, int layoutRes) {
        super(context);
        // The content must be set before the lookups below can find anything.
        setContentView(layoutRes);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        topDivider = findViewById(R.id.v_dialog_divider);
        // Only the confirm button is used here, so a layout without it fails at this line; title,
        // message and divider may be missing and then stay null.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls dismiss, not cancel, so no OnCancelListener runs on confirm.
                dismiss();
            }
        });
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * The message under the name the mode fragments read as a Kotlin property (contentView).
     */
    public TextView getContentView() {
        return messageView;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    /**
     * The line between the message and the buttons.
     */
    public View getTopDivider() {
        return topDivider;
    }
}
