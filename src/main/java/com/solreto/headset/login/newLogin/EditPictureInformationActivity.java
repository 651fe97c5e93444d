/*
 * Final step of a profile setup flow that only asks for an avatar picture. The screen restores a
 * previously picked local image or the user's existing avatar, lets the user pick a new one, and
 * on the done button uploads any local file before submitting the profile. The profile is built
 * from the name, nationality, language, location and introduction passed in through the launching
 * intent, plus the avatar URL. The upload callback fills avatarUrl and calls submitUserInfo, whose
 * request code 4 completes in onSuccess. The local path is written back into the saved edit-info
 * record on stop so loadSavedAvatar can restore it.
 */
package com.solreto.headset.login.newLogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.SaveEditInfoModel;
import com.solreto.headset.login.presenter.impl.LoginPresenterImp;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.weight.roundedImageView.RoundedImageView;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import app.lib.common.feature.view.LoginView;
import app.device.CallerLogger;
import app.upload.FileUploader;
import com.yuyh.library.imgsel.config.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仅填写图片信息-完成填写信息页面
 * */

public class EditPictureInformationActivity extends BaseActivity implements LoginView {

    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.rl_done)
    RelativeLayout rlDone;
    @BindView(R.id.tv_done)
    TextView tvDone;
    /**
     * Name parts copied from the launching intent in initViews; submitUserInfo rereads the intent
     * into its own locals rather than using these fields.
     */
    private String lastName;
    private String surName;

    private UserPresenterImp userPresenter;
    private UserModel userModel;
    private LoginPresenterImp loginPresenter;

    private Unregistrar keyboardUnregistrar;

    /**
     * Paths returned by the image picker; only the first entry is used, since the picker is set to
     * a single image.
     */
    private ArrayList<String> selectedImages;
    /**
     * Path of a picked or restored local image; when non-empty it takes priority over avatarUrl
     * and is uploaded on done.
     */
    private String localAvatarPath;
    /**
     * Avatar value sent to the server: empty at first, then either the user's existing avatar or
     * the message returned by a successful upload. Empty here together with an empty
     * localAvatarPath means no avatar was chosen.
     */
    private String avatarUrl = "";

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_edit_picture_information;
    }

    @Override
    public void initViews() {

        Intent intent = getIntent();
        lastName = intent.getStringExtra("lastName");
        surName = intent.getStringExtra("surName");
        // The user model must be loaded before loadSavedAvatar, which falls back to its avatar
        // when no local image was saved.
        userModel = userPresenter.getUserModel();
        loadSavedAvatar();
    }

    @Override
    public void initData() {

        // Both presenters take this activity as their view, so their results come back through
        // onSuccess and the other view callbacks.
        userPresenter = new UserPresenterImp(this);
        loginPresenter = new LoginPresenterImp(this);
        // The returned handle is kept so onDestroy can remove the listener.
        registerKeyboardListener();
    }

    @Override
    public void setStatusBarStyle() {
        //设置状态栏和导航栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorBgDark), 0);
        // Starts dark to match the background; applyNavigationBarMode switches it while the
        // keyboard is open.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBgDark));
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Restyles the done button as active or inactive by changing only its drawable and text
     * colour, so clicks still reach onClick, which makes its own avatar check.
     */
    private void updateDoneButton(boolean enabled) {
        if (enabled) {
            rlDone.setBackground(getResources().getDrawable(R.drawable.shape_rect_main_dark));
            tvDone.setTextColor(getResources().getColor(R.color.colorBgDark));
        } else {
            rlDone.setBackground(getResources().getDrawable(R.drawable.shape_rect_gray_dark0));
            tvDone.setTextColor(getResources().getColor(R.color.colorWhite20));
        }
    }

    /**
     * Turns the navigation bar white while the soft keyboard is open and back to the dark
     * background when it closes; below API 21 it does nothing, since setNavigationBarColor only
     * exists from that level.
     */
    private void applyNavigationBarMode(boolean keyboardVisible) {
        if (Build.VERSION.SDK_INT < 21) return;

        if (keyboardVisible) {
            getWindow().setNavigationBarColor(Color.WHITE);
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBgDark));
        }
    }

    /**
     * Returns the string stored under askLoginModelPsd in the askSpName preferences, as the
     * LoginView contract requires.
     */
    @Override
    public String getPassword() {
        return SharedPreferencesUtil.getString("askSpName", "askLoginModelPsd");
    }

    private void registerKeyboardListener() {
        keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                applyNavigationBarMode(isOpen);
            }
        });
    }

    /**
     * Uploads the file tagged with the logged-in uid and the fixed arguments 2 and 1. A JSON reply
     * with result 1 puts its message into avatarUrl and continues to submitUserInfo. Any other
     * result, a parse failure or a network error shows a generic error and closes the dialogs.
     */
    private void uploadAvatar(String avatarPath) {

        File file = new File(avatarPath);
        FileUploader fileUploader = new FileUploader();
        fileUploader.uploadFile(file,
                userPresenter.getLoginModel().getUid() + "",
                2, 1,
                new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call request, Exception e, int id) {
                        onMessage(getString2(R.string.ERROR_UNKNOWN));
                        dismissDialogs();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int result = jsonObject.getInt("result");
                            if (result == 1) {
                                String message = jsonObject.getString("message");
                                avatarUrl = message;
                                submitUserInfo();
                            } else {
                                onMessage(getString2(R.string.ERROR_UNKNOWN));
                                dismissDialogs();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onMessage(getString2(R.string.ERROR_UNKNOWN));
                            dismissDialogs();
                        }

                        // The raw response is logged whether or not parsing succeeded.
                        CallerLogger.log(response);
                    }
                });
    }

    /**
     * Restores the preview: a saved local path wins, otherwise the user's existing avatar is shown
     * and copied into avatarUrl, so done can submit without uploading. If no saved edit-info
     * record exists, the method returns before either branch and the existing avatar is not shown.
     */
    private void loadSavedAvatar() {
        SaveEditInfoModel saveEditInfoModel = (SaveEditInfoModel) SharedPreferencesUtil
                .getPreferences(AskApplication.getInstance(), "askSpName", "saveLocalEditInfo");
        if (null == saveEditInfoModel) {
            return;
        }

        String localAvatar = saveEditInfoModel.getLocalAvatar();
        if (!TextUtils.isEmpty(localAvatar)) {
            localAvatarPath = localAvatar;
            ImageLoader.getInstance().displayImage("file://" + localAvatar, ivAvatar);
            updateDoneButton(true);
        } else {
            String avatar = userModel.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                avatarUrl = avatar;
                ImageLoader.getInstance().displayImage(userModel.getAvatarUrl(), ivAvatar);
                updateDoneButton(true);
            }
        }
    }

    /**
     * Opens the picker for one image, with the camera option and a square crop; the result comes
     * back in onActivityResult with request code 5.
     */
    private void openImagePicker() {
        // Adapter that lets the picker draw its thumbnails through the app's image loader, decoded
        // at 500 by 500 with the app's shared display options.
        com.yuyh.library.imgsel.common.ImageLoader imgLoader = new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                ImageLoader.getInstance().displayImage("file://" + path,
                        new ImageViewAware(imageView),
                        AskApplication.getInstance().getImageOptions(),
                        new ImageSize(500, 500),
                        null,
                        null);
            }
        };

        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, imgLoader)
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.WHITE)
                .btnTextColor(R.color.colorBg)
                .statusBarColor(getResources().getColor(R.color.colorBgAll2))
                .backResId(R.drawable.ic_arrow_back_black_24dp)
                .title(getString(R.string.avatar))
                .titleColor(getResources().getColor(R.color.colorBg))
                .titleBgColor(getResources().getColor(R.color.colorBgAll2))
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(1)
                .build(), 5);
    }

    /**
     * Sends the profile built from the intent extras and avatarUrl with request code 4, which
     * onSuccess handles.
     */
    private void submitUserInfo() {
        Intent intent = getIntent();
        String lastName = intent.getStringExtra("lastName");
        String surName = intent.getStringExtra("surName");
        String nationality = intent.getStringExtra("nationality");
        String language = intent.getStringExtra("language");
        String location = intent.getStringExtra("location");
        String introduction = intent.getStringExtra("introduction");
        String current = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

        String fullName;
        // Chinese UI languages join the parts without a space (lastName A, surName B gives AB),
        // others put surName first with a space (B A). A missing extra is concatenated as the text
        // null, so fullName is never empty at this point.
        if (!TextUtils.isEmpty(current) && current.contains("zh")) {
            fullName = lastName + surName;
        } else {
            fullName = surName + " " + lastName;
        }

        if (!TextUtils.isEmpty(fullName)) {
            // Removes characters outside the Basic Multilingual Plane, such as most emoji, and any
            // lone surrogate code units before sending.
            String regex = "[\\x{10000}-\\x{10ffff}\ud800-\udfff]";
            fullName = fullName.replaceAll(regex, "");
        }

        if (!TextUtils.isEmpty(introduction)) {
            String regex = "[\\x{10000}-\\x{10ffff}\ud800-\udfff]";
            introduction = introduction.replaceAll(regex, "");
        }

        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("username", fullName);
        params1.put("nationality", nationality);
        params1.put("location", location);

        params1.put("language", language);

        params1.put("avatar", avatarUrl);
        // selfIntro is only sent when text remains after stripping.
        if (!TextUtils.isEmpty(introduction)) {
            params1.put("selfIntro", introduction);
        }
        userPresenter.updateUserInfo(4, params1);
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        // Only the profile update, request code 4, is handled here.
        if (requestCode == 4) {
            userModel = userPresenter.getUserModel();
            // Marks the profile completed, saves it and starts the IM login; the broadcast, result
            // and finish below still run when no user model is available.
            if (null != userModel) {
                userModel.setCompleted(1);
                userPresenter.saveUserInfo(userModel);
                loginPresenter.loginIm(userModel.getUid() + "");
            }

            // Announces completion on the local broadcast manager under the
            // action_first_edit_complete action.
            Intent intent = new Intent("action_first_edit_complete");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other requests; only code 5 from openImagePicker
        // is handled.
        if (resultCode != RESULT_OK) return;
        if (requestCode != 5) {
            return;
        }

        // The picker returns its paths under the key result; the first path replaces any restored
        // local avatar and is uploaded on done.
        selectedImages = data.getStringArrayListExtra("result");
        localAvatarPath = selectedImages.get(0);
        ImageLoader.getInstance().displayImage("file://" + localAvatarPath, ivAvatar);

        updateDoneButton(true);
    }

    @OnClick({R.id.iv_back, R.id.rl_done, R.id.rl_picture, R.id.iv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_picture:
            case R.id.iv_avatar:
                openImagePicker();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_done:

                // Requires either an existing avatar URL or a local image.
                if (TextUtils.isEmpty(avatarUrl)
                        && TextUtils.isEmpty(localAvatarPath)) {
                    onMessage(getString(R.string.select_avatar));
                    return;
                }

                onFinish2();

                // A local image takes precedence: it is uploaded first, and submitUserInfo then
                // runs from the upload callback with the returned URL. Otherwise the existing
                // avatarUrl is submitted directly.
                if (!TextUtils.isEmpty(localAvatarPath)) {
                    uploadAvatar(localAvatarPath);
                } else {
                    submitUserInfo();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handle is null if initData never registered the listener.
        if (null != keyboardUnregistrar) {
            keyboardUnregistrar.unregister();
        }
    }

    /**
     * Writes the current local path, which may be null, into the saved edit-info record so a later
     * visit restores it. Nothing is saved when no record exists yet.
     */
    @Override
    public void onStop() {
        super.onStop();
        SaveEditInfoModel saveEditInfoModel = (SaveEditInfoModel) SharedPreferencesUtil
                .getPreferences(AskApplication.getInstance(), "askSpName", "saveLocalEditInfo");
        if (null == saveEditInfoModel) {
            return;
        }

        saveEditInfoModel.setLocalAvatar(localAvatarPath);

        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(),
                "askSpName", "saveLocalEditInfo", saveEditInfoModel);
    }

    public void onLoadComplete() {

    }

    public String getToolbarTitle() {
        return null;
    }
}
