/*
 * Binds OfflineManagerActivity's switch image field and sends clicks from seven views (switch,
 * close, info, download, card exchange, recharge and detail) to its one onClick. The switch view
 * is both a field and a click source, so it is looked up once and then cast. Each click view is
 * stored so unbind can detach its listener. A null target marks the binding as already cleared.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class OfflineManagerActivity_ViewBinding implements Unbinder {

  private OfflineManagerActivity target;

  private View viewOfflineSwitch;

  private View viewClose;

  private View viewInfo;

  private View viewDownload;

  private View viewCardExchange;

  private View viewRecharge;

  private View viewDetail;

  @UiThread
  public OfflineManagerActivity_ViewBinding(final OfflineManagerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks that the view is an
    // ImageView and reports the field name if it is not.
    view = Utils.findRequiredView(source, R.id.iv_offline_switch, "field 'ivOfflineSwitch' and method 'onClick'");
    target.ivOfflineSwitch = Utils.castView(view, R.id.iv_offline_switch, "field 'ivOfflineSwitch'", ImageView.class);
    viewOfflineSwitch = view;
    // A quick second tap is dropped here by the debouncing listener, before the activity's own 700
    // ms switch check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have click bindings only, with no fields.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onClick'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_exchange, "method 'onClick'");
    viewCardExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "method 'onClick'");
    viewDetail = view;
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
    OfflineManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    // Dropping the field reference keeps the activity from holding on to the view.
    target.ivOfflineSwitch = null;

    // Each listener is detached so the views no longer reference the activity.
    viewOfflineSwitch.setOnClickListener(null);
    viewOfflineSwitch = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewCardExchange.setOnClickListener(null);
    viewCardExchange = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
  }
}
