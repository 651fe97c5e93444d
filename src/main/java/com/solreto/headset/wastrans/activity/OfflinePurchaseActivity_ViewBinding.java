/*
 * Binds OfflinePurchaseActivity's list, cost and balance views, and forwards clicks on close and
 * submit to its onClick, which tells them apart by id. unbind clears those fields and listeners
 * once. A second call throws because target is already null.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class OfflinePurchaseActivity_ViewBinding implements Unbinder {

  private OfflinePurchaseActivity target;

  private View viewClose;

  private View viewSubmit;

  @UiThread
  public OfflinePurchaseActivity_ViewBinding(final OfflinePurchaseActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookups fail with the quoted field name if the id is missing or if the view is of
    // another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNeedCurrency = Utils.findRequiredViewAsType(source, R.id.tv_need_currency, "field 'tvNeedCurrency'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // Debouncing drops a rapid repeat tap on submit before it reaches onClick.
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
    OfflinePurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners releases the references between the activity and its
    // views.
    target.recyclerView = null;
    target.tvNeedCurrency = null;
    target.tvBalance = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
