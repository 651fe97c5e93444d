/*
 * Binds ForgotThreeActivity's password field, reset button, reset label and clear icon to views
 * found in an inflated layout. Clicks on the reset button, clear icon and back arrow go to the
 * activity's onClick. Every lookup is required, so the source must contain all five ids. unbind
 * releases the fields and listeners and may run only once.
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

public class ForgotThreeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a second call then throws IllegalStateException.
   */
  public ForgotThreeActivity target;

  public View rlResetView;
  public View ivPasswordCloseView;
  /**
   * Kept only so unbind can detach the back arrow's listener; the activity has no field for it.
   */
  public View backView;

  @UiThread
  public ForgotThreeActivity_ViewBinding(final ForgotThreeActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_reset, "field 'rlReset' and method 'onClick'");
    target.rlReset = Utils.castView(view, R.id.rl_reset, "field 'rlReset'", RelativeLayout.class);
    rlResetView = view;
    // Each debouncing listener drops clicks that follow in quick succession and passes the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_close, "field 'ivPasswordClose' and method 'onClick'");
    target.ivPasswordClose = Utils.castView(view, R.id.iv_password_close, "field 'ivPasswordClose'", ImageView.class);
    ivPasswordCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    ForgotThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.rlReset = null;
    target.tvReset = null;
    target.ivPasswordClose = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // classes.
    rlResetView.setOnClickListener(null);
    rlResetView = null;
    ivPasswordCloseView.setOnClickListener(null);
    ivPasswordCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
