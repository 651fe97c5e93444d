/*
 * Binds RegisterTwoActivity's password field, next button, next label and clear icon. Clicks on
 * rl_next, iv_password_close and back all go to the activity's onClick, which tells them apart by
 * view id. The constructor fails as soon as a required id is missing. unbind, allowed only once,
 * nulls the activity's fields, removes all three listeners and drops the views it kept.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class RegisterTwoActivity_ViewBinding implements Unbinder {
    public RegisterTwoActivity target;

    public View backView;
    public View passwordCloseView;
    public View nextView;

    @UiThread
    public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view, so a layout view of another class
        // fails here with the quoted field name in the message.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onClick'");
        target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The debouncing listener suppresses repeated quick taps, so one tap on rl_next
                // submits the registration only once.
                target.onClick(v);
            }
        });
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_password_close, "field 'ivPasswordClose' and method 'onClick'");
        target.ivPasswordClose = Utils.castView(view, R.id.iv_password_close, "field 'ivPasswordClose'", ImageView.class);
        passwordCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back is bound only for its click and has no field on the activity, so backView is the
        // only reference kept to it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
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
        RegisterTwoActivity target = this.target;
        // Setting target to null on the first call makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.rlNext = null;
        target.tvNext = null;
        target.ivPasswordClose = null;

        nextView.setOnClickListener(null);
        nextView = null;
        passwordCloseView.setOnClickListener(null);
        passwordCloseView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
