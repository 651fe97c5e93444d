/*
 * The constructor looks up each of the dialog's four buttons by id, keeps it in a field and
 * installs a debouncing click listener that forwards to target.onClick. unbind later detaches all
 * four listeners and drops the references, and it may run only once per instance.
 */
package com.solreto.headset.message.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class DeleteConversationDialog_ViewBinding implements Unbinder {
    public DeleteConversationDialog target;

    public View btnDismiss;
    public View btnSkip;
    public View btnDeleteLocal;
    public View btnDeleteBoth;

    @UiThread
    public DeleteConversationDialog_ViewBinding(DeleteConversationDialog target, View view) {
        this.target = target;

        // findRequiredView throws if the id is absent from the inflated layout, naming the quoted
        // method in the message. A layout missing any of the four ids therefore fails here rather
        // than on a click.
        View btnDismiss = Utils.findRequiredView(view, R.id.btn_dismiss, "method 'onClick'");
        this.btnDismiss = btnDismiss;
        // The debouncing base class ignores further clicks until its re-enable runs on the main
        // thread, so a rapid double tap reaches onClick once.
        btnDismiss.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View btnSkip = Utils.findRequiredView(view, R.id.btn_skip, "method 'onClick'");
        this.btnSkip = btnSkip;
        btnSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View btnDeleteLocal = Utils.findRequiredView(view, R.id.btn_delete_local, "method 'onClick'");
        this.btnDeleteLocal = btnDeleteLocal;
        btnDeleteLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View btnDeleteBoth = Utils.findRequiredView(view, R.id.btn_delete_both, "method 'onClick'");
        this.btnDeleteBoth = btnDeleteBoth;
        btnDeleteBoth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listeners capture the target passed to the constructor, not this field, so nulling
        // target alone would not stop clicks. Clearing each listener is what cuts the buttons off
        // from the dialog.
        btnDismiss.setOnClickListener(null);
        btnDismiss = null;
        btnSkip.setOnClickListener(null);
        btnSkip = null;
        btnDeleteLocal.setOnClickListener(null);
        btnDeleteLocal = null;
        btnDeleteBoth.setOnClickListener(null);
        btnDeleteBoth = null;
    }
}
