/*
 * Binds the close, contentHint and complete fields of CompletionInfoDialog to views in source.
 * Clicks on close and complete go to the dialog's onClick through DebouncingOnClickListener, which
 * ignores rapid repeat taps. The two clickable views are also kept in closeView and completeView,
 * because unbind must detach their listeners after the dialog fields are nulled.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class CompletionInfoDialog_ViewBinding implements Unbinder {
    public CompletionInfoDialog target;

    public View closeView;

    public View completeView;

    @UiThread
    public CompletionInfoDialog_ViewBinding(CompletionInfoDialog target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once, cast to its widget type for the dialog field, and
        // kept as a plain View so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // contentHint is not clickable, so only its field is bound.
        target.contentHint = Utils.findRequiredViewAsType(source, R.id.content_hint, "field 'contentHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
        completeView = view;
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
        CompletionInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of touching cleared views.
        this.target = null;

        target.close = null;
        target.contentHint = null;
        target.complete = null;

        // Removing the listeners drops their captured reference to the dialog, so the views no
        // longer reach it after unbind.
        closeView.setOnClickListener(null);
        closeView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
