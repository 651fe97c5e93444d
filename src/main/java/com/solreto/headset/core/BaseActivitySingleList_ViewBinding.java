/*
 * ButterKnife binding for BaseActivitySingleList: the constructor finds rvData under source as a
 * RecyclerView, throwing if it is absent or of another type, and unbind clears it.
 */
package com.solreto.headset.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class BaseActivitySingleList_ViewBinding implements Unbinder {
  public BaseActivitySingleList target;

  @UiThread
  public BaseActivitySingleList_ViewBinding(BaseActivitySingleList target, View source) {
    this.target = target;

    target.rlData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rlData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivitySingleList target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlData = null;
  }
}
