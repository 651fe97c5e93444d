/*
 * Binds Ac_SelfIntroduction's editor, save button and counter by id, and forwards save-button
 * clicks through a debouncing listener to target.onClick. unbind clears the three fields and the
 * button's listener, and throws if it is called a second time.
 */
package com.solreto.headset.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Ac_SelfIntroduction_ViewBinding implements Unbinder {
  public Ac_SelfIntroduction target;

  /**
   * Kept so unbind can still reach the button after the target's btSave field has been nulled.
   */
  public View btSaveView;

  @UiThread
  public Ac_SelfIntroduction_ViewBinding(final Ac_SelfIntroduction target, View source) {
    this.target = target;

    target.etSelfInfo = Utils.findRequiredViewAsType(source, 2131296712, "field 'etSelfInfo'", EditText.class);
    View view = Utils.findRequiredView(source, 2131296423, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, 2131296423, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, 2131297901, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_SelfIntroduction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSelfInfo = null;
    target.btSave = null;
    target.tvNumber = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
