/*
 * Binds the search activity's et_content field after the base bindings run, and clears it on
 * unbind before the base bindings are released; a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivityList_ViewBinding;

public class Ac_PeoplSearch_ViewBinding extends BaseActivityList_ViewBinding {
  public Ac_PeoplSearch target;

  @UiThread
  public Ac_PeoplSearch_ViewBinding(Ac_PeoplSearch target, View source) {
    super(target, source);

    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    Ac_PeoplSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    super.unbind();
  }
}
