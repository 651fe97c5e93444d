/*
 * Connects ForgotPhoneActivity's view fields to an inflated layout and routes clicks on four views
 * to its onClick, then undoes both in unbind. Every lookup is a required one, so the source view
 * must already hold each listed id. unbind may run only once, and it drops both the activity's
 * view references and the listeners.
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

public class ForgotPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  public ForgotPhoneActivity target;

  /**
   * Click targets are kept here only so unbind can detach their listeners; backView and
   * countryCodeView have no matching field in the activity.
   */
  public View rlVerifyAccountView;
  public View ivPhoneCloseView;
  public View backView;
  public View countryCodeView;

  @UiThread
  public ForgotPhoneActivity_ViewBinding(final ForgotPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_verify_account, "field 'rlVerifyAccount' and method 'onClick'");
    target.rlVerifyAccount = Utils.castView(view, R.id.rl_verify_account, "field 'rlVerifyAccount'", RelativeLayout.class);
    rlVerifyAccountView = view;
    // ButterKnife's debouncing listener drops clicks that follow in quick succession, then hands
    // the view to onClick, whose switch tells the four ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerifyAccount = Utils.findRequiredViewAsType(source, R.id.tv_verify_account, "field 'tvVerifyAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_close, "field 'ivPhoneClose' and method 'onClick'");
    target.ivPhoneClose = Utils.castView(view, R.id.iv_phone_close, "field 'ivPhoneClose'", ImageView.class);
    ivPhoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.accountLine = Utils.findRequiredView(source, R.id.account_line, "field 'accountLine'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_country_code, "method 'onClick'");
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.rlVerifyAccount = null;
    target.tvVerifyAccount = null;
    target.ivPhoneClose = null;
    target.tvCountryCode = null;
    target.accountLine = null;

    // Listeners are removed so the views stop reaching the activity through the anonymous listener
    // classes.
    rlVerifyAccountView.setOnClickListener(null);
    rlVerifyAccountView = null;
    ivPhoneCloseView.setOnClickListener(null);
    ivPhoneCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
  }
}
