/*
 * Drives password login: it reads the user name and password from the bound LoginView, posts them,
 * and the inherited request code returns the parsed BaseModel<LoginModel> to that same view.
 * loginIm puts the view into its loading state and reports success at once, without a request.
 * thirdLoginIm shows loading and then hands off to a two-argument loginIm.
 */
package com.solreto.headset.login.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.presenter.ILoginPresenter;

import app.api2.ApiUrls;
import app.lib.common.feature.view.LoginView;
import app.mvp.base.ApiCallback;
import app.mvp.base.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public class LoginPresenterImp extends ApiRequest implements ILoginPresenter {
    public LoginView loginView;

    public LoginPresenterImp(ApiCallback baseView) {
        super(baseView);
        // Throws ClassCastException here unless the callback is a LoginView.
        this.loginView = (LoginView) baseView;
    }

    @Override
    public void login(int contentId) {
        loginView.onFinish2();
        String uid = loginView.getUsername();
        final String password = loginView.getPassword();
        // The anonymous TypeToken subclass keeps the LoginModel type argument at runtime, which
        // BaseModel.class alone would lose, so the response parses into a typed model.
        Type type = new TypeToken<BaseModel<LoginModel>>(){}.getType();
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("password",password);
        doPostParams(type, ApiUrls.loginUrl, map, loginView, contentId);
    }

    @Override
    public void weixinLogin(int contentId, String openId, String nickName, String gender, String headUrl, String accessToken) {

    }

    @Override
    public void updateCidForServer() {

    }

    @Override
    public void loginIm(String uid) {
        loginView.showLoadingDialog();
        loginView.onLoginSuccess();
    }

    @Override
    public void thirdLoginIm(String mobile) {
        loginView.showLoadingDialog();

        // Passes the same value as both arguments to the two-argument loginIm overload, not to
        // loginIm(String) above.
        loginIm(mobile, mobile);
    }

}
