/*
 * Every getter defaults to null, so a screen implements only the getters for the fields it shows;
 * showTip uses the callback's own message path.
 */
package app.common.base.register.view;

import app.mvp.base.ApiCallback;

/**
 * The profile form that UserPresenterImp.updateUserInfo(int) reads: each getter gives one field of
 * the form, and the reply comes back through the ApiCallback methods. A form that lacks a field
 * keeps the default, null, and the presenter leaves that field out of the request.
 */
public interface RegisterNextView extends ApiCallback {
    /**
     * Turns a string resource into text with getString2 and hands it to onMessage, both from
     * ApiCallback, so a tip arrives the same way as a reply's message.
     */
    default void showTip(int resId) {
        onMessage(getString2(resId));
    }

    default String getUserName() {
        return null;
    }

    default String getAvatar() {
        return null;
    }

    default String getCompanyName() {
        return null;
    }

    default String getPost() {
        return null;
    }

    default String getSelfIntro() {
        return null;
    }

    default String getNationality() {
        return null;
    }

    default String getLocation() {
        return null;
    }

    default String getSelfPhotos() {
        return null;
    }

    default String getEmail() {
        return null;
    }

    default String getLanguage() {
        return null;
    }

    default String getSex() {
        return null;
    }
}
