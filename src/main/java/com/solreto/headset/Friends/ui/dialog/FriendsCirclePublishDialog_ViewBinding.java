/*
 * Routes clicks on five views (first, bt_cancel, option1, option2, option3) to the single onClick
 * of FriendsCirclePublishDialog through DebouncingOnClickListener, which ignores rapid repeat
 * taps. The dialog declares no bound view fields, so none are assigned. The binding keeps its own
 * reference to each view so unbind can detach the listeners. unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class FriendsCirclePublishDialog_ViewBinding implements Unbinder {
    public FriendsCirclePublishDialog target;

    public View firstView;

    public View cancelView;

    public View option1View;

    public View option2View;

    public View option3View;

    @UiThread
    public FriendsCirclePublishDialog_ViewBinding(FriendsCirclePublishDialog target, View source) {
        this.target = target;

        View view;
        // The "method 'onClick'" text is used only in the error thrown when the id is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.first, "method 'onClick'");
        firstView = view;
        // Each listener captures target and passes the tapped view on, so onClick can pick the
        // action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
              }
            });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
              }
            });
        // option1 to option3 are bound the same way, and the dialog maps them to the numbers 1, 2
        // and 3.
        view = Utils.findRequiredView(source, R.id.option1, "method 'onClick'");
        option1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
              }
            });
        view = Utils.findRequiredView(source, R.id.option2, "method 'onClick'");
        option2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
              }
            });
        view = Utils.findRequiredView(source, R.id.option3, "method 'onClick'");
        option3View = view;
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
        // No local copy of target is taken, because there are no dialog fields to clear. Only the
        // check and the nulling matter here.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;



        // Detaching each listener drops its captured dialog reference, so the five views no longer
        // call into it after unbind.
        firstView.setOnClickListener(null);
        firstView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        option1View.setOnClickListener(null);
        option1View = null;
        option2View.setOnClickListener(null);
        option2View = null;
        option3View.setOnClickListener(null);
        option3View = null;
    }
}
