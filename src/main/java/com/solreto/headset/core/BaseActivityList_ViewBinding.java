/*
 * ButterKnife binding for BaseActivityList: the constructor finds rvData and lay_refresh under
 * source and assigns them to the target's fields. findRequiredViewAsType throws if either is
 * missing or of another type, and unbind clears both fields and the target.
 */
package com.solreto.headset.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class BaseActivityList_ViewBinding implements Unbinder {
  public BaseActivityList target;

  @UiThread
  public BaseActivityList_ViewBinding(BaseActivityList target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'recyclerView'", RecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityList target = this.target;
    // target is nulled before the fields, so a second unbind throws IllegalStateException instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layRefresh = null;
  }
}
