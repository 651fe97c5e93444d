/*
 * Wires EditNameInformationActivity: the two name boxes, the next row and its label become fields,
 * and both rl_next and back call the activity's onClick. Required lookups throw if the layout
 * lacks an id, so the layout and these ids must change together.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solreto.headset.R;

public class EditNameInformationActivity_ViewBinding implements Unbinder {
  private EditNameInformationActivity target;

  @UiThread
  public EditNameInformationActivity_ViewBinding(final EditNameInformationActivity target, View source) {
    this.target = target;

    View view;
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'etSurname'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    // The same view object is cast for the field and given the listener, so rlNext and the tap
    // target are always the same view.
    view = Utils.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(view, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // back gets a listener but no field; the activity recognizes it only by the view id passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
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
    EditNameInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the click listeners stay attached to the views.
    target.etSurname = null;
    target.etLastName = null;
    target.rlNext = null;
    target.tvNext = null;
  }
}
