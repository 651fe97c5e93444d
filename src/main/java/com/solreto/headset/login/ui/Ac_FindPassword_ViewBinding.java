/*
 * Binds the password-reset screen's views for Butter Knife. The constructor looks up each required
 * view by id, casts it to the declared type and stores it in the activity's public fields. The
 * country label, the code button and the next button also get debouncing listeners that forward to
 * the activity's onClick. unbind reverses all of this and throws if it is called twice.
 */
package com.solreto.headset.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_FindPassword_ViewBinding implements Unbinder {
  public Ac_FindPassword target;

  public View viewChoiceCountry;

  public View viewVerCode;

  public View viewNext;

  @UiThread
  public Ac_FindPassword_ViewBinding(final Ac_FindPassword target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, since this view serves as a field and
    // as a click target; it appears in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_choice_country, "field 'tvChoiceCountry' and method 'onClick'");
    target.tvChoiceCountry = Utils.castView(view, R.id.tv_choice_country, "field 'tvChoiceCountry'", TextView.class);
    viewChoiceCountry = view;
    // Each debouncing listener forwards to the same onClick, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step by findRequiredViewAsType.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ver_code, "field 'btVerCode' and method 'onClick'");
    target.btVerCode = Utils.castView(view, R.id.bt_ver_code, "field 'btVerCode'", Button.class);
    viewVerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two social-login layouts are bound as fields only and get no click listener here.
    target.layFackbook = Utils.findRequiredViewAsType(source, R.id.lay_fackbook, "field 'layFackbook'", LinearLayout.class);
    target.layWeChat = Utils.findRequiredViewAsType(source, R.id.lay_weChat, "field 'layWeChat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then nulled before any clearing, so a second unbind throws
    // "Bindings already cleared."
    Ac_FindPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten bound fields are nulled so the activity no longer holds the views after unbinding.
    target.tvChoiceCountry = null;
    target.tvCountryCode = null;
    target.etPhone = null;
    target.etVerCode = null;
    target.btVerCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btNext = null;
    target.layFackbook = null;
    target.layWeChat = null;

    // The three clickable views are kept only so their listeners can be detached here.
    viewChoiceCountry.setOnClickListener(null);
    viewChoiceCountry = null;
    viewVerCode.setOnClickListener(null);
    viewVerCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
