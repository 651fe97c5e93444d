/*
 * Binds SolretoIntroduceActivity's views after its layout is inflated and keeps the back view so
 * unbind can remove its click listener. The constructor throws if any required view is missing.
 * unbind clears the activity's fields and the listener once, and throws on a second call.
 */
package com.solreto.headset.version1.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

/**
 * Binds SolretoIntroduceActivity's title, picture and its ConstraintLayout, and routes btn_back to
 * onClick.
 */
public class SolretoIntroduceActivity_ViewBinding implements Unbinder {
  public SolretoIntroduceActivity target;

  /**
   * Kept only so unbind can remove the listener, as the back button has no field in the activity.
   */
  public View backView;

  @UiThread
  public SolretoIntroduceActivity_ViewBinding(final SolretoIntroduceActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'cl'", ConstraintLayout.class);
    // The back view is looked up only for its click handler, which is why the message names a
    // method and no field.
    View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SolretoIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPicture = null;
    target.cl = null;

    // Removing the listener drops the anonymous listener's hold on the activity through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
