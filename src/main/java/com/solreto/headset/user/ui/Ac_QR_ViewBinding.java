/*
 * Binds the web view field of Ac_QR from the given root view and clears it again on unbind.
 */
package com.solreto.headset.user.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.ProgressWebView;

public class Ac_QR_ViewBinding implements Unbinder {
  public Ac_QR target;

  @UiThread
  public Ac_QR_ViewBinding(Ac_QR target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id, or if that view is not a
    // ProgressWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_QR target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
