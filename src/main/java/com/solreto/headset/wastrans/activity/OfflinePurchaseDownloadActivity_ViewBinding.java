/*
 * Looks up the activity's list and balance views into its fields and hooks the back and
 * trade_record views to its onClick; unbind reverses both. unbind works only once per binding.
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

/**
 * Binds OfflinePurchaseDownloadActivity's list and balance, and sends the back and recharge
 * clicks to its onClick.
 */
public class OfflinePurchaseDownloadActivity_ViewBinding implements Unbinder {
  private OfflinePurchaseDownloadActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View backView;

  private View tradeRecordView;

  @UiThread
  public OfflinePurchaseDownloadActivity_ViewBinding(final OfflinePurchaseDownloadActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups throw IllegalStateException when an id is absent or of another type,
    // so a layout change fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCurrentCurrency = Utils.findRequiredViewAsType(source, R.id.tv_current_currency, "field 'tvCurrentCurrency'", TextView.class);
    // The back view is not stored on the activity. It is used only as a click source.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_record, "method 'onClick'");
    tradeRecordView = view;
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
    OfflinePurchaseDownloadActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCurrentCurrency = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
    tradeRecordView.setOnClickListener(null);
    tradeRecordView = null;
  }
}
