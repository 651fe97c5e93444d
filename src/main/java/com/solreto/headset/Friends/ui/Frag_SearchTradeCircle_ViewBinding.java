/*
 * ButterKnife binding for Frag_SearchTradeCircle: it looks up the four tab labels as TextViews and
 * stores them on the fragment, and unbind clears them; no click listeners are set.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Frag_SearchTradeCircle_ViewBinding implements Unbinder {
  public Frag_SearchTradeCircle target;

  @UiThread
  public Frag_SearchTradeCircle_ViewBinding(Frag_SearchTradeCircle target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView.
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tvYs'", TextView.class);
    target.tvSq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tvSq'", TextView.class);
    target.tvSr = Utils.findRequiredViewAsType(source, R.id.tv_sr, "field 'tvSr'", TextView.class);
    target.tvGs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tvGs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_SearchTradeCircle target = this.target;
    // Unbinding twice throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYs = null;
    target.tvSq = null;
    target.tvSr = null;
    target.tvGs = null;
  }
}
