/*
 * Butter Knife binding for ForgotEmailActivity. It finds the email field, the verify button and
 * its label, the clear icon and the back icon in the source view, fills the activity's fields, and
 * sends clicks on verify, clear and back to onClick through debouncing listeners. unbind sets
 * those fields to null, removes the three click listeners and throws if it is called a second
 * time.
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

public class ForgotEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind so that a repeated call can be detected.
   */
  private ForgotEmailActivity target;

  private View viewRlVerifyAccount;

  private View viewIvEmailClose;

  private View viewIvBack;

  @UiThread
  public ForgotEmailActivity_ViewBinding(final ForgotEmailActivity target, View source) {
    this.target = target;

    View view;
    // The email field gets no click handler here; the activity attaches its text and focus
    // listeners in initData.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_verify_account, "field 'rlVerifyAccount' and method 'onClick'");
    target.rlVerifyAccount = Utils.castView(view, R.id.rl_verify_account, "field 'rlVerifyAccount'", RelativeLayout.class);
    viewRlVerifyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerifyAccount = Utils.findRequiredViewAsType(source, R.id.tv_verify_account, "field 'tvVerifyAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_email_close, "field 'ivEmailClose' and method 'onClick'");
    target.ivEmailClose = Utils.castView(view, R.id.iv_email_close, "field 'ivEmailClose'", ImageView.class);
    viewIvEmailClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field, only a click route, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    ForgotEmailActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.rlVerifyAccount = null;
    target.tvVerifyAccount = null;
    target.ivEmailClose = null;

    viewRlVerifyAccount.setOnClickListener(null);
    viewRlVerifyAccount = null;
    viewIvEmailClose.setOnClickListener(null);
    viewIvEmailClose = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
