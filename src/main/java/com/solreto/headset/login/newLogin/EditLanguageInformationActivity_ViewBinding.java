/*
 * Binds EditLanguageInformationActivity's language label, next layout and next text to its fields,
 * and sends clicks on next, back and the language selector to its onClick. The clickable views are
 * held so unbind can remove their listeners. unbind clears all of them and throws if called a
 * second time.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class EditLanguageInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as spent.
   */
  public EditLanguageInformationActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  public View rlNextView;
  public View backView;
  public View selectLanguageView;

  @UiThread
  public EditLanguageInformationActivity_ViewBinding(final EditLanguageInformationActivity target,
      View source) {
    this.target = target;

    // Binding views to fields explicitly
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    View rlNext = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(rlNext, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    rlNextView = rlNext;
    rlNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickview) {
        target.onClick(clickview);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);

    // back and the language selector have no fields on the activity; they are looked up only to
    // receive clicks.
    backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickview) {
        target.onClick(clickview);
      }
    });
    selectLanguageView = Utils.findRequiredView(source, R.id.select_language, "method 'onClick'");
    selectLanguageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickview) {
        target.onClick(clickview);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditLanguageInformationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    // Public field unbinding
    target.tvLanguage = null;
    target.rlNext = null;
    target.tvNext = null;

    // Clearing click listeners
    rlNextView.setOnClickListener(null);
    rlNextView = null;

    backView.setOnClickListener(null);
    backView = null;
    selectLanguageView.setOnClickListener(null);
    selectLanguageView = null;
  }
}
