/*
 * Binds and releases the two views of Ac_CountryList. The constructor looks up the list and the
 * search field by id and type, failing if either is missing. unbind clears both views and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.solreto.headset.login.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.login.ui.smsGui.CountryListView;

public class Ac_CountryList_ViewBinding implements Unbinder {
  public Ac_CountryList target;

  @UiThread
  public Ac_CountryList_ViewBinding(Ac_CountryList target, View source) {
    this.target = target;

    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", CountryListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_CountryList target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCountry = null;
    target.etSearch = null;
  }
}
