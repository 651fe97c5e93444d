/*
 * Binds Ac_Setting's settings rows by id into its fields and routes clicks on eight of them
 * through debouncing listeners to the single target.onClick, which dispatches on view id.
 * btPhoneInfo and cancellationLine are bound without listeners. Each clickable view is also kept
 * in a field of this binder, so unbind can still detach those listeners after nulling the target's
 * fields. A second unbind finds target null and throws IllegalStateException.
 */
package com.solreto.headset.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Ac_Setting_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what rejects a repeat unbind.
   */
  public Ac_Setting target;

  /**
   * These eight references exist only for unbind; without them the listeners could not be removed
   * once the target fields are cleared.
   */
  public View btChangePwView;

  public View btBlackListView;

  public View btClearView;

  public View btFeedbackView;

  public View btBluetoothOptionView;

  public View btAboutUsView;

  public View btLogoutView;

  public View btCancellationView;

  @UiThread
  public Ac_Setting_ViewBinding(final Ac_Setting target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted description if the layout lacks the id; castView then
    // checks the type before the same view receives the listener.
    View view = Utils.findRequiredView(source, 2131296411, "field 'btChangePw' and method 'onClick'");
    target.btChangePw = Utils.castView(view, 2131296411, "field 'btChangePw'", TextView.class);
    btChangePwView = view;
    // Every listener calls the same target.onClick, where a switch on the view id decides what
    // happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view1 = Utils.findRequiredView(source, 2131296406, "field 'btBlackList' and method 'onClick'");
    target.btBlackList = Utils.castView(view1, 2131296406, "field 'btBlackList'", TextView.class);
    btBlackListView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view2 = Utils.findRequiredView(source, 2131296412, "field 'btClear' and method 'onClick'");
    target.btClear = Utils.castView(view2, 2131296412, "field 'btClear'", TextView.class);
    btClearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view3 = Utils.findRequiredView(source, 2131296415, "field 'btFeedback' and method 'onClick'");
    target.btFeedback = Utils.castView(view3, 2131296415, "field 'btFeedback'", TextView.class);
    btFeedbackView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for display only; Ac_Setting fills it in initViews and has no click case for it.
    target.btPhoneInfo = Utils.findRequiredViewAsType(source, 2131296421, "field 'btPhoneInfo'", TextView.class);
    View view4 = Utils.findRequiredView(source, 2131296407, "field 'btBluetoothOption' and method 'onClick'");
    target.btBluetoothOption = Utils.castView(view4, 2131296407, "field 'btBluetoothOption'", TextView.class);
    btBluetoothOptionView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view5 = Utils.findRequiredView(source, 2131296403, "field 'btAboutUs' and method 'onClick'");
    target.btAboutUs = Utils.castView(view5, 2131296403, "field 'btAboutUs'", TextView.class);
    btAboutUsView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view6 = Utils.findRequiredView(source, 2131296419, "field 'btLogout' and method 'onClick'");
    target.btLogout = Utils.castView(view6, 2131296419, "field 'btLogout'", TextView.class);
    btLogoutView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View, as is btCancellation below, so no cast is applied to either.
    target.cancellationLine = Utils.findRequiredView(source, 2131296517, "field 'cancellationLine'");
    View view7 = Utils.findRequiredView(source, 2131296410, "field 'btCancellation' and method 'onClick'");
    target.btCancellation = view7;
    btCancellationView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Setting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btChangePw = null;
    target.btBlackList = null;
    target.btClear = null;
    target.btFeedback = null;
    target.btPhoneInfo = null;
    target.btBluetoothOption = null;
    target.btAboutUs = null;
    target.btLogout = null;
    target.cancellationLine = null;
    target.btCancellation = null;

    // Listeners are removed after the target fields are cleared, which works because the binder
    // keeps its own references to these views.
    btChangePwView.setOnClickListener(null);
    btChangePwView = null;
    btBlackListView.setOnClickListener(null);
    btBlackListView = null;
    btClearView.setOnClickListener(null);
    btClearView = null;
    btFeedbackView.setOnClickListener(null);
    btFeedbackView = null;
    btBluetoothOptionView.setOnClickListener(null);
    btBluetoothOptionView = null;
    btAboutUsView.setOnClickListener(null);
    btAboutUsView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    btCancellationView.setOnClickListener(null);
    btCancellationView = null;
  }
}
