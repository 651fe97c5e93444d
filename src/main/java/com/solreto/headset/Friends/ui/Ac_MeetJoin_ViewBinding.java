/*
 * Connects Ac_MeetJoin to its layout: the constructor looks up five required views by id and
 * stores them in the activity's fields, with no click wiring. unbind clears those fields and may
 * run only once.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.transition.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Ac_MeetJoin_ViewBinding implements Unbinder {
  public Ac_MeetJoin target;

  @UiThread
  public Ac_MeetJoin_ViewBinding(Ac_MeetJoin target, View source) {
    this.target = target;

    target.gv_photo = Utils.findRequiredViewAsType(source, 2131296798, "field 'gv_photo'", GridView.class);
    target.address = Utils.findRequiredView(source, 2131296356, "field 'address'");
    target.btPublish = Utils.findRequiredViewAsType(source, 2131296425, "field 'btPublish'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'etContent'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, 2131297785, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_MeetJoin target = this.target;
    // A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds references to the views.
    target.gv_photo = null;
    target.address = null;
    target.btPublish = null;
    target.etContent = null;
    target.tvAddress = null;
  }
}
