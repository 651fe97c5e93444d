/*
 * Connects Ac_MineInformation's view fields and its single onClick handler to the views under a
 * given root. The constructor looks up each view once, assigns it to the activity's fields and
 * wraps seven click targets in debouncing listeners that all call target.onClick. The view_ fields
 * keep those seven views so that unbind can detach them. unbind is the only teardown and runs
 * once: it nulls the activity's fields and removes the listeners, and a second call throws.
 */
package com.solreto.headset.Friends.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solreto.headset.R;

/**
 * ButterKnife binding for Ac_MineInformation, written by hand as the annotation processor would:
 * each @BindView field from its id, and onClick on each @OnClick view that the layout holds (the
 * two ids given as numbers have no case in onClick and are left out).
 */
public class Ac_MineInformation_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  public Ac_MineInformation target;
  /**
   * Views that carry a click listener, kept only so that unbind can remove it.
   */
  public View view_cooperation_certificate;
  public View view_tv_follow;
  public View view_tv_pull_black;
  public View view_iv_edit;
  public View view_iv_edit_photo;
  public View view_iv_back;
  public View view_btDialogue;

  /**
   * source must hold every id below. Each lookup throws IllegalStateException, naming the field or
   * method, if the id is missing or the view has the wrong type, so layout edits must keep these
   * ids and types.
   */
  @UiThread
  public Ac_MineInformation_ViewBinding(final Ac_MineInformation target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivNationalFlag = Utils.findRequiredViewAsType(source, R.id.iv_national_flag, "field 'ivNationalFlag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", RadioGroup.class);
    target.rbInfo = Utils.findRequiredViewAsType(source, R.id.rb_info, "field 'rbInfo'", RadioButton.class);
    target.rbCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle, "field 'rbCircle'", RadioButton.class);
    target.rbAuthentication = Utils.findRequiredViewAsType(source, R.id.rb_authentication, "field 'rbAuthentication'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.ll_other2 = Utils.findRequiredViewAsType(source, R.id.ll_other2, "field 'll_other2'", LinearLayout.class);
    // tv_follow, tv_pull_black, iv_edit, iv_edit_photo and btDialogue are looked up again below
    // for their click listeners, and both lookups return the same view.
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvPullBlack = Utils.findRequiredViewAsType(source, R.id.tv_pull_black, "field 'tvPullBlack'", TextView.class);
    target.ivEditPhoto = Utils.findRequiredViewAsType(source, R.id.iv_edit_photo, "field 'ivEditPhoto'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.btDialogue = Utils.findRequiredViewAsType(source, R.id.btDialogue, "field 'btDialogue'", Button.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tvNationality'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_Language, "field 'tvLanguage'", TextView.class);
    target.lay_edit = Utils.findRequiredViewAsType(source, R.id.lay_edit, "field 'lay_edit'", RelativeLayout.class);
    // A DebouncingOnClickListener drops a click that arrives before the previous debounced click
    // has been handled, so a double tap reaches onClick once. Every listener hands the clicked
    // view to the same onClick.
    view_cooperation_certificate = Utils.findRequiredView(source, R.id.cooperation_certificate, "method 'onClick'");
    view_cooperation_certificate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_follow = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    view_tv_follow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_pull_black = Utils.findRequiredView(source, R.id.tv_pull_black, "method 'onClick'");
    view_tv_pull_black.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_iv_edit = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    view_iv_edit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_iv_edit_photo = Utils.findRequiredView(source, R.id.iv_edit_photo, "method 'onClick'");
    view_iv_edit_photo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back and cooperation_certificate get no field; only their listeners are bound.
    view_iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_btDialogue = Utils.findRequiredView(source, R.id.btDialogue, "method 'onClick'");
    view_btDialogue.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind fail at once instead of clearing the
    // fields twice.
    Ac_MineInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivNationalFlag = null;
    target.tvName = null;
    target.tvRegion = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvTitle = null;
    target.menu = null;
    target.rbInfo = null;
    target.rbCircle = null;
    target.rbAuthentication = null;
    target.viewPager = null;
    target.ll_other = null;
    target.ll_other2 = null;
    target.tvFollow = null;
    target.tvPullBlack = null;
    target.ivEditPhoto = null;
    target.ivEdit = null;
    target.btDialogue = null;
    target.tvNationality = null;
    target.tvLanguage = null;
    target.lay_edit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, and through
    // them to the activity.
    view_cooperation_certificate.setOnClickListener(null);
    view_cooperation_certificate = null;
    view_tv_follow.setOnClickListener(null);
    view_tv_follow = null;
    view_tv_pull_black.setOnClickListener(null);
    view_tv_pull_black = null;
    view_iv_edit.setOnClickListener(null);
    view_iv_edit = null;
    view_iv_edit_photo.setOnClickListener(null);
    view_iv_edit_photo = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_btDialogue.setOnClickListener(null);
    view_btDialogue = null;
  }
}
