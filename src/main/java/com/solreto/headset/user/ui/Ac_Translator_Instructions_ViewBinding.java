/*
 * Binds the tv_des TextView of Ac_Translator_Instructions on top of the bindings made by
 * BaseActivitySingleList_ViewBinding, and clears it again in unbind.
 */
package com.solreto.headset.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivitySingleList_ViewBinding;

public class Ac_Translator_Instructions_ViewBinding extends BaseActivitySingleList_ViewBinding {
  public Ac_Translator_Instructions target;

  @UiThread
  public Ac_Translator_Instructions_ViewBinding(Ac_Translator_Instructions target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws if the layout has no TextView with id tv_des.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    Ac_Translator_Instructions target = this.target;
    // Nulling target makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;

    // The subclass field is cleared before the base class releases its own bindings.
    super.unbind();
  }
}
