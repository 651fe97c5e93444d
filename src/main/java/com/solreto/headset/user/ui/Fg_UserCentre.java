/*
 * Shows the signed-in user's profile card and routes taps on the profile screen to other screens.
 * When the page first becomes visible it builds a UserPresenterImp, paints the cached UserModel at
 * once, then requests a fresh copy with request code 1104. onSuccess paints and saves that copy.
 * The same reload runs after any activity started for a result returns, and when the local
 * broadcast "action_first_edit_complete" arrives through a receiver registered in onCreate and
 * unregistered in onDestroy. The presenter field stays null until first visibility, which is why
 * the receiver checks it before reloading.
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

import androidx.annotation.Nullable;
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
import com.solreto.headset.core.BaseFragment;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.presenter.IUserPresenter;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.dialog.ShareDialog;
import app.config.ApiUrls;

/**
 * 描述   用户中心
 */
public class Fg_UserCentre extends BaseFragment {

    @BindView(R.id.lay_UserInfo)
    public PercentLinearLayout layUserInfo;
    @BindView(R.id.img_avatar)
    public ImageView imgAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_countryAndLan)
    public TextView tvCountryAndLan;
    @BindView(R.id.img_QRCode)
    public ImageView imgQRCode;
    @BindView(R.id.lay_myDynamicState)
    public LinearLayout layMyDynamicState;
    @BindView(R.id.lay_Visitors)
    public LinearLayout layVisitors;
    @BindView(R.id.bt_Wallet)
    public TextView btWallet;
    @BindView(R.id.bt_services)
    public TextView btServices;
    @BindView(R.id.bt_share)
    public TextView btShare;
    @BindView(R.id.bt_addressList)
    public TextView btAddressList;
    @BindView(R.id.bind_WeChat)
    public TextView bindWeChat;
    @BindView(R.id.bt_vip)
    public TextView btVip;
    @BindView(R.id.userinfo)
    public View userinfo;
    @BindView(R.id.tv_ID)
    public TextView tvID;
    @BindView(R.id.bt_language)
    public LinearLayout btLanguage;

    /**
     * Created in onFirstUserVisible rather than onCreate, then shared by the click handler,
     * onSuccess, onActivityResult and the broadcast receiver.
     */
    public IUserPresenter presenter;
    /**
     * Kept so that onDestroy unregisters the same instance that registerUserInfoReceiver
     * registered.
     */
    public UserInfoReceiver userInfoReceiver;

    /**
     * The listed ids are wired by the binding class, which passes the tapped view here; the switch
     * dispatches on that view's id, and each matching branch starts a screen or opens the share
     * dialog.
     */
    @OnClick({R.id.bt_language, R.id.lay_UserInfo, R.id.img_QRCode, R.id.meetManager, R.id.lay_myDynamicState, R.id.lay_Visitors, R.id.img_setting, R.id.bt_Wallet, R.id.bt_services, R.id.bt_share, R.id.bt_addressList, R.id.bind_WeChat,
            R.id.bt_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo:
                startActivity(new Intent(mContext, WebViewActivity.class));
                break;
            case R.id.bt_language://选择语言
                // Reads the stored language code from the "askSpName" preferences under
                // "defaultLanguage" and hands it to the chooser as "locCode", together with
                // "isChangeLocal" set to true and a description string.
                String defaultLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
                startActivity(new Intent(getActivity(), Ac_ChooseLang.class).putExtra("isChangeLocal", true).putExtra("des", getResString(R.string.app_language_use)).putExtra("locCode", defaultLanguage));
                    break;
            case R.id.img_QRCode://二维码
                startActivity(new Intent(getActivity(), Ac_QR.class));
                break;
            case R.id.meetManager:
                startActivity(new Intent(mContext, Ac_MeetManger.class));
                break;
            case R.id.img_setting:
                startActivity(new Intent(getActivity(), Ac_Setting.class));

                break;
            case R.id.lay_myDynamicState:
                // Concatenating the uid with "" turns it into a String, which is passed under the
                // extra key "taId".
                startActivity(new Intent(getActivity(), Ac_DynamicList.class).putExtra("taId", presenter.getLoginModel().getUid() + ""));
                break;
            case R.id.lay_Visitors:
                startActivity(new Intent(getActivity(), Ac_MyVisitor.class));

                break;
            case R.id.bt_Wallet://钱包
                // The wallet, service and VIP entries all open the same WebViewActivity and differ
                // only in the "url" extra taken from ApiUrls.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", ApiUrls.walletUrl));
                break;
            case R.id.bt_services://服务
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", ApiUrls.customerServiceUrl));
                break;
            case R.id.bt_share://分享
                // The dialog reports which language the user picked; each choice calls shareLink
                // with its own title, link and message, and always with an empty image url.
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.setShareListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onEnglishClick() {
                        shareLink("Linguo", "http://app.linguo.example/index.php/producten/?l=en", "Linguo \u2013 Make friends\u00a0without\u00a0language\u00a0barrier", "");
                    }

                    @Override
                    public void onChineseClick() {
                        shareLink("Linguo", "https://sj.qq.com/myapp/detail.htm?apkName=com.linguo.zx", "", "");
                    }
                });
                shareDialog.show();
                break;
            case R.id.bt_vip://vip
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", ApiUrls.applyVipUrl));
                break;


            case R.id.lay_UserInfo://点击个人头像
                // Opens the user's own profile with "isSelf" set to true; 10034 only tags the
                // request, since onActivityResult reloads the profile whatever the request code or
                // result.
                Intent intent = new Intent(getActivity(), Ac_MineInformation.class);
                intent.putExtra("taId", presenter.getUserModel().getUid() + "");
                intent.putExtra("isSelf", true);
                startActivityForResult(intent, 10034);
                break;

        }
    }


    public void shareLink(String title, String targetUrl, String msg, String imgUrl) {

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.layout_centre;
    }

    @Override
    public void onFirstUserVisible() {
        // The order matters here: the presenter must exist before anything else runs, and the
        // cached model is shown before the network request so the card is filled at once instead
        // of staying blank until the reply arrives.
        presenter = new UserPresenterImp(this);
        UserModel userModel = presenter.getUserModel();
        showUserInfo(userModel);
        // 1104 tags this request; onSuccess acts only on that same code.
        presenter.loadUserInfo(1104, presenter.getLoginModel().getUid() + "");
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onError(int requestCode) {

    }

    @Override
    public void onCodeError(int requestCode, String log, int resultCode) {

    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        // Replies tagged with any code other than 1104 are ignored.
        switch (requestCode) {

            case 1104://个人信息
                // Shows the fresh model first, then stores it through the presenter.
                showUserInfo((UserModel) model.getData());
                presenter.saveUserInfo((UserModel) model.getData());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after every result from a started activity, whatever requestCode and resultCode
        // hold, so the card reflects any edits made on that screen once the user returns.
        presenter.loadUserInfo(1104, presenter.getLoginModel().getUid() + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than on visibility means broadcasts sent before the page
        // is first shown still arrive; onReceive then drops them while presenter is null.
        registerUserInfoReceiver();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the LocalBroadcastManager would keep
        // holding this inner receiver and, through it, the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(userInfoReceiver);
        super.onDestroy();
    }

    public final void registerUserInfoReceiver() {
        // The null check means repeated calls register only one receiver.
        if (userInfoReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_first_edit_complete");
            userInfoReceiver = new UserInfoReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(userInfoReceiver, intentFilter);
        }
    }

    public final void showUserInfo(UserModel userModel) {
        // A null model leaves every view as it was.
        if (userModel != null) {
            ImageLoader.getInstance().displayImage(userModel.getAvatarUrl(), imgAvatar, AskApplication.getInstance().getImageOptions());
            // Joins location and language with "|", so location "CN" with language "zh" gives
            // "CN|zh"; if only one of them is non-empty it is shown alone, and if both are empty
            // the text is cleared.
            if (!TextUtils.isEmpty(userModel.getLocation()) && !TextUtils.isEmpty(userModel.getLang()))
                tvCountryAndLan.setText(userModel.getLocation() + "|" + userModel.getLang());
            else {
                if (!TextUtils.isEmpty(userModel.getLocation()) && TextUtils.isEmpty(userModel.getLang()))
                    tvCountryAndLan.setText(userModel.getLocation());
                else if (TextUtils.isEmpty(userModel.getLocation()) && !TextUtils.isEmpty(userModel.getLang()))
                    tvCountryAndLan.setText(userModel.getLang());
                else
                    tvCountryAndLan.setText("");
            }
            tvID.setText("ID: " + userModel.getUid());
            tvName.setText(userModel.getUsername());
            // A sex value of 0 selects the female string; any other value, such as 1 or 2, selects
            // the male string.
            tvSex.setText(getString(userModel.getSex() == 0 ? R.string.female : R.string.male));
        }
    }

    public class UserInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives before the page was first visible is dropped, because the
            // presenter has not been built yet.
            if (presenter != null)
                presenter.loadUserInfo(1104, presenter.getLoginModel().getUid() + "");
        }
    }
}
