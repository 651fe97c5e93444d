/*
 * Callback for a list item's checked state changing, given its position.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemCheckListener {
    void onItemCheckChanged(View view, int position, boolean isChecked);
}
