/*
 * Moves the window to the bottom edge in the constructor; size and content are left to the caller.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/**
 * A plain dialog that sits at the bottom of the screen; callers set their own content view on it
 * (the privacy consent of Ac_LoginOrRegister and FunctionHomeActivity, sized to the display).
 */
public class BottomDialog extends BaseDialog {

    public BottomDialog(Context context) {
        super(context);
        Window window = getWindow();
        // Without a window, the position stays as the style gives it.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
