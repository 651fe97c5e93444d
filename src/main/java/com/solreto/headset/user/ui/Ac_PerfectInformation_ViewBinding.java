/*
 * Binds the profile-form views of an Ac_PerfectInformation target by resource id into its fields
 * using Butter Knife helpers, and wires click handling for the three picker fields and the save
 * button. The constructor does all lookups and listener installation in one pass. It keeps each
 * clickable view in a field of this binder so that unbind can later detach its listener. unbind
 * clears the target's fields first and then those listeners, and it may run only once: a second
 * call finds target already null and throws.
 */
package com.solreto.headset.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Ac_PerfectInformation_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the target's fields; unbind sets it to null, and that null is
   * what marks the binding as released.
   */
  public Ac_PerfectInformation target;
  /**
   * These views are kept only so unbind can remove their click listeners, because unbind nulls the
   * target's own fields before it reaches them.
   */
  public View etNationalityView;
  public View etLanguageView;
  public View etRegionView;
  public View btSaveView;

  @UiThread
  public Ac_PerfectInformation_ViewBinding(final Ac_PerfectInformation target, View source) {
    this.target = target;
    target.etName = Utils.findRequiredViewAsType(source, 2131296701, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, 2131296707, "field 'etPhone'", EditText.class);
    // The view is looked up untyped first and cast separately, so one reference both fills the
    // target field and receives the listener; findRequiredView fails with the quoted description
    // if the id is absent.
    View view = Utils.findRequiredView(source, 2131296702, "field 'etNationality' and method 'onClick'");
    target.etNationality = Utils.castView(view, 2131296702, "field 'etNationality'", TextView.class);
    etNationalityView = view;
    // Every click goes to the single target.onClick, which must tell the sources apart by view id;
    // the debouncing wrapper suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view1 = Utils.findRequiredView(source, 2131296696, "field 'etLanguage' and method 'onClick'");
    target.etLanguage = Utils.castView(view1, 2131296696, "field 'etLanguage'", TextView.class);
    etLanguageView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view2 = Utils.findRequiredView(source, 2131296709, "field 'etRegion' and method 'onClick'");
    target.etRegion = Utils.castView(view2, 2131296709, "field 'etRegion'", TextView.class);
    etRegionView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, 2131296684, "field 'etCompany'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, 2131296708, "field 'etPosition'", EditText.class);
    View view3 = Utils.findRequiredView(source, 2131296423, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view3, 2131296423, "field 'btSave'", Button.class);
    btSaveView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_PerfectInformation target = this.target;
    // Rejects a second unbind, which would otherwise reach the listener views below after they
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etNationality = null;
    target.etLanguage = null;
    target.etRegion = null;
    target.etCompany = null;
    target.etPosition = null;
    target.btSave = null;

    etNationalityView.setOnClickListener(null);
    etNationalityView = null;
    etLanguageView.setOnClickListener(null);
    etLanguageView = null;
    etRegionView.setOnClickListener(null);
    etRegionView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
