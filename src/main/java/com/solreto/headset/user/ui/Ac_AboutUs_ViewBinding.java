/*
 * Wires Ac_AboutUs's view fields and click handler in the ButterKnife style, and undoes that
 * wiring on `unbind`. The constructor looks up the required views in `source`, stores them in the
 * target's fields, and routes clicks on both link views to `target.onClick`. The two clickable
 * views are kept here so that `unbind` can detach their listeners after the target is released.
 */
package com.solreto.headset.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_AboutUs_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second `unbind` call is detected.
   */
  public Ac_AboutUs target;

  public View viewUserAgreement;

  public View viewPrivacyPolicy;

  @UiThread
  public Ac_AboutUs_ViewBinding(final Ac_AboutUs target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // One lookup serves both the field and the click listener. The description string names both
    // so that a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    viewUserAgreement = view;
    // DebouncingOnClickListener passes the clicked view on, so `onClick` can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The privacy link has no field on the target. Only its listener is wired, and the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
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
    Ac_AboutUs target = this.target;
    // Unbinding twice is rejected instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tvUserAgreement = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so the activity is
    // not kept reachable through its views.
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
