/*
 * Connects Ac_MeetDetails to its layout: the constructor looks up each required view by id, casts
 * it and stores it in the matching activity field. It also attaches click listeners to the
 * sign-up, collection and share views, and each listener forwards to the activity's single
 * onClick, which dispatches by view id. unbind reverses this by clearing every field and detaching
 * the three listeners. It may run only once per binding.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.weight.NoScrollGridView;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;

public class Ac_MeetDetails_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind clears it, and a second unbind call throws.
   */
  public Ac_MeetDetails target;

  /**
   * The three clickable views are kept here, not only on the activity, so that unbind can remove
   * their listeners.
   */
  public View signUpView;

  public View collectionView;

  public View shareView;

  @UiThread
  public Ac_MeetDetails_ViewBinding(final Ac_MeetDetails target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or has the wrong type, the lookup fails and
    // reports the quoted field description.
    target.iv_user_photo = Utils.findRequiredViewAsType(source, 2131297028, "field 'iv_user_photo'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297947, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, 2131298038, "field 'tv_name'", TextView.class);
    target.tv_nationality = Utils.findRequiredViewAsType(source, 2131298039, "field 'tv_nationality'", TextView.class);
    target.iv_national_flag = Utils.findRequiredViewAsType(source, 2131297013, "field 'iv_national_flag'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, 2131297975, "field 'tv_address'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, 2131298003, "field 'tv_date'", TextView.class);
    target.tvDateType = Utils.findRequiredViewAsType(source, 2131297826, "field 'tvDateType'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, 2131297875, "field 'tvIndustry'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, 2131297884, "field 'tvLanguage'", TextView.class);
    target.tvVenueRegion = Utils.findRequiredViewAsType(source, 2131297961, "field 'tvVenueRegion'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, 2131297942, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, 2131297842, "field 'tvEndDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, 2131297837, "field 'tvDuration'", TextView.class);
    target.tvDateMode = Utils.findRequiredViewAsType(source, 2131297825, "field 'tvDateMode'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131297816, "field 'tvContent'", TextView.class);
    target.tvVenueDetails = Utils.findRequiredViewAsType(source, 2131297960, "field 'tvVenueDetails'", TextView.class);
    target.gvImg = Utils.findRequiredViewAsType(source, 2131296798, "field 'gvImg'", NoScrollGridView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, 2131296895, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, 2131297810, "field 'tvCollection'", TextView.class);
    // The sign-up view is looked up once and then serves both as the tvSignUp field and as a click
    // target.
    view = Utils.findRequiredView(source, 2131297938, "field 'tvSignUp' and method 'onClick'");
    target.tvSignUp = Utils.castView(view, 2131297938, "field 'tvSignUp'", TextView.class);
    signUpView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap cannot start two
    // like requests or two join screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The collection and share views have no field on the activity; only this binding keeps them,
    // for click wiring.
    view = Utils.findRequiredView(source, 2131297054, "method 'onClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298079, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ac_MeetDetails target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the already nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds references to the views.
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

    // Detaches the listeners so the views no longer hold forwarding listeners that point at the
    // activity.
    signUpView.setOnClickListener(null);
    signUpView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
