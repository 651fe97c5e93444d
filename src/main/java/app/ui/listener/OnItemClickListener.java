/*
 * Callback for a click on an item, given its view and its T.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T t);
}
