/*
 * Extends the base list binding with the country list screen's letter sidebar. The constructor
 * binds the base views first and then the sidebar; unbind works in reverse, clearing the sidebar
 * before the base binding clears its own fields.
 */
package com.solreto.headset.login.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solreto.headset.core.BaseActivitySingleList_ViewBinding;
import com.solreto.headset.weight.SideBar;

/**
 * Binds the letter index on top of the list bound by the base binding.
 */
public class Ac_UpdateUserInfoCountryList_ViewBinding extends BaseActivitySingleList_ViewBinding {
  /**
   * Kept apart from the base binding's own target so this class can detect its own second unbind.
   */
  public Ac_UpdateUserInfoCountryList target;

  @UiThread
  public Ac_UpdateUserInfoCountryList_ViewBinding(Ac_UpdateUserInfoCountryList target, View source) {
    super(target, source);
    this.target = target;
    target.sidebar = Utils.findRequiredViewAsType(source, 2131297608, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    Ac_UpdateUserInfoCountryList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.sidebar = null;
    super.unbind();
  }
}
