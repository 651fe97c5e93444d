/*
 * Connects AttentionDialog's two buttons for ButterKnife. The constructor looks up each button in
 * the dialog's view, stores it in the dialog's field and forwards its clicks to the dialog's
 * onClick, and unbind reverses this. The binding keeps its own view references so unbind can still
 * detach the listeners after the dialog's fields are cleared.
 */
package com.solreto.headset.user.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class AttentionDialog_ViewBinding implements Unbinder {
  public AttentionDialog target;

  public View cancelButtonView;

  public View reportButtonView;

  @UiThread
  public AttentionDialog_ViewBinding(AttentionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_report, "field 'bt_report' and method 'onClick'");
    target.bt_report = Utils.castView(view, R.id.bt_report, "field 'bt_report'", Button.class);
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionDialog target = this.target;
    // A second unbind throws, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_cancel = null;
    target.bt_report = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
  }
}
