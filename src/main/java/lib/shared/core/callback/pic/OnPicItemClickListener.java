/*
 * One-method callback; PicGridAdapter passes its own list object, so a receiver that changes the
 * list changes the grid's data.
 */
package lib.shared.core.callback.pic;

import android.view.View;

import java.util.ArrayList;

/**
 * Reports a tap on a picture of a grid, with the grid's whole list of picture URLs.
 */
public interface OnPicItemClickListener {
    void onPicItemClick(View view, int position, ArrayList<String> urls);
}
