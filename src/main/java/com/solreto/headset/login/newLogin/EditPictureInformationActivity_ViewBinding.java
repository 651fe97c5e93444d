/*
 * Butter Knife view binding for EditPictureInformationActivity. The constructor finds the required
 * views in the given source view, fills the activity's annotated fields, and routes clicks on the
 * picture area, avatar, done button and back icon to its single onClick method. The clicked views
 * are kept in fields so unbind can detach their listeners; unbind then clears the activity's
 * fields and may only be called once.
 */
package com.solreto.headset.login.newLogin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

public class EditPictureInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  private EditPictureInformationActivity target;

  private View viewRlPicture;

  private View viewIvAvatar;

  private View viewRlDone;

  private View viewIvBack;

  @UiThread
  public EditPictureInformationActivity_ViewBinding(final EditPictureInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.rl_picture, "field 'rlPicture' and method 'onClick'");
    target.rlPicture = Utils.castView(view, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
    viewRlPicture = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_done, "field 'rlDone' and method 'onClick'");
    target.rlDone = Utils.castView(view, R.id.rl_done, "field 'rlDone'", RelativeLayout.class);
    viewRlDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    // The back icon has no field, only a click handler, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    EditPictureInformationActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPicture = null;
    target.ivAvatar = null;
    target.rlDone = null;
    target.tvDone = null;

    viewRlPicture.setOnClickListener(null);
    viewRlPicture = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlDone.setOnClickListener(null);
    viewRlDone = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
