/*
 * Final registration step: it reads account, password, names and country code from the Intent,
 * then restores or picks an avatar through an image selector. Pressing done registers by email or
 * phone. Each presenter reply arrives in onSuccess: registration saves the login model and uploads
 * the avatar, and a successful upload updates the profile, after which a result dialog appears.
 * Closing that dialog starts the IM login, and onLoginSuccess opens the main screen. The chosen
 * avatar path is saved in onStop and reloaded in initData so it survives leaving the screen.
 */
package com.solreto.headset.login.newLogin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.model.SaveRegisterInfo;
import com.solreto.headset.login.presenter.impl.LoginPresenterImp;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.config.ImgSelConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import app.upload.FileUploader;
import app.lib.common.feature.view.LoginView;
import app.core.base.login.view.UserInfoView;
import app.device.TelephonyHelper;
import app.device.CallerLogger;
import app.dialog.ResultDialog;

import java.io.File;

import okhttp3.Call;

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both view interfaces so the presenters can read the form through the getters below
 * and report back through onSuccess and onLoginSuccess.
 */
public class RegisterFourActivity extends BaseActivity implements UserInfoView, LoginView {

    @BindView(R.id.rl_picture)
    public RelativeLayout rlPicture;
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.rl_done)
    public RelativeLayout rlDone;
    @BindView(R.id.tv_done)
    public TextView tvDone;

    public Unregistrar unregistrar;
    /**
     * Local file path of the chosen avatar; null until it is picked or restored, and submission is
     * refused while it is empty.
     */
    public String localAvatar;
    /**
     * Server path taken from the upload reply and returned by getAvatar; it stays empty until an
     * upload succeeds.
     */
    public String remoteAvatar = "";

    public String account;
    public String password;
    public String lastName;
    public String surName;
    public String countryCode;
    /**
     * Set from the registration reply; the dialog's dismiss listener reads its uid, so it must be
     * set before that dialog closes.
     */
    public LoginModel loginModel;
    public LoginPresenterImp loginPresenter;
    public UserPresenterImp userPresenter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131492940;
    }

    /**
     * Only restyles the button between an active and a grey look; clicks still reach onClick,
     * which checks localAvatar itself.
     */
    public final void updateDoneButton(boolean isEnabled) {
        //按钮变灰
        if (isEnabled) {
            rlDone.setBackground(getResources().getDrawable(2131624047));
            tvDone.setTextColor(getResources().getColor(2131099727));
        } else {
            rlDone.setBackground(getResources().getDrawable(2131624045));
            tvDone.setTextColor(getResources().getColor(2131099743));
        }
    }

    /**
     * Both presenters take this activity as their view and answer through the callbacks further
     * down.
     */
    @Override
    public void initView() {
        userPresenter = new UserPresenterImp(this);
        loginPresenter = new LoginPresenterImp(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        lastName = intent.getStringExtra("lastName");
        surName = intent.getStringExtra("surName");
        countryCode = intent.getStringExtra("countryCode");
        // With no country code in the Intent, element 1 of the telephony helper's array is used,
        // or 86 when that array is null.
        if (TextUtils.isEmpty(countryCode)) {
            TelephonyHelper locationHelper = new TelephonyHelper(this);
            String[] countryInfo = locationHelper.getCountryCodes();
            if (countryInfo != null) {
                countryCode = countryInfo[1];
            } else {
                countryCode = "86";
            }
        }
        //从本地加载上次选择的头像
        loadLocalAvatar();
    }

    public final void pickAvatar() {
        com.yuyh.library.imgsel.common.ImageLoader imgLoader = new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                ImageLoader.getInstance().displayImage("file://" + path, imageView);
            }
        };
        // Request code 5 is matched in onActivityResult; maxNum 1 gives one path.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, imgLoader)
                .multiSelect(false)
                .rememberSelected(false)
                .title(getString(R.string.avatar))
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(1)
                .build(), 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes return early, so any earlier avatar stays in
        // place.
        if (resultCode != RESULT_OK || requestCode != 5) return;
        // On RESULT_OK the data is expected to carry a non-empty result list.
        localAvatar = data.getStringArrayListExtra("result").get(0);
        ImageLoader.getInstance().displayImage("file://" + localAvatar, ivAvatar);
        updateDoneButton(true);
    }

    @OnClick({R.id.iv_back, R.id.rl_done, R.id.rl_picture, R.id.iv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_done:
                // A local avatar is required here because onSuccess uploads it straight after
                // registration.
                if (TextUtils.isEmpty(localAvatar)) {
                    showToast(getString(2131887617));
                    return;
                }
                //用户名、密码、头像上传
                submitRegister();
                break;
            case R.id.rl_picture:
            case R.id.iv_avatar:
                pickAvatar();
                break;
        }
    }

    /**
     * Uploads the file under the uid from the user presenter's login model, so it only makes sense
     * after onSuccess has saved the model; the numbers 2 and 1 go to the uploader as they are.
     */
    public final void uploadAvatar(String localAvatar) {
        FileUploader u = new FileUploader();
        File f = new File(localAvatar);
        String userId = userPresenter.getLoginModel().getUid() + "";
        u.uploadFile(f, userId, 2, 1, new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a result of 1 counts as success, and message then holds the remote
                    // avatar path; any other result, or JSON that does not parse, shows a toast
                    // and the dialog.
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        remoteAvatar = jsonObject.getString("message");
                        userPresenter.updateUserInfo(4);//上传用户资料
                    } else {
                        showToast(getResString(2131887218));
                        showRegisterDialog(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResString(2131887218));
                    showRegisterDialog(false);
                }
                // The raw reply is logged after the branch, whatever the outcome.
                CallerLogger.log(s);

            }

            @Override
            public void onError(Call call, Exception e1, int i) {
                // Network failures also end in the dialog, which dismisses the progress indicator.
                showToast(e1.getMessage());
                showRegisterDialog(false);
            }
        });
    }

    public final void loadLocalAvatar() {
        SaveRegisterInfo saveRegisterInfo = (SaveRegisterInfo) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "saveLocalRegister");
        if (saveRegisterInfo != null) {
            String localAvatar = saveRegisterInfo.getLocalAvatar();
            if (!TextUtils.isEmpty(localAvatar)) {
                this.localAvatar = localAvatar;
                ImageLoader.getInstance().displayImage("file://" + localAvatar, ivAvatar);
                updateDoneButton(true);
            }
        }
    }

    public final void submitRegister() {
        showProgressNoCancel();
        if (account.contains("@")) {
            userPresenter.registerByEmail(countryCode, account, password, 6);
        } else {
            userPresenter.register(countryCode, account, password, 7);
        }

    }

    /**
     * Types 6 and 7 are both registration replies and share one path; type 4 is the reply to the
     * profile update sent after a successful avatar upload.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int RequestType) {
        switch (RequestType) {
            case 7:
            case 6:
                //保存用户账号
                SharedPreferencesUtil.putString("askSpName", "loginPhoneNum", account);
                // The registration reply's data is cast to LoginModel and stored before the
                // upload, which needs its uid.
                loginModel = (LoginModel) baseModel.getData();
                loginPresenter.saveLoginModel(loginModel);
                //图像上传
                uploadAvatar(localAvatar);
                break;
            case 4:
                showRegisterDialog(true);
                break;
        }
    }

    /**
     * Reached after the IM login that the dialog's dismiss listener starts; it calls
     * updateCidForServer, opens MainActivity and closes this screen.
     */
    @Override
    public void onLoginSuccess() {
        //登录成功后，跳转到主界面
        loginPresenter.updateCidForServer();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Both the success and failure paths end here; dismissing the dialog always starts the IM
     * login with loginModel's uid.
     */
    public final void showRegisterDialog(boolean isSucess) {
        dismissProgress();
        ResultDialog dialog = new ResultDialog(mContext);
        dialog.getIconView().setVisibility(View.GONE);
        dialog.getTitleView().setText(getString(2131887599));
        dialog.getConfirmView().setText(getString(2131887600));
        dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also dismisses the dialog, so the listener below runs; with
                // setCancelable(false) this button is the only way to close it.
                dialog.cancel();
            }
        });
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The progress indicator returns while the IM login runs, since showRegisterDialog
                // dismissed it.
                showProgressNoCancel();
                loginPresenter.loginIm(loginModel.getUid() + "");

            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unregistrar != null) {
            unregistrar.unregister();
        }
    }


    /**
     * Writes the current avatar path, which may be null, into the saved register info only when
     * that info already exists, so loadLocalAvatar can restore it later.
     */
    @Override
    public void onStop() {
        super.onStop();
        //保存下来
        SaveRegisterInfo saveRegisterInfo = (SaveRegisterInfo) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "saveLocalRegister");
        if (saveRegisterInfo != null) {
            saveRegisterInfo.setLocalAvatar(localAvatar);
            SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "saveLocalRegister", saveRegisterInfo);
        }
    }

    public void setStepIndex(int index) {

    }

    /**
     * Status bar and navigation bar share one color, with light-mode status icons.
     */
    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(2131099727), 0);
        getWindow().setNavigationBarColor(getResources().getColor(2131099727));
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Surname, then one space, then last name; for example Li and Ming give "Li Ming", and a
     * missing extra appears as the text null.
     */
    @Override
    public String getUserName() {
        return surName + " " + lastName;
    }

    @Override
    public String getUsername() {
        return account;
    }

    @Override
    public String getPassword() {
        return password;
    }

    /**
     * This screen does not collect these fields, so they return null, and getVersion returns the
     * text 0.
     */
    public String getHint() {
        return null;
    }

    public String getFooter() {
        return null;
    }

    public String getExtra() {
        return null;
    }

    @Override
    public String getLocation() {
        return null;
    }

    public String getRegion() {
        return null;
    }

    @Override
    public String getPost() {
        return null;
    }

    public String getVersion() {
        return "0";
    }

    public String getRedirectUrl() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * Read by the profile update; it is empty until the upload succeeds.
     */
    @Override
    public String getAvatar() {
        return remoteAvatar;
    }
}
