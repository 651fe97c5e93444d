/*
 * Looks up the registration screen's views in the inflated layout and stores them in Ac_Register's
 * fields. Taps on the country chooser, the code button, the next button and the two social layouts
 * all go to the activity's single onClick, which tells them apart by the view passed in. The
 * constructor must run after the layout is inflated, because every lookup is required and
 * ButterKnife throws when a view is absent. unbind then clears the fields once, and a second call
 * throws.
 */
package com.solreto.headset.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;

public class Ac_Register_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fields; null marks the bindings as already cleared.
   */
  private Ac_Register target;

  @UiThread
  public Ac_Register_ViewBinding(final Ac_Register target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler. The view is found once
    // untyped so the listener can be attached, then cast for the field.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choice_country, "field 'tvChoiceCountry' and method 'onClick'");
    target.tvChoiceCountry = Utils.castView(view, R.id.tv_choice_country, "field 'tvChoiceCountry'", TextView.class);
    // The debouncing listener ignores a tap that comes before the previous one has been let
    // through and reset on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ver_code, "field 'btVerCode' and method 'onClick'");
    target.btVerCode = Utils.castView(view, R.id.bt_ver_code, "field 'btVerCode'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
    target.rbEmail = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'rbEmail'", RadioButton.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.layPhone, "field 'layPhone'", PercentLinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.layEmail = Utils.findRequiredViewAsType(source, R.id.layEmail, "field 'layEmail'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layFackbook, "field 'layFackbook' and method 'onClick'");
    target.layFackbook = Utils.castView(view, R.id.layFackbook, "field 'layFackbook'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layWeChat, "field 'layWeChat' and method 'onClick'");
    target.layWeChat = Utils.castView(view, R.id.layWeChat, "field 'layWeChat'", LinearLayout.class);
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
    Ac_Register target = this.target;
    // Guards against a second unbind. The reference is copied to a local first so that this.target
    // can be cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views, so they can be collected with the
    // layout.
    target.etPhone = null;
    target.tvChoiceCountry = null;
    target.btVerCode = null;
    target.tvCountryCode = null;
    target.rgType = null;
    target.rbPhone = null;
    target.rbEmail = null;
    target.etVerCode = null;
    target.btNext = null;
    target.layPhone = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.layEmail = null;
    target.layFackbook = null;
    target.layWeChat = null;
  }
}
