/*
 * Declares the login operations: password login and weixinLogin, both tagged with a request code,
 * the loginIm and thirdLoginIm steps keyed by a user id, and reading or saving a LoginModel.
 */
package com.solreto.headset.login.presenter;

import com.solreto.headset.login.model.LoginModel;

public interface ILoginPresenter {

    void login(int requestCode);

    void weixinLogin(int requestCode, String openId, String nickName, String gender, String headUrl, String accessToken);

    void updateCidForServer();

    void loginIm(String uid);

    void thirdLoginIm(String uid);

    LoginModel getLoginModel();

    void saveLoginModel(LoginModel loginModel);
}
