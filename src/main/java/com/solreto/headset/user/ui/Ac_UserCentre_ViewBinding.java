/*
 * Connects Ac_UserCentre's annotated fields and onClick handler to the views of its layout, then
 * undoes all of it on unbind. The constructor looks up each required view, casts it to the field's
 * type and assigns it to the activity. It attaches a click listener that forwards to
 * target.onClick for every clickable id. Clickable views are also kept in this object's own
 * fields, because unbind needs them to remove the listeners after the activity's fields are
 * cleared. unbind may run only once.
 */
package com.solreto.headset.user.ui;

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

public class Ac_UserCentre_ViewBinding implements Unbinder {
  public Ac_UserCentre target;

  /**
   * References to the views that received click listeners, kept so unbind can detach them; the
   * last three have no matching field on the activity.
   */
  public View layUserInfoView;
  public View imgQRCodeView;
  public View layMyDynamicStateView;
  public View layVisitorsView;
  public View btWalletView;
  public View btServicesView;
  public View btShareView;
  public View btAddressListView;
  public View bindWeChatView;
  public View btVipView;
  public View btLanguageView;
  public View meetingView;
  public View settingView;
  public View backView;

  @UiThread
  public Ac_UserCentre_ViewBinding(Ac_UserCentre target, View source) {
    this.target = target;

    // Shared temporary: each clickable view is looked up once, then used both for the field cast
    // and for the listener.
    View view;
    // Throws if the layout lacks this id; the description string names both the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layUserInfo, "field 'layUserInfo' and method 'onClick'");
    target.layUserInfo = Utils.castView(view, R.id.layUserInfo, "field 'layUserInfo'", PercentLinearLayout.class);
    layUserInfoView = view;
    // ButterKnife's debouncing listener ignores a further click until the main thread has
    // processed the first one, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that only display data are found and cast in one step and get no listener.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_Avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvCountryAndLan = Utils.findRequiredViewAsType(source, R.id.tv_country_and_lan, "field 'tvCountryAndLan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_qr_code, "field 'imgQRCode' and method 'onClick'");
    target.imgQRCode = Utils.castView(view, R.id.img_qr_code, "field 'imgQRCode'", ImageView.class);
    imgQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layMyDynamicState, "field 'layMyDynamicState' and method 'onClick'");
    target.layMyDynamicState = Utils.castView(view, R.id.layMyDynamicState, "field 'layMyDynamicState'", LinearLayout.class);
    layMyDynamicStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layVisitors, "field 'layVisitors' and method 'onClick'");
    target.layVisitors = Utils.castView(view, R.id.layVisitors, "field 'layVisitors'", LinearLayout.class);
    layVisitorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btWallet, "field 'btWallet' and method 'onClick'");
    target.btWallet = Utils.castView(view, R.id.btWallet, "field 'btWallet'", TextView.class);
    btWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btServices, "field 'btServices' and method 'onClick'");
    target.btServices = Utils.castView(view, R.id.btServices, "field 'btServices'", TextView.class);
    btServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btShare, "field 'btShare' and method 'onClick'");
    target.btShare = Utils.castView(view, R.id.btShare, "field 'btShare'", TextView.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAddressList, "field 'btAddressList' and method 'onClick'");
    target.btAddressList = Utils.castView(view, R.id.btAddressList, "field 'btAddressList'", TextView.class);
    btAddressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindWeChat, "field 'bindWeChat' and method 'onClick'");
    target.bindWeChat = Utils.castView(view, R.id.bindWeChat, "field 'bindWeChat'", TextView.class);
    bindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btVip, "field 'btVip' and method 'onClick'");
    target.btVip = Utils.castView(view, R.id.btVip, "field 'btVip'", TextView.class);
    btVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View with no type cast and no click listener.
    target.userinfo = Utils.findRequiredView(source, R.id.userinfo, "field 'userinfo'");
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tvID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btLanguage, "field 'btLanguage' and method 'onClick'");
    target.btLanguage = Utils.castView(view, R.id.btLanguage, "field 'btLanguage'", LinearLayout.class);
    btLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views used only for clicks are looked up but never assigned to the activity, so this
    // binding's field is their only reference.
    view = Utils.findRequiredView(source, R.id.meeting, "method 'onClick'");
    meetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    Ac_UserCentre target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it stops referring to views of a layout that is
    // going away.
    target.layUserInfo = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvCountryAndLan = null;
    target.imgQRCode = null;
    target.layMyDynamicState = null;
    target.layVisitors = null;
    target.btWallet = null;
    target.btServices = null;
    target.btShare = null;
    target.btAddressList = null;
    target.bindWeChat = null;
    target.btVip = null;
    target.userinfo = null;
    target.tvID = null;
    target.btLanguage = null;

    // Removes each listener, since every listener captures the activity; clearing it drops the
    // view's reference to the activity, and each stored view is then released.
    layUserInfoView.setOnClickListener(null);
    layUserInfoView = null;
    imgQRCodeView.setOnClickListener(null);
    imgQRCodeView = null;
    layMyDynamicStateView.setOnClickListener(null);
    layMyDynamicStateView = null;
    layVisitorsView.setOnClickListener(null);
    layVisitorsView = null;
    btWalletView.setOnClickListener(null);
    btWalletView = null;
    btServicesView.setOnClickListener(null);
    btServicesView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btAddressListView.setOnClickListener(null);
    btAddressListView = null;
    bindWeChatView.setOnClickListener(null);
    bindWeChatView = null;
    btVipView.setOnClickListener(null);
    btVipView = null;
    btLanguageView.setOnClickListener(null);
    btLanguageView = null;
    meetingView.setOnClickListener(null);
    meetingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
