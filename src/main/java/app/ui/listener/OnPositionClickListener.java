/*
 * Callback for a click on an item, identified only by its position.
 */
package app.ui.listener;

import android.view.View;

public interface OnPositionClickListener {
    void onItemClick(View view, int position);
}
