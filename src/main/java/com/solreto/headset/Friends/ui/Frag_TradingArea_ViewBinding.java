/*
 * Connects Frag_TradingArea's three view fields to the inflated layout and routes debounced clicks
 * on the release view to its onClick. unbind nulls those fields and detaches the listener again.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Frag_TradingArea_ViewBinding implements Unbinder {
  public Frag_TradingArea target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  public View view2131297161;

  @UiThread
  public Frag_TradingArea_ViewBinding(final Frag_TradingArea target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so binding fails early.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onClick'");
    target.llRelease = view;
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frag_TradingArea target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.llRelease = null;
    target.tvInfo = null;

    view2131297161.setOnClickListener(null);
    view2131297161 = null;
  }
}
