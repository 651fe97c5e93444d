/*
 * Finishes a new account after the user has picked credentials: it collects a display name and an
 * avatar image, registers the account, uploads the avatar and then logs in to IM. The chain is:
 * the complete button, then validateInput, then register with flag 12 (email) or 13 (phone), then
 * onSuccess saves the login model and calls uploadAvatar, then a successful upload calls
 * updateUserInfo(4), then onSuccess with flag 4 calls loginIm. The fromEmail flag from the
 * launching intent decides which credential pair is read and sent at each step. Upload failures
 * show a toast and dismiss the progress shown at the start.
 */
package com.solreto.headset.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.presenter.impl.LoginPresenterImp;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.config.ImgSelConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import app.shared.base.friends.view.ProfileView;
import app.upload.FileUploader;
import app.lib.common.feature.view.LoginView;
import app.core.base.login.view.UserInfoView;
import app.device.CallerLogger;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Ac_CompleteInfo extends BaseActivity implements UserInfoView, ProfileView, LoginView {
    @BindView(R.id.img_avatar)
    public ImageView imgAvatar;
    @BindView(R.id.et_phone)
    public EditText etName;
    @BindView(R.id.top_view)
    public View topView;
    /**
     * Stays empty until an upload response reports success; getAvatar returns it, so the profile
     * update made with flag 4 carries the uploaded path.
     */
    public String avatarUrl = "";
    public UserPresenterImp userPresenter;
    /**
     * Set only in onActivityResult; validateInput refuses to go on while it is empty, and
     * uploadAvatar later sends this file.
     */
    public String photoPath;
    public LoginPresenterImp loginPresenter;
    public String email;
    public String mailPassword;
    public String countryCode;
    public String phone;
    public String phonePassword;
    /**
     * Chooses the email pair or the phone pair everywhere: extras in initData, register,
     * getUsername/getPassword and the account name saved after registration.
     */
    public boolean fromEmail = false;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_complete_info;
    }

    @Override
    public void setStatusBar() {
        //不做处理
    }

    @Override
    public void initData() {
        userPresenter = new UserPresenterImp(getBaseView());
        loginPresenter = new LoginPresenterImp(this);
        Intent intent = getIntent();
        // A missing extra defaults to false, so the phone branch is read; countryCode is taken in
        // both branches, and the phone password comes from the "phonePwd" extra.
        fromEmail = intent.getBooleanExtra("fromEmail", false);
        if (fromEmail) {
            countryCode = intent.getStringExtra("countryCode");
            email = intent.getStringExtra("email");
            mailPassword = intent.getStringExtra("mailPassword");
        } else {
            countryCode = intent.getStringExtra("countryCode");
            phone = intent.getStringExtra("phone");
            phonePassword = intent.getStringExtra("phonePwd");
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @OnClick({R.id.btn_complete_info, R.id.img_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete_info:
                // Progress is shown only once both checks pass, so a rejected form never leaves a
                // spinner behind.
                if (validateInput()) {
                    showProgress();
                    register();
                }
                break;
            case R.id.img_avatar:
                selectAvatar();
                break;
        }
    }

    public final void selectAvatar() {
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

    /**
     * Reached only from the flag 12/13 branch of onSuccess, after the login model is saved; the
     * uid is turned into text with + "", e.g. 57 becomes "57".
     */
    public final void uploadAvatar(String filePath) {
        FileUploader uploader = new FileUploader();
        uploader.uploadFile(new File(filePath),
                userPresenter.getLoginModel().getUid() + "", 2, 1, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception arg1, int id) {
                        showToast(getResString(R.string.lab_upload_fail));
                        dismissProgress();
                    }


                    @Override
                    public void onResponse(String arg0, int arg1) {
                        // The body must be JSON with an int "result" and a string "message"; only
                        // result 1 is success, and any other value or a parse error shows the
                        // upload-failed toast and dismisses progress.
                        try {
                            JSONObject json = new JSONObject(arg0);
                            int result1 = json.getInt("result");
                            if (result1 == 1) {
                                String filePath = json.getString("message");
                                avatarUrl = filePath;
                                // Flag 4 is the value onSuccess checks to start the IM login.
                                userPresenter.updateUserInfo(4);
                            } else {
                                showToast(getResString(R.string.lab_upload_fail));
                                dismissProgress();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(getResString(R.string.lab_upload_fail));
                            dismissProgress();
                        }
                        // Runs after every response handled here, whether the upload succeeded or
                        // not.
                        CallerLogger.log(arg0);
                    }

                });
    }

    public final void register() {
        if (fromEmail) {
            // Flags 12 and 13 come back in onSuccess, where both take the same branch.
            userPresenter.registerByEmail(countryCode, email, mailPassword,12);
        } else {
            userPresenter.register(countryCode, phone, phonePassword,13);
        }
    }


    @Override
    public String getUsername() {
        return fromEmail?email:phone;
    }

    @Override
    public String getPassword() {
        return fromEmail?mailPassword:phonePassword;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves photoPath unchanged.
        if (resultCode != RESULT_OK || requestCode != 5) return;
        photoPath = data.getStringArrayListExtra("result").get(0);
        ImageLoader.getInstance().displayImage("file://" + photoPath, imgAvatar);
    }


    /**
     * These profile getters return null because this screen collects only the user name and the
     * avatar.
     */
    public String getCountry() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getGender() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    @Override
    public String getUserName() {
        return etName.getText().toString().trim();
    }

    public String getBirthday() {
        return null;
    }

    public String getSignature() {
        return null;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public String getPost() {
        return null;
    }

    public void setGender(int gender) {

    }

    /**
     * Checks run in order, so a name of "  " trims to empty and shows the name tip without
     * checking the avatar.
     */
    public final boolean validateInput() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast(getString(R.string.tips_name));
            return false;
        }
        if (TextUtils.isEmpty(photoPath)) {
            showToast(getString(R.string.lab_select_avatar));
            return false;
        }
        return true;
    }

    public String getType() {
        return "0";
    }

    @Override
    public void onSuccess(BaseModel getData, int flag) {
        if (flag == 4) {
            // The uid comes from loginPresenter's saved model, the one stored in the flag 12/13
            // branch.
            LoginModel model = loginPresenter.getLoginModel();
            loginPresenter.loginIm(model.getUid()+"");
        }else if (flag == 12 || flag == 13) {
            // The account name is stored before the model is saved, using the email or the phone
            // according to fromEmail.
            SharedPreferencesUtil.putString("askSpName", "loginPhoneNum", fromEmail?email:phone);
            LoginModel model = (LoginModel) getData.getData();
            loginPresenter.saveLoginModel(model);
            loginPresenter.updateCidForServer();
            // Runs last, because the upload callback continues the chain with updateUserInfo(4).
            uploadAvatar(photoPath);
        }
    }

    @Override
    public String getAvatar() {
        return avatarUrl;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess() {
        // The LoginView success callback ends the flow: MainActivity opens and this screen
        // finishes, so back does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
