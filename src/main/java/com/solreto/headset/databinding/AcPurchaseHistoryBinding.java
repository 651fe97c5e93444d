/*
 * Gives code that shows the purchase list typed access to three of the layout's views and one
 * bindable click listener. Callers get an instance from inflate, which inflates the layout
 * resource and returns the concrete subclass. The view fields are then set once and never
 * reassigned. The listener is only stored here; it reaches the views when the subclass runs its
 * binding pass, so a listener set before that pass is not yet active on screen.
 */
package com.solreto.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handles to the views of the ac_purchase_history layout (PurchaseHistoryActivity: the
 * refreshable purchase list).
 * Every field is fixed at construction and marked non-null.
 */
public abstract class AcPurchaseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SwipeRefreshLayout layRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The listener last passed to setClickListener; executeBindings puts it on the clickable views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in the order of the fields above.
   */
  protected AcPurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, SwipeRefreshLayout layRefresh, RecyclerView recyclerView) {
    // The local field count tells the base class how many observable fields to watch, and the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.layRefresh = layRefresh;
    this.recyclerView = recyclerView;
  }

  /**
   * Stores the listener and schedules a rebind that hands it to the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates the layout with the process's default binding component.
   */
  @NonNull
  public static AcPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so both entry points inflate the same resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root or attachToRoot false is passed through unchanged. With attachToRoot true, the
    // inflated tree is also added to root, as LayoutInflater does.
    return ViewDataBinding.<AcPurchaseHistoryBinding>inflateInternal(inflater, com.solreto.headset.R.layout.ac_purchase_history, root, attachToRoot, component);
  }
}
