/*
 * Connects EditIntroductionInformationActivity's views to its fields and routes clicks on next,
 * skip and back to its onClick. The constructor resolves each required view from source and keeps
 * the three clickable ones so unbind can clear their listeners. unbind then nulls every field it
 * set and may run only once.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class EditIntroductionInformationActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null target marks the bindings as already cleared.
     */
    public EditIntroductionInformationActivity target;

    /**
     * These three references exist only so unbind can detach the click listeners.
     */
    public View rlNextView;
    public View skipView;
    public View backView;

    @UiThread
    public EditIntroductionInformationActivity_ViewBinding(final EditIntroductionInformationActivity target, View source) {
        this.target = target;
        // Binding views to fields explicitly
        target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
        View rlNext = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onClick'");
        target.rlNext = Utils.castView(rlNext, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
        rlNextView = rlNext;
        // The debounced listener forwards to onClick, which branches on the clicked view's id.
        rlNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickview) {
                target.onClick(clickview);
            }
        });
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        View tvSkip = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
        target.tvSkip = Utils.castView(tvSkip, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        skipView = tvSkip;
        tvSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickview) {
                target.onClick(clickview);
            }
        });
        // back has no field on the activity; it is looked up only to attach the click handler.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickview) {
                target.onClick(clickview);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditIntroductionInformationActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }
        // Public field unbinding
        target.etIntroduction = null;
        target.rlNext = null;
        target.tvNext = null;
        target.tvNumber = null;
        target.line = null;
        target.tvSkip = null;
        // Clearing click listeners
        rlNextView.setOnClickListener(null);
        rlNextView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
