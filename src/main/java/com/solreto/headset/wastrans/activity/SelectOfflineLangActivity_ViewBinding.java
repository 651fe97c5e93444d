/*
 * Looks up SelectOfflineLangActivity's title, name and list views into its fields and hooks back
 * and btn_search to its onClick; unbind clears them. The click views are kept in this object only
 * so unbind can detach their listeners. unbind works once per binding.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

/**
 * Binds SelectOfflineLangActivity's title, current language and list, and routes back and
 * btn_search to its onClick.
 */
public class SelectOfflineLangActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind so that a second call can be detected.
     */
    private SelectOfflineLangActivity target;

    /**
     * Kept only for unbind. The activity itself gets no field for these views.
     */
    private View backView;
    private View searchView;

    @UiThread
    public SelectOfflineLangActivity_ViewBinding(final SelectOfflineLangActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view is of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The list is looked up by the id rv but stored as recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // Both listeners forward to the same onClick, which must tell back and btn_search apart by
        // id. Debouncing drops a click that comes before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectOfflineLangActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.recyclerView = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
