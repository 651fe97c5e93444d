/*
 * Adds the side index view of Ac_AllLang on top of the list bindings made by
 * BaseActivitySingleList_ViewBinding. The parent constructor runs first. On unbind, this class
 * clears its own field before delegating to the parent's unbind.
 */
package com.solreto.headset.user.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivitySingleList_ViewBinding;
import com.solreto.headset.weight.SideBar;

public class Ac_AllLang_ViewBinding extends BaseActivitySingleList_ViewBinding {
  public Ac_AllLang target;

  @UiThread
  public Ac_AllLang_ViewBinding(Ac_AllLang target, View source) {
    // The parent binds the shared list views before this class binds the side bar.
    super(target, source);

    this.target = target;

    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    Ac_AllLang target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebar = null;

    // Delegating last makes the parent run its own already-cleared check, so the whole chain is
    // released in one call.
    super.unbind();
  }
}
