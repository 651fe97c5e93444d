/*
 * Shows the logged-in user's profile and opens the other account screens. initView registers a
 * local broadcast receiver. initData creates the presenter, shows the locally held user at once
 * and requests fresh data with tag 1104. Replies with that tag go through onSuccess, which redraws
 * the views and saves the model. The same request is sent again when the first-edit broadcast
 * arrives and after any activity returns a result. onDestroy unregisters the receiver.
 */
package com.solreto.headset.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.Ac_DynamicList;
import com.solreto.headset.Friends.ui.Ac_MeetManger;
import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.R;
import com.solreto.headset.version1.ui.WebViewActivity;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.presenter.IUserPresenter;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.config.ApiUrls;
import app.client.base.message.listener.MessageRefreshListener;
import app.dialog.ShareDialog;

/**
 * @Description: 个人中心
 */
public class Ac_UserCentre extends BaseActivity implements MessageRefreshListener {
    @BindView(R.id.layUserInfo)
    public PercentLinearLayout layUserInfo;
    @BindView(R.id.img_Avatar)
    public ImageView imgAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_country_and_lan)
    public TextView tvCountryAndLan;
    @BindView(R.id.img_qr_code)
    public ImageView imgQRCode;
    @BindView(R.id.layMyDynamicState)
    public LinearLayout layMyDynamicState;
    @BindView(R.id.layVisitors)
    public LinearLayout layVisitors;
    @BindView(R.id.btWallet)
    public TextView btWallet;
    @BindView(R.id.btServices)
    public TextView btServices;
    @BindView(R.id.btShare)
    public TextView btShare;
    @BindView(R.id.btAddressList)
    public TextView btAddressList;
    @BindView(R.id.bindWeChat)
    public TextView bindWeChat;
    @BindView(R.id.btVip)
    public TextView btVip;
    @BindView(R.id.userinfo)
    public View userinfo;
    @BindView(R.id.tv_ID)
    public TextView tvID;
    @BindView(R.id.btLanguage)
    public LinearLayout btLanguage;


    public IUserPresenter presenter;
    /**
     * Created once in registerReceiver2 and unregistered in onDestroy.
     */
    public UserInfoReceiver infoReceiver;


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_user_centre;
    }

    /**
     * The null check keeps a repeated call from registering a second receiver for the same action.
     */
    public final void registerReceiver2() {
        // 注册用户信息更新广播接收者
        if (infoReceiver == null) {
            /**
             * 动作监听对象, 对象中包含了要监听的动作
             */
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_first_edit_complete");
            infoReceiver = new UserInfoReceiver();
            // LocalBroadcastManager delivers only broadcasts sent inside this app process.
            LocalBroadcastManager.getInstance(this).registerReceiver(infoReceiver, intentFilter);
        }
    }

    /**
     * 修改用户信息之后通知个人中心更新
     */
    public class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives before initData has created the presenter is ignored rather
            // than throwing.
            if (null != presenter) {
                // Tag 1104 is the value onSuccess checks before treating the reply as a UserModel.
                presenter.loadUserInfo(1104, presenter.getLoginModel().getUid() + "");
            }
        }
    }

    @Override
    public void initView() {
        registerReceiver2();
    }

    @Override
    public void initData() {
        presenter = new UserPresenterImp(this);
        // Fills the views from the model the presenter already holds, so something shows before
        // the network reply arrives.
        showUser(presenter.getUserModel());
        presenter.loadUserInfo(1104, presenter.getLoginModel().getUid() + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回结果回到个人中心后，刷新用户信息
        presenter.loadUserInfo(1104, presenter.getLoginModel().getUid() + "");
    }

    @OnClick({R.id.btLanguage, R.id.layUserInfo, R.id.img_qr_code, R.id.layMyDynamicState, R.id.layVisitors, R.id.btWallet, R.id.btServices, R.id.btShare, R.id.btAddressList, R.id.bindWeChat, R.id.btVip, R.id.meeting, R.id.setting, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btLanguage:
                // The stored language code is passed to the chooser as locCode, together with
                // isChangeLocal set to true and the title string.
                String loadLanguage = com.hyphenate.easeui.utils.SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
                startActivity(new Intent(this, Ac_ChooseLang.class).putExtra("isChangeLocal",true).putExtra("des",getResString(R.string.title_usual_languages)).putExtra("locCode",loadLanguage));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.layUserInfo:
                Intent intent = new Intent(this, Ac_MineInformation.class);
                // Sends this user's own uid with isSelf true; the result comes back through
                // onActivityResult and triggers a reload.
                intent.putExtra("taId", presenter.getUserModel().getUid() + "");
                intent.putExtra("isSelf", true);
                startActivityForResult(intent, 10034);
                break;
            case R.id.img_qr_code:
                startActivity(new Intent(this, Ac_QR.class));
                break;
            case R.id.layMyDynamicState:
                startActivity(new Intent(this, Ac_DynamicList.class).putExtra("taId", presenter.getLoginModel().getUid() + ""));
                break;
            case R.id.layVisitors:
                startActivity(new Intent(this, Ac_MyVisitor.class));
                break;
            case R.id.btWallet:
                //个人中心钱包充值点击，跳转到web页
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", ApiUrls.walletUrl));
                break;
            case R.id.btServices:
                //个人中心服务点击，跳转到web页
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", ApiUrls.customerServiceUrl));
                break;
            case R.id.btShare:
                // Each dialog button passes its own title, link and caption to showShare.
                final ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setShareListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onChineseClick() {
                        showShare("Linguo", "https://sj.qq.com/myapp/detail.htm?apkName=com.linguo.zx", "", "");
                    }

                    @Override
                    public void onEnglishClick() {
                        showShare("Linguo", "http://app.linguo.example/index.php/producten/?l=en","Linguo \u2013 Make friends\u00a0without\u00a0language\u00a0barrier", "");
                    }
                });
                shareDialog.show();

                break;
            case R.id.btAddressList:
                break;
            case R.id.bindWeChat:
                break;
            case R.id.btVip:
                //个人中心成为vip点击，跳转到web页
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", ApiUrls.applyVipUrl));
                break;
            case R.id.meeting:
                startActivity(new Intent(mContext, Ac_MeetManger.class));
                break;
            case R.id.userinfo:
                startActivity(new Intent(mContext, WebViewActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this, Ac_Setting.class));
                break;
        }
    }




    @Override
    public void onDestroy() {
        // Unregisters the receiver created in initView before the base class tears down the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(infoReceiver);
        super.onDestroy();
    }


    @Override
    public void onError(int tag) {

    }

    @Override
    public void onCodeError(int tag, String s,int codeCode) {

    }

    /**
     * A null model leaves the views unchanged. Location and language are joined with "|" only when
     * both are non-empty: "CN" and "zh" give "CN|zh", "CN" with no language gives "CN", and
     * neither gives an empty string.
     */
    public final void showUser(UserModel userModel) {
        if (userModel != null) {
            ImageLoader.getInstance().displayImage(userModel.getAvatarUrl(), imgAvatar, AskApplication.getInstance().getImageOptions());
            if (!TextUtils.isEmpty(userModel.getLocation()) && !TextUtils.isEmpty(userModel.getLang())) {
                tvCountryAndLan.setText(userModel.getLocation() + "|" + userModel.getLang());
            } else if (!TextUtils.isEmpty(userModel.getLocation()) && TextUtils.isEmpty(userModel.getLang())) {
                tvCountryAndLan.setText(userModel.getLocation());
            } else if (TextUtils.isEmpty(userModel.getLocation()) && !TextUtils.isEmpty(userModel.getLang())) {
                tvCountryAndLan.setText(userModel.getLang());
            } else {
                tvCountryAndLan.setText("");
            }
            tvID.setText("ID: " + userModel.getUid());
            tvName.setText(userModel.getUsername());
            // Sex 0 shows the male string, and any other value shows the woman string.
            tvSex.setText(getString(userModel.getSex() == 0 ? R.string.hint_male : R.string.hint_woman));
        }
    }

    @Override
    public void onSuccess(BaseModel data, int tag) {
        // Only tag 1104 is handled; the cast relies on that reply holding a UserModel.
        if (tag == 1104) {
            UserModel userModel = (UserModel) data.getData();
            showUser(userModel);
            // The model is shown first and then handed to the presenter to store.
            presenter.saveUserInfo(userModel);
        }
    }

    public void showShare(String text,String url,String imageFilePath,String msgId) {
    }
}
