/*
 * Binds FriendsMore's root and release views from a view tree and routes their clicks to
 * FriendsMore.onClick, and unbind undoes both. It keeps its own references to the two views so
 * their listeners can still be removed after the target's fields are nulled.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class FriendsMore_ViewBinding implements Unbinder {
    public FriendsMore target;

    public View viewRoot;
    public View viewRelease;

    @UiThread
    public FriendsMore_ViewBinding(FriendsMore target, View source) {
        this.target = target;

        View view;
        // Throws if the tree has no view with this id; the text names the field and method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
        target.root = view;
        viewRoot = view;
        // A debounced listener, so a rapid second tap is dropped instead of running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onClick'");
        target.release = view;
        viewRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsMore target = this.target;
        // A second unbind call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.release = null;

        // Uses the binding's own view references because target.root and target.release are
        // already null at this point.
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewRelease.setOnClickListener(null);
        viewRelease = null;
    }
}
