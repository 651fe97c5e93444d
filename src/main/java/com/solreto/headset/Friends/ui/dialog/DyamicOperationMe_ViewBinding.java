/*
 * Binds the bt_cancel, bt_share and bt_delete fields of DyamicOperationMe to views in source, and
 * routes all three clicks to the dialog's single onClick through DebouncingOnClickListener, which
 * ignores rapid repeat taps. Each view is also kept in cancelView, shareView or deleteView, so
 * unbind can null the dialog fields and detach every listener. unbind works once, and a second
 * call throws IllegalStateException.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class DyamicOperationMe_ViewBinding implements Unbinder {
    public DyamicOperationMe target;

    public View cancelView;

    public View shareView;

    public View deleteView;

    @UiThread
    public DyamicOperationMe_ViewBinding(DyamicOperationMe target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the error text if the
        // id is missing. castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
        target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
        cancelView = view;
        // Every button gets its own listener, and all of them call target.onClick, which tells the
        // buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share, "field 'bt_share' and method 'onClick'");
        target.bt_share = Utils.castView(view, R.id.bt_share, "field 'bt_share'", Button.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same steps for delete: required lookup, Button cast, stored for unbind, debounced click
        // forwarded to the dialog.
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'onClick'");
        target.bt_delete = Utils.castView(view, R.id.bt_delete, "field 'bt_delete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DyamicOperationMe target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw, before any field or listener is
        // touched.
        this.target = null;

        target.bt_cancel = null;
        target.bt_share = null;
        target.bt_delete = null;

        // Detaching the listeners drops their captured dialog reference, so the buttons no longer
        // call into it after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
