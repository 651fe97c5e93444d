/*
 * Connects `Ac_Splash` to its layout: the pager and indicator fields are filled by looking up
 * their view ids in the source view, and `unbind` clears them again. Each lookup is required and
 * is typed to the field's class.
 */
package com.solreto.headset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.weight.circleIndicator.CircleIndicator;

public class Ac_Splash_ViewBinding implements Unbinder {
  public Ac_Splash target;

  @UiThread
  public Ac_Splash_ViewBinding(Ac_Splash target, View source) {
    this.target = target;

    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Splash target = this.target;
    // Calling `unbind` a second time fails here, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPager = null;
    target.indicator = null;
  }
}
