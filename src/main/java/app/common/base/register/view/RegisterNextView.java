package app.common.base.register.view;

import app.mvp.base.ApiCallback;

/**
 * The profile form that UserPresenterImp.updateUserInfo(int) reads: each getter gives one field of
 * the form, and the reply comes back through the ApiCallback methods.
 */
public interface RegisterNextView extends ApiCallback {
    void showTip(int resId);

    String getUserName();

    String getAvatar();

    String getCompanyName();

    String getPost();

    String getSelfIntro();

    String getNationality();

    String getLocation();

    String getSelfPhotos();

    String getEmail();

    String getLanguage();

    String getSex();
}
