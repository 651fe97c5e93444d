/*
 * Binds the login-or-register screen's views for Butter Knife. The constructor finds four required
 * views and gives each a debouncing listener that forwards to the activity's onClick. Only the
 * Facebook layout is also stored as an activity field. unbind clears that field and detaches the
 * four listeners, and it throws if it has already run.
 */
package com.solreto.headset.login.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_LoginOrRegister_ViewBinding implements Unbinder {
  public Ac_LoginOrRegister target;

  public View viewFacebook;

  public View viewRegister;

  public View viewLogin;

  public View viewWeChat;

  @UiThread
  public Ac_LoginOrRegister_ViewBinding(final Ac_LoginOrRegister target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method for the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.lay_fackbook, "field 'layFackbook' and method 'onClick'");
    target.layFackbook = view;
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register, login and WeChat views are kept only in this binding, because the activity has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_weChat, "method 'onClick'");
    viewWeChat = view;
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
    // The target is copied and then nulled first, so calling unbind again throws instead of
    // clearing twice.
    Ac_LoginOrRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layFackbook = null;

    // Each stored view has its listener removed so it no longer forwards clicks to the activity.
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
  }
}
