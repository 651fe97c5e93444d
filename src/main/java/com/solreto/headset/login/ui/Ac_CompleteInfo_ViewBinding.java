/*
 * Binds the completion screen's views for Butter Knife. The constructor finds each required view
 * in the inflated layout and assigns it to the activity's public fields. It routes clicks on the
 * avatar image and on the complete button to the activity's onClick through debouncing listeners.
 * unbind clears those fields and listeners, and a second call throws.
 */
package com.solreto.headset.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

public class Ac_CompleteInfo_ViewBinding implements Unbinder {
  public Ac_CompleteInfo target;

  public View viewImgAvatar;

  public View viewComplete;

  @UiThread
  public Ac_CompleteInfo_ViewBinding(final Ac_CompleteInfo target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etName is bound to the view whose id is et_phone.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etName'", EditText.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.btn_complete_info, "method 'onClick'");
    viewComplete = view;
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
    // The target is copied and then nulled first, so a repeated unbind hits the null check and
    // throws instead of clearing twice.
    Ac_CompleteInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.etName = null;
    target.topView = null;

    // The two click views are kept in fields only so their listeners can be removed here.
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
