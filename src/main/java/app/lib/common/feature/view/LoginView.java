/*
 * Only getPassword and showLoadingDialog must be implemented; getUsername then yields null and
 * onLoginSuccess does nothing, so a screen overriding neither still compiles as a LoginView.
 */
package app.lib.common.feature.view;

import app.mvp.base.ApiCallback;

/**
 * The login screen as LoginPresenterImp sees it: the presenter reads the typed account and
 * password from it and reports the reply through the ApiCallback methods. A screen that only
 * uses the presenter's IM sign-in, with no account field, keeps the defaults.
 */
public interface LoginView extends ApiCallback {
    default String getUsername() {
        return null;
    }

    String getPassword();

    default void onLoginSuccess() {
    }

    void showLoadingDialog();
}
