/*
 * Binds the toast_tv TextView into a ToastUtil.ViewHolder and nulls it again on unbind.
 */
package com.solreto.headset.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class ToastUtil$ViewHolder_ViewBinding implements Unbinder {
  public ToastUtil.ViewHolder target;

  @UiThread
  public ToastUtil$ViewHolder_ViewBinding(ToastUtil.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if the toast layout has no TextView with id toast_tv.
    target.toastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastUtil.ViewHolder target = this.target;
    // unbind can run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toastTv = null;
  }
}
