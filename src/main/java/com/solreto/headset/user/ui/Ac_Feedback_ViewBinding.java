/*
 * Wires the text field and submit button of Ac_Feedback in the ButterKnife style. Clicks on submit
 * are routed to `onViewClicked`. The submit view is kept so that `unbind` can remove its listener
 * after clearing the target's fields. A second unbind throws IllegalStateException.
 */
package com.solreto.headset.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_Feedback_ViewBinding implements Unbinder {
  public Ac_Feedback target;

  /**
   * Kept separately from the target's `btnSubmit` field so the listener can still be removed after
   * that field is nulled.
   */
  public View viewSubmit;

  @UiThread
  public Ac_Feedback_ViewBinding(final Ac_Feedback target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // A single lookup supplies both the typed field and the click target. If the id is missing, an
    // error is raised that names both uses.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // Debouncing drops repeated fast clicks, which keeps double taps from sending the same
    // feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_Feedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnSubmit = null;

    // Removes the listener so the anonymous class, which captures `target`, no longer keeps the
    // activity reachable from the button.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
