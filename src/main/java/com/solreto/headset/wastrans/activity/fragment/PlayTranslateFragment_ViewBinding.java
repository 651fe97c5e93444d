/*
 * Connects a PlayTranslateFragment to the views in its layout and later releases them. The
 * constructor finds each view by id under the given root and stores it in a field of the fragment.
 * It also puts debounced click listeners on the two record areas, and both listeners call the
 * fragment's single onClick. unbind is meant to run once after construction: it clears every
 * fragment field and both listeners, and a second call throws.
 */
package com.solreto.headset.wastrans.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayTranslateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public PlayTranslateFragment target;

  /**
   * The voice-collect view is kept here so unbind can still remove its click listener after the
   * fragment's own field has been cleared.
   */
  public View rlPhoneClickTarget;

  public View rlHandsetClickTarget;

  @UiThread
  public PlayTranslateFragment_ViewBinding(final PlayTranslateFragment target, View source) {
    this.target = target;

    View view;
    // If source has no view with this id, findRequiredView throws with the given description, so
    // dropping an id from the layout breaks binding at once.
    target.rlPhoneView = Utils.findRequiredView(source, R.id.rl_phone_view, "field 'rlPhoneView'");
    target.phoneRecyclerView = Utils.findRequiredViewAsType(source, R.id.phoneRecyclerView, "field 'phoneRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_voice_collect, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = view;
    rlPhoneClickTarget = view;
    // Both bound views send taps to the same target.onClick, so that method must tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.handsetRecyclerView = Utils.findRequiredViewAsType(source, R.id.handsetRecyclerView, "field 'handsetRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_record, "field 'rlHandset' and method 'onClick'");
    target.rlHandset = view;
    rlHandsetClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.llHandsetHint = Utils.findRequiredView(source, R.id.ll_handset_hint, "field 'llHandsetHint'");
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivHandset = Utils.findRequiredViewAsType(source, R.id.iv_handset, "field 'ivHandset'", ImageView.class);
    target.ivPhoneLoading = Utils.findRequiredViewAsType(source, R.id.iv_phone_wave, "field 'ivPhoneLoading'", ImageView.class);
    target.ivHandsetLoading = Utils.findRequiredViewAsType(source, R.id.iv_handset_wave, "field 'ivHandsetLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayTranslateFragment target = this.target;
    // Stops a second unbind from running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhoneView = null;
    target.phoneRecyclerView = null;
    target.rlPhone = null;
    target.handsetRecyclerView = null;
    target.rlHandset = null;
    target.tvPhoneHint = null;
    target.llHandsetHint = null;
    target.ivPhone = null;
    target.ivHandset = null;
    target.ivPhoneLoading = null;
    target.ivHandsetLoading = null;

    // The click-target fields still hold the views after the fragment fields are nulled, which is
    // what lets their listeners be removed here.
    rlPhoneClickTarget.setOnClickListener(null);
    rlPhoneClickTarget = null;
    rlHandsetClickTarget.setOnClickListener(null);
    rlHandsetClickTarget = null;
  }
}
