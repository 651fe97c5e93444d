/*
 * Binds GuideDialog's containeraa to the required view with id container inside the given root,
 * and clears that field again on unbind.
 */
package com.solreto.headset.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.navigation.ui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideDialog_ViewBinding implements Unbinder {
  public GuideDialog target;

  @UiThread
  public GuideDialog_ViewBinding(GuideDialog target, View source) {
    this.target = target;

    target.containeraa = Utils.findRequiredView(source, R.id.container, "field 'containeraa'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDialog target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containeraa = null;
  }
}
