/*
 * Links the detail screen's views to its fields and sends taps on three of them to its onClick.
 * The constructor looks up each view in the source by id, casting where the field has a type, and
 * attaches a debouncing listener to the sign-up, shrink and like views. Those three views are kept
 * so unbind can detach their listeners. unbind clears every bound field and listener and works
 * only once per binding.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.weight.NoScrollGridView;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

public class Ac_MyMeetDetails_ViewBinding implements Unbinder {
  /**
   * Holds the screen being bound. unbind sets it to null, which is how a second call is detected.
   */
  public Ac_MyMeetDetails target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  public View signUpView;

  public View shrinkView;

  public View likeView;

  @UiThread
  public Ac_MyMeetDetails_ViewBinding(final Ac_MyMeetDetails target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or its view has
    // another type. The layout must therefore contain every one of these views.
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    target.iv_national_flag = Utils.findRequiredViewAsType(source, R.id.iv_national_flag, "field 'iv_national_flag'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tvDateType = Utils.findRequiredViewAsType(source, R.id.tvDateType, "field 'tvDateType'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvVenueRegion = Utils.findRequiredViewAsType(source, R.id.tvVenueRegion, "field 'tvVenueRegion'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvDateMode = Utils.findRequiredViewAsType(source, R.id.tvDateMode, "field 'tvDateMode'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvVenueDetails = Utils.findRequiredViewAsType(source, R.id.tvVenueDetails, "field 'tvVenueDetails'", TextView.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gvImg, "field 'gvImg'", NoScrollGridView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    // The sign-up view is fetched untyped first, so one reference serves both the field cast and
    // the click wiring.
    view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onClick'");
    target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    signUpView = view;
    // The debouncing listener ignores taps that arrive too soon after the previous one before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutInvolved = Utils.findRequiredViewAsType(source, R.id.layoutInvolved, "field 'layoutInvolved'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivShrink, "field 'ivShrink' and method 'onClick'");
    target.ivShrink = Utils.castView(view, R.id.ivShrink, "field 'ivShrink'", ImageView.class);
    shrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layShrink = Utils.findRequiredViewAsType(source, R.id.layShrink, "field 'layShrink'", PercentLinearLayout.class);
    // The like container has no field on the screen; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layLike, "method 'onClick'");
    likeView = view;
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
    Ac_MyMeetDetails target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is cleared, so the screen keeps no references to views after unbinding.
    target.iv_user_photo = null;
    target.tvTitle = null;
    target.tv_name = null;
    target.tv_nationality = null;
    target.iv_national_flag = null;
    target.tv_address = null;
    target.tv_date = null;
    target.tvDateType = null;
    target.tvIndustry = null;
    target.tvLanguage = null;
    target.tvVenueRegion = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDuration = null;
    target.tvDateMode = null;
    target.tvContent = null;
    target.tvVenueDetails = null;
    target.gvImg = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.tvSignUp = null;
    target.layoutInvolved = null;
    target.ivShrink = null;
    target.layShrink = null;

    // The listeners are removed as well, since each one reaches the screen through target.
    signUpView.setOnClickListener(null);
    signUpView = null;
    shrinkView.setOnClickListener(null);
    shrinkView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
