/*
 * Implementers must supply getPhone, getPassword and gotoNext; getEmail is the single default
 * method, so a form with an email field has to override it or the presenter gets null.
 */
package app.lib.common.feature.view;

import app.mvp.base.ApiCallback;

/**
 * A register or password form as RegisterPresenterImp sees it: the presenter reads the typed
 * phone, email and password from it, replies through the ApiCallback methods, and calls gotoNext
 * when the step is done.
 */
public interface RegisterView extends ApiCallback {
    String getPhone();

    String getPassword();

    /**
     * Forms without an email field have none.
     */
    default String getEmail() {
        return null;
    }

    void gotoNext();
}
