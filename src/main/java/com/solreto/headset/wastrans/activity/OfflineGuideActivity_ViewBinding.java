/*
 * Wires OfflineGuideActivity's annotated fields to views in the given source layout and routes the
 * close view's clicks to its onClick, and unbind reverses this once. The target field doubles as
 * the bound flag: it is non-null between construction and unbind, and a second unbind throws.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class OfflineGuideActivity_ViewBinding implements Unbinder {

  private OfflineGuideActivity target;

  private View viewClose;

  @UiThread
  public OfflineGuideActivity_ViewBinding(final OfflineGuideActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the layout lacks the id or
    // if the view is of another type.
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRemember = Utils.findRequiredViewAsType(source, R.id.iv_remember, "field 'ivRemember'", ImageView.class);
    target.llRemember = Utils.findRequiredView(source, R.id.ll_remember, "field 'llRemember'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineGuideActivity target = this.target;
    // Guards against a double unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvContent = null;
    target.ivRemember = null;
    target.llRemember = null;

    // The listener is detached so the close view no longer holds a reference back to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
