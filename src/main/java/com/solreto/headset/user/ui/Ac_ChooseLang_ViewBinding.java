/*
 * Binds the refresh layout and the save button of Ac_ChooseLang on top of the list views bound by
 * the parent class. It also clears them on unbind before delegating upward. No click listener is
 * attached here, because the activity attaches its own listener to the save button.
 */
package com.solreto.headset.user.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivitySingleList_ViewBinding;

public class Ac_ChooseLang_ViewBinding extends BaseActivitySingleList_ViewBinding {
  public Ac_ChooseLang target;

  @UiThread
  public Ac_ChooseLang_ViewBinding(Ac_ChooseLang target, View source) {
    super(target, source);

    this.target = target;

    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", SwipeRefreshLayout.class);
    // The save button is bound as a plain View field. Clicks are not routed through this binding.
    target.sure = Utils.findRequiredView(source, R.id.btn_save, "field 'sure'");
  }

  @Override
  public void unbind() {
    Ac_ChooseLang target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes any later unbind fail the null check instead of touching the
    // released fields.
    this.target = null;

    target.layRefresh = null;
    target.sure = null;

    super.unbind();
  }
}
