/*
 * One-method callback; the item arrives as Object, so receivers cast it to the list's element
 * type.
 */
package core.shared.app.common.listener;

import android.view.View;

/**
 * Reports a tap on an item of a picture or choice list: the view, its position and the item.
 */
public interface PhotoItemListener {
    void onItemClick(View view, int position, Object item);
}
