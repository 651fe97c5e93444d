/*
 * Binds RegisterFourActivity's annotated fields to views in the given root and sends clicks on
 * four views to its onClick through debouncing listeners. Every id must exist in the root, because
 * findRequiredView fails on a missing one. unbind reverses the work by nulling the fields and
 * clearing the listeners, and it can run only once.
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

public class RegisterFourActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null target means the bindings have already been released.
   */
  public RegisterFourActivity target;

  public View rlPictureView;

  public View ivAvatarView;

  public View rlDoneView;

  public View ivBackView;

  @UiThread
  public RegisterFourActivity_ViewBinding(final RegisterFourActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.rl_picture, "field 'rlPicture' and method 'onClick'");
    target.rlPicture = Utils.castView(view, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
    rlPictureView = view;
    // Repeated clicks are ignored until the debouncing listener's posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_done, "field 'rlDone' and method 'onClick'");
    target.rlDone = Utils.castView(view, R.id.rl_done, "field 'rlDone'", RelativeLayout.class);
    rlDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_done has no click handler, so only its field is set and no view is kept for unbind.
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    // iv_back has no field, only a click binding, so the view is kept just to clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPicture = null;
    target.ivAvatar = null;
    target.rlDone = null;
    target.tvDone = null;

    // Clearing the listeners drops the views' references back to the activity.
    rlPictureView.setOnClickListener(null);
    rlPictureView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlDoneView.setOnClickListener(null);
    rlDoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
