/*
 * Binds RegisterOneActivity's four view fields and sends clicks on tv_resend and back to its
 * onClick. The constructor fails as soon as a required id is missing from the layout. unbind,
 * allowed only once, nulls the fields and removes both listeners so the released layout no longer
 * references the activity.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.VerificationCodeInput;

public class RegisterOneActivity_ViewBinding implements Unbinder {
    public RegisterOneActivity target;

    public View backView;
    public View resendView;

    @UiThread
    public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        // The view is cast to the project's VerificationCodeInput, so the layout view with this id
        // must be that class or a subclass of it.
        target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCodeInput'", VerificationCodeInput.class);
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClick'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The resend and back listeners both call the same onClick, which tells them apart
                // by view id.
                target.onClick(v);
            }
        });
        // back has no field on the activity. backView is the only reference to it, kept so unbind
        // can clear its listener.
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
        RegisterOneActivity target = this.target;
        // target is set to null on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitle2 = null;
        target.verificationCodeInput = null;
        target.tvResend = null;

        resendView.setOnClickListener(null);
        resendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
