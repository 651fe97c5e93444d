/*
 * Connects the views in the user-centre layout to the Fg_UserCentre fields and sends their clicks
 * to its onClick. The constructor looks up each view by id in the given root and casts it to the
 * field's type. For the 13 clickable ids it also installs a debouncing listener that forwards the
 * clicked view. Each clickable view is kept in a field here so that unbind can detach its listener
 * later, and unbind may be called only once per binding.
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

/**
 * Holds the fragment it filled in plus every view that received a listener; the fragment's own
 * fields carry the views it reads.
 */
public class Fg_UserCentre_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public Fg_UserCentre target;

  /**
   * These view fields exist only so that unbind can remove the listeners; meetManager and
   * img_setting have no field on the fragment, so these are the only references to them.
   */
  public View viewImgSetting;

  public View viewLayUserInfo;

  public View viewBtWallet;

  public View viewLayMyDynamicState;

  public View viewLayVisitors;

  public View viewBtServices;

  public View viewBtShare;

  public View viewImgQRCode;

  public View viewBtAddressList;

  public View viewBtVip;

  public View viewBindWeChat;

  public View viewBtLanguage;

  public View viewMeetManager;

  /**
   * Must run on the main thread; an id missing from source, or a view of the wrong type, makes the
   * lookup throw, and the description string, such as "field 'tvName'", appears in that error
   * message.
   */
  @UiThread
  public Fg_UserCentre_ViewBinding(final Fg_UserCentre target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once, cast into the fragment field, saved
    // for unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lay_UserInfo, "field 'layUserInfo' and method 'onClick'");
    target.layUserInfo = Utils.castView(view, R.id.lay_UserInfo, "field 'layUserInfo'", PercentLinearLayout.class);
    viewLayUserInfo = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables it, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that are only displayed are found and cast in a single call and get no listener.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvCountryAndLan = Utils.findRequiredViewAsType(source, R.id.tv_countryAndLan, "field 'tvCountryAndLan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_QRCode, "field 'imgQRCode' and method 'onClick'");
    target.imgQRCode = Utils.castView(view, R.id.img_QRCode, "field 'imgQRCode'", ImageView.class);
    viewImgQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_myDynamicState, "field 'layMyDynamicState' and method 'onClick'");
    target.layMyDynamicState = Utils.castView(view, R.id.lay_myDynamicState, "field 'layMyDynamicState'", LinearLayout.class);
    viewLayMyDynamicState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_Visitors, "field 'layVisitors' and method 'onClick'");
    target.layVisitors = Utils.castView(view, R.id.lay_Visitors, "field 'layVisitors'", LinearLayout.class);
    viewLayVisitors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Wallet, "field 'btWallet' and method 'onClick'");
    target.btWallet = Utils.castView(view, R.id.bt_Wallet, "field 'btWallet'", TextView.class);
    viewBtWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_services, "field 'btServices' and method 'onClick'");
    target.btServices = Utils.castView(view, R.id.bt_services, "field 'btServices'", TextView.class);
    viewBtServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onClick'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", TextView.class);
    viewBtShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_addressList, "field 'btAddressList' and method 'onClick'");
    target.btAddressList = Utils.castView(view, R.id.bt_addressList, "field 'btAddressList'", TextView.class);
    viewBtAddressList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_WeChat, "field 'bindWeChat' and method 'onClick'");
    target.bindWeChat = Utils.castView(view, R.id.bind_WeChat, "field 'bindWeChat'", TextView.class);
    viewBindWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_vip, "field 'btVip' and method 'onClick'");
    target.btVip = Utils.castView(view, R.id.bt_vip, "field 'btVip'", TextView.class);
    viewBtVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // userinfo is stored as a plain View and is given no listener.
    target.userinfo = Utils.findRequiredView(source, R.id.userinfo, "field 'userinfo'");
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tvID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_language, "field 'btLanguage' and method 'onClick'");
    target.btLanguage = Utils.castView(view, R.id.bt_language, "field 'btLanguage'", LinearLayout.class);
    viewBtLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // meetManager and img_setting are looked up only to attach click listeners; no fragment field
    // receives them.
    view = Utils.findRequiredView(source, R.id.meetManager, "method 'onClick'");
    viewMeetManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    viewImgSetting = view;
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
    // Reads the target into a local before nulling the field, so a second call finds null and
    // throws instead of clearing twice.
    Fg_UserCentre target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected once the view is destroyed
    // while the fragment instance lives on.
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

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the fragment.
    viewLayUserInfo.setOnClickListener(null);
    viewLayUserInfo = null;
    viewImgQRCode.setOnClickListener(null);
    viewImgQRCode = null;
    viewLayMyDynamicState.setOnClickListener(null);
    viewLayMyDynamicState = null;
    viewLayVisitors.setOnClickListener(null);
    viewLayVisitors = null;
    viewBtWallet.setOnClickListener(null);
    viewBtWallet = null;
    viewBtServices.setOnClickListener(null);
    viewBtServices = null;
    viewBtShare.setOnClickListener(null);
    viewBtShare = null;
    viewBtAddressList.setOnClickListener(null);
    viewBtAddressList = null;
    viewBindWeChat.setOnClickListener(null);
    viewBindWeChat = null;
    viewBtVip.setOnClickListener(null);
    viewBtVip = null;
    viewBtLanguage.setOnClickListener(null);
    viewBtLanguage = null;
    viewMeetManager.setOnClickListener(null);
    viewMeetManager = null;
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
  }
}
