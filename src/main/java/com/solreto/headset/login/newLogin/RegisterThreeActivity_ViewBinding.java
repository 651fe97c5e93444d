/*
 * ButterKnife binding for RegisterThreeActivity. The constructor looks up each required view in
 * source, stores it in the activity's fields, and wires the next, back and both clear views to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling the activity's
 * fields and detaching the listeners; the view references kept here exist so those listeners can
 * be removed. A second unbind call throws because target is cleared on the first.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class RegisterThreeActivity_ViewBinding implements Unbinder {
  public RegisterThreeActivity target;

  public View rlNextView;

  public View ivSurnameCloseView;

  public View ivLastNameCloseView;

  public View backButtonView;

  @UiThread
  public RegisterThreeActivity_ViewBinding(final RegisterThreeActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout or the view has another
    // type, and the quoted text names the member in the error message.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.surnameLine = Utils.findRequiredView(source, R.id.surnameLine, "field 'surnameLine'");
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.lastNameLine = Utils.findRequiredView(source, R.id.lastNameLine, "field 'lastNameLine'");
    view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    rlNextView = view;
    // The debouncing listener ignores a repeat click that arrives before its re-enable has run on
    // the main thread, which guards next against quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSurnameClose, "field 'ivSurnameClose' and method 'onClick'");
    target.ivSurnameClose = Utils.castView(view, R.id.ivSurnameClose, "field 'ivSurnameClose'", ImageView.class);
    ivSurnameCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLastNameClose, "field 'ivLastNameClose' and method 'onClick'");
    target.ivLastNameClose = Utils.castView(view, R.id.ivLastNameClose, "field 'ivLastNameClose'", ImageView.class);
    ivLastNameCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field in the activity, only a click handler, so it is reached solely
    // through backButtonView.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
    backButtonView = view;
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
    RegisterThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.surnameLine = null;
    target.etLastName = null;
    target.lastNameLine = null;
    target.rlNext = null;
    target.tvNext = null;
    target.ivSurnameClose = null;
    target.ivLastNameClose = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity after unbinding.
    rlNextView.setOnClickListener(null);
    rlNextView = null;
    ivSurnameCloseView.setOnClickListener(null);
    ivSurnameCloseView = null;
    ivLastNameCloseView.setOnClickListener(null);
    ivLastNameCloseView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
