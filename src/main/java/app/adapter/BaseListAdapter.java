/*
 * Base list adapter that inflates the subclass's row layout only when no recycled view is passed
 * in, stores a ViewHolder in that view's tag, and then calls bindView for every position, whether
 * the view is new or recycled.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public ArrayList<T> items;

    public BaseListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        // A null list becomes an empty one; otherwise the entries are copied, so later edits to
        // the caller's list do not reach the adapter.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public abstract int getLayoutId();

    public abstract View bindView(int i, View view, ViewHolder viewHolder);

    public Object getItem(int i) {
        if (this.items == null)
            return null;
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(this.context, getLayoutId(), null);
            viewHolder = new ViewHolder((View) view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindView(i, view, viewHolder);
        return view;
    }
}
