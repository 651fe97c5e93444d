/*
 * Binds the RegisterByPhoneActivity layout into the activity's fields and sends clicks on seven
 * views to the activity's single onClick method. The constructor looks up each required id in the
 * source view and casts it to the field's type. For each clickable view it keeps the raw View in a
 * field of this binding, so its listener can be removed later. unbind may run only once after
 * construction. It nulls the activity's view fields, detaches every listener and drops the
 * references, so the released layout no longer points back at the activity.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class RegisterByPhoneActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected and rejected.
     */
    public RegisterByPhoneActivity target;

    /**
     * These views are kept only so unbind can clear their click listeners. tv_back and
     * btn_register have no field on the activity, so these references are the only way to reach
     * them.
     */
    public View backLayoutView;
    public View registerView;
    public View phoneCloseView;
    public View countryCodeView;
    public View createView;
    public View emailView;
    public View helpView;

    /**
     * Utils.findRequiredView throws when an id is missing from source, and the quoted description
     * names the field or method in the message. A layout change that drops or renames one of these
     * ids therefore fails here at bind time, not later as a null field.
     */
    @UiThread
    public RegisterByPhoneActivity_ViewBinding(final RegisterByPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_country_code, "field 'llCountryCode' and method 'onClick'");
        target.llCountryCode = Utils.castView(view, R.id.ll_country_code, "field 'llCountryCode'", LinearLayout.class);
        countryCodeView = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has been handled, so a double tap runs target.onClick once. Every listener
        // forwards the clicked view, so onClick has to switch on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_phone_close, "field 'ivPhoneClose' and method 'onClick'");
        target.ivPhoneClose = Utils.castView(view, R.id.iv_phone_close, "field 'ivPhoneClose'", ImageView.class);
        phoneCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_create, "field 'rlCreate' and method 'onClick'");
        target.rlCreate = Utils.castView(view, R.id.rl_create, "field 'rlCreate'", RelativeLayout.class);
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onClick'");
        target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // phoneLine is bound as a plain View with no cast, so any view class with this id is
        // accepted.
        target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvTreaty = Utils.findRequiredViewAsType(source, R.id.tv_treaty, "field 'tvTreaty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
        target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.llTreaty = Utils.findRequiredViewAsType(source, R.id.ll_treaty, "field 'llTreaty'", LinearLayout.class);
        // tv_back and btn_register are bound only for click handling, so their description names
        // the method and no field.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        registerView = view;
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
        RegisterByPhoneActivity target = this.target;
        // Clearing target on the first call makes any repeat call stop here instead of writing to
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.llCountryCode = null;
        target.tvCountryCode = null;
        target.ivPhoneClose = null;
        target.rlCreate = null;
        target.tvCreate = null;
        target.rlEmail = null;
        target.phoneLine = null;
        target.scrollView = null;
        target.tvTreaty = null;
        target.tvHelp = null;
        target.checkbox = null;
        target.llTreaty = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        phoneCloseView.setOnClickListener(null);
        phoneCloseView = null;
        createView.setOnClickListener(null);
        createView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
