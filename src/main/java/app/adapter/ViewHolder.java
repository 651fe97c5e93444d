/*
 * Caches a row's child views by id so findViewById runs once per id; a null lookup is stored but
 * searched again on the next call.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    public View itemView;
    public SparseArray<View> views = new SparseArray();

    public ViewHolder(View view) {
        this.itemView = view;
    }

    public <T extends View> T findView(int i) {
        View view = (View) this.views.get(i);
        if (view == null) {
            view = this.itemView.findViewById(i);
            this.views.put(i, view);
        }
        return (T) view;
    }
}
