/*
 * Connects Ac_ChoiceExhibition to its layout. After the base binding runs, the constructor looks
 * up the title view and attaches debounced click listeners to the language and back views, which
 * both call target.onClick. unbind reverses this and may be called only once.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivityList_ViewBinding;

public class Ac_ChoiceExhibition_ViewBinding extends BaseActivityList_ViewBinding {
  public Ac_ChoiceExhibition target;

  public View viewChooseLang;

  public View viewBack;

  @UiThread
  public Ac_ChoiceExhibition_ViewBinding(final Ac_ChoiceExhibition target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chooseLangView, "method 'onClick'");
    viewChooseLang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Ac_ChoiceExhibition target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    viewChooseLang.setOnClickListener(null);
    viewChooseLang = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // This class clears its own references before the base binding releases its views.
    super.unbind();
  }
}
