/*
 * Pins a full-width panel to the top edge and picks its text by a type number. It watches its own
 * window focus: the first loss marks that another window came over it, and the next gain closes
 * it. If it never loses focus, it stays open until a touch outside or until the caller dismisses
 * it.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solreto.headset.R;

/**
 * Guide shown at the top of the screen while the system asks for a permission, saying what the
 * permission is for. It closes itself once the system prompt is answered (the dialog gets the
 * focus back), or on a touch outside it.
 */
public class PermissionDialog extends BaseDialog {

    private TextView titleView;
    private TextView messageView;
    /**
     * Set on the first focus loss and never reset, so a dialog shown again closes on its first
     * focus gain; use a new dialog for each request.
     */
    private boolean focusLost;

    public PermissionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_permission);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 1 microphone, 2 Bluetooth, 3 camera, 4 nearby devices (Bluetooth scan and connect). Any
     * other type keeps the layout's text.
     */
    public void setPermissionType(int type) {
        // Type 3 shows the camera texts; type 0 leaves whatever the layout or an earlier call set.
        switch (type) {
            case 1:
                titleView.setText(R.string.permission_guide_audio_title);
                messageView.setText(R.string.permission_guide_audio_desc);
                break;
            case 2:
                titleView.setText(R.string.permission_guide_bluetooth_title);
                messageView.setText(R.string.permission_guide_bluetooth_desc);
                break;
            case 3:
                titleView.setText(R.string.permission_guide_camera_title);
                messageView.setText(R.string.permission_guide_camera_desc);
                break;
            case 4:
                titleView.setText(R.string.permission_guide_nearby_title);
                messageView.setText(R.string.permission_guide_nearby_desc);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system prompt takes the focus from this dialog; getting it back means it was answered.
        if (!hasFocus) {
            focusLost = true;
        } else if (focusLost) {
            // Calls dismiss, not cancel, so an OnCancelListener runs only for a touch outside.
            dismiss();
        }
    }
}
