/*
 * Attaches click listeners to OfflineInstructionsActivity's close, detail and guide views. Each
 * listener forwards to the activity's single onClick, which tells the views apart by id. Each view
 * is kept in a field so that unbind can detach its listener.
 */
package com.solreto.headset.wastrans.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class OfflineInstructionsActivity_ViewBinding implements Unbinder {

  private OfflineInstructionsActivity target;

  private View viewClose;

  private View viewDetail;

  private View viewGuide;

  @UiThread
  public OfflineInstructionsActivity_ViewBinding(final OfflineInstructionsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the error if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before forwarding it.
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
    view = Utils.findRequiredView(source, R.id.guide, "method 'onClick'");
    viewGuide = view;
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
    OfflineInstructionsActivity target = this.target;
    // A second unbind throws instead of touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners breaks the references from the views back to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
  }
}
