/*
 * Connects Ac_CustomScreening to its views. The constructor fills the activity's view fields from
 * the source view and fails if any required id is absent. It then routes clicks on the country,
 * language and hometown rows and on the select button to target.onViewClicked. It also keeps its
 * own references to those four views so that unbind can clear both the fields and the listeners.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_CustomScreening_ViewBinding implements Unbinder {
  public Ac_CustomScreening target;

  public View viewChooseCountry;

  public View viewChooseLanguage;

  public View viewChooseCity;

  public View viewSelect;

  @UiThread
  public Ac_CustomScreening_ViewBinding(final Ac_CustomScreening target, View source) {
    this.target = target;

    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvLang = Utils.findRequiredViewAsType(source, R.id.tvLang, "field 'tvLang'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    View view;
    // Each clickable view is looked up once, cast for its field and also kept in its own viewX
    // reference. That way unbind can remove the listener after the activity's field has been
    // nulled.
    view = Utils.findRequiredView(source, R.id.layChooseCountry, "field 'layChooseCountry' and method 'onViewClicked'");
    target.layChooseCountry = Utils.castView(view, R.id.layChooseCountry, "field 'layChooseCountry'", LinearLayout.class);
    viewChooseCountry = view;
    // DebouncingOnClickListener ignores further taps that arrive in the same frame as a handled
    // one, so a picker or the broadcast is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChooseLanguage, "field 'layChooseLanguage' and method 'onViewClicked'");
    target.layChooseLanguage = Utils.castView(view, R.id.layChooseLanguage, "field 'layChooseLanguage'", LinearLayout.class);
    viewChooseLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChooseCity, "field 'layChooseCity' and method 'onViewClicked'");
    target.layChooseCity = Utils.castView(view, R.id.layChooseCity, "field 'layChooseCity'", LinearLayout.class);
    viewChooseCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    // select is stored as a plain View, so no cast is needed.
    target.select = view;
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_CustomScreening target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.tvLang = null;
    target.tvLocation = null;
    target.layChooseCountry = null;
    target.layChooseLanguage = null;
    target.layChooseCity = null;
    target.keyword = null;
    target.select = null;

    // Listeners are removed after the fields are nulled, using the references saved in the
    // constructor. There is no parent binding to release here.
    viewChooseCountry.setOnClickListener(null);
    viewChooseCountry = null;
    viewChooseLanguage.setOnClickListener(null);
    viewChooseLanguage = null;
    viewChooseCity.setOnClickListener(null);
    viewChooseCity = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
  }
}
