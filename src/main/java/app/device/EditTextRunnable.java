/*
 * Abstract Runnable holding an EditText, set in the constructor, for a subclass's run() to act on.
 */
package app.device;

import android.widget.EditText;

public abstract class EditTextRunnable implements Runnable {

    public EditText editText;

    public EditTextRunnable(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }
}
