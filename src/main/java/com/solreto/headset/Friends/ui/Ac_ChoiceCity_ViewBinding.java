/*
 * Binds Ac_ChoiceCity's own views after the base class binds its part. It looks up the title
 * TextView and attaches debounced click listeners to the language and back views, and both
 * listeners forward to target.onClick. unbind undoes this by clearing the listeners and
 * references.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivityList_ViewBinding;

public class Ac_ChoiceCity_ViewBinding extends BaseActivityList_ViewBinding {
  public Ac_ChoiceCity target;

  public View langView;

  public View backView;

  @UiThread
  public Ac_ChoiceCity_ViewBinding(Ac_ChoiceCity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_lang, "method 'onClick'");
    langView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Ac_ChoiceCity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    langView.setOnClickListener(null);
    langView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
