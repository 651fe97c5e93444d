/*
 * ButterKnife binding for Frag_SearchContent: the constructor finds the four tab labels in the
 * inflated view, stores them on the fragment and sends their clicks to its onClick. unbind
 * reverses this, clearing the fragment's fields and each label's listener.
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

public class Frag_SearchContent_ViewBinding implements Unbinder {
  public Frag_SearchContent target;

  /**
   * Raw views kept here so that unbind can remove their click listeners after the fragment's own
   * fields are cleared.
   */
  public View tvYsView;

  public View tvSqView;

  public View tvSrView;

  public View tvGsView;

  @UiThread
  public Frag_SearchContent_ViewBinding(final Frag_SearchContent target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_ys; the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_ys, "field 'tvYs' and method 'onClick'");
    target.tvYs = Utils.castView(view, R.id.tv_ys, "field 'tvYs'", TextView.class);
    tvYsView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sq, "field 'tvSq' and method 'onClick'");
    target.tvSq = Utils.castView(view, R.id.tv_sq, "field 'tvSq'", TextView.class);
    tvSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sr, "field 'tvSr' and method 'onClick'");
    target.tvSr = Utils.castView(view, R.id.tv_sr, "field 'tvSr'", TextView.class);
    tvSrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gs, "field 'tvGs' and method 'onClick'");
    target.tvGs = Utils.castView(view, R.id.tv_gs, "field 'tvGs'", TextView.class);
    tvGsView = view;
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
    Frag_SearchContent target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYs = null;
    target.tvSq = null;
    target.tvSr = null;
    target.tvGs = null;

    // Removing the listener stops later taps on a retained view from reaching the unbound
    // fragment.
    tvYsView.setOnClickListener(null);
    tvYsView = null;
    tvSqView.setOnClickListener(null);
    tvSqView = null;
    tvSrView.setOnClickListener(null);
    tvSrView = null;
    tvGsView.setOnClickListener(null);
    tvGsView = null;
  }
}
