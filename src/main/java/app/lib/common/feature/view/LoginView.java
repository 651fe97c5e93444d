package app.lib.common.feature.view;

import app.mvp.base.ApiCallback;

/**
 * The login screen as LoginPresenterImp sees it: the presenter reads the typed account and
 * password from it and reports the reply through the ApiCallback methods.
 */
public interface LoginView extends ApiCallback {
    String getUsername();

    String getPassword();

    void onLoginSuccess();

    void showLoadingDialog();
}
