/*
 * Binds SelectLangActivity's fields to views found under source. Clicks on the search box, the
 * cancel text and the back view are sent to the activity's onClick through debouncing listeners.
 * The search box and the cancel text are both a field and a click target, so each is looked up
 * once, cast into its field, and then kept for later listener removal. unbind reverses all of this
 * once, clearing the seven fields and detaching the three listeners; any later call throws.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class SelectLangActivity_ViewBinding implements Unbinder {
    private SelectLangActivity target;

    private View searchInputView;
    private View searchCancelView;
    private View backView;

    @UiThread
    public SelectLangActivity_ViewBinding(final SelectLangActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the layout lacks the id or the
        // view has a different type.
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rlData'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.historyRv = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'historyRv'", RecyclerView.class);
        target.commonRv = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'commonRv'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        // castView checks the view already found against EditText instead of searching again, and
        // fails with the quoted field name if the type differs.
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        searchInputView = view;
        // A click on the search box reaches onClick, which requests focus; the activity shows the
        // cancel text in response to that focus change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rlSearchData = Utils.findRequiredViewAsType(source, R.id.rl_search_data, "field 'rlSearchData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onClick'");
        target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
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
        SelectLangActivity target = this.target;
        // Guards against a second unbind: target is cleared before the fields are, so a repeated
        // call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlData = null;
        target.tvTitle = null;

        target.historyRv = null;
        target.commonRv = null;

        target.etSearch = null;
        target.rlSearchData = null;
        target.tvSearchCancel = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // callbacks into the activity.
        searchInputView.setOnClickListener(null);
        searchInputView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
