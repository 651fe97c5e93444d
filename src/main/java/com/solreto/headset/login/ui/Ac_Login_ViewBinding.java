/*
 * Connects Ac_Login to its inflated layout. The constructor looks up each view by id, writes it
 * into the activity's fields and gives the clickable ones a debouncing listener that forwards to
 * Ac_Login.onClick. The clickable views are also kept here so unbind can detach their listeners
 * and drop every reference; a second unbind then throws. Construction must happen after the layout
 * is set, because every lookup is required and raises an error when the view is absent.
 */
package com.solreto.headset.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.transition.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Ac_Login_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private Ac_Login target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener the constructor
   * gave that view.
   */
  private View rlLoginView;

  private View layFackbookView;

  private View layWeChatView;

  private View ivDeletePhoneView;

  private View ivPwdCloseView;

  private View ivPwdEyeView;

  private View forgotPasswordView;

  private View registerView;

  private View backView;

  @UiThread
  public Ac_Login_ViewBinding(final Ac_Login target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step; the text argument names the field in the error raised when
    // the view is missing or of another type.
    target.etUsername = Utils.findRequiredViewAsType(source, 2131296718, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, 2131296705, "field 'etPassword'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast into the activity's
    // field, and kept uncast here for unbind.
    view = Utils.findRequiredView(source, 2131297495, "field 'rlLogin' and method 'onClick'");
    target.rlLogin = Utils.castView(view, 2131297495, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap on login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLogin = Utils.findRequiredViewAsType(source, 2131297885, "field 'tvLogin'", TextView.class);
    view = Utils.findRequiredView(source, 2131297056, "field 'layFackbook' and method 'onClick'");
    target.layFackbook = Utils.castView(view, 2131297056, "field 'layFackbook'", LinearLayout.class);
    layFackbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297091, "field 'layWeChat' and method 'onClick'");
    target.layWeChat = Utils.castView(view, 2131297091, "field 'layWeChat'", LinearLayout.class);
    layWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296895, "field 'ivDeletePhone' and method 'onClick'");
    target.ivDeletePhone = Utils.castView(view, 2131296895, "field 'ivDeletePhone'", ImageView.class);
    ivDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296955, "field 'ivPwdClose' and method 'onClick'");
    target.ivPwdClose = Utils.castView(view, 2131296955, "field 'ivPwdClose'", ImageView.class);
    ivPwdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296956, "field 'ivPwdEye' and method 'onClick'");
    target.ivPwdEye = Utils.castView(view, 2131296956, "field 'ivPwdEye'", ImageView.class);
    ivPwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootView and scrollView are plain fields with no click handling.
    target.rootView = Utils.findRequiredView(source, 2131297550, "field 'rootView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // These three ids have no field in Ac_Login; they are looked up only to route clicks to
    // onClick, which opens the forgot-password screen, opens registration, or finishes the
    // activity.
    view = Utils.findRequiredView(source, 2131297849, "method 'onClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297496, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296890, "method 'onClick'");
    backView = view;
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
    Ac_Login target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind fails the check above.
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.rlLogin = null;
    target.tvLogin = null;
    target.layFackbook = null;
    target.layWeChat = null;
    target.ivDeletePhone = null;
    target.ivPwdClose = null;
    target.ivPwdEye = null;
    target.rootView = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous listeners' hold on target, so the views no longer
    // keep the activity reachable.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    layFackbookView.setOnClickListener(null);
    layFackbookView = null;
    layWeChatView.setOnClickListener(null);
    layWeChatView = null;
    ivDeletePhoneView.setOnClickListener(null);
    ivDeletePhoneView = null;
    ivPwdCloseView.setOnClickListener(null);
    ivPwdCloseView = null;
    ivPwdEyeView.setOnClickListener(null);
    ivPwdEyeView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
