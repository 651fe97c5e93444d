/*
 * Declares registration and password-reset requests that take every input as an argument: sending
 * and checking email codes, reading the email-verification switch, phone or email registration,
 * and phone or email password updates, each tagged with a request code, plus saving a LoginModel.
 */
package com.solreto.headset.login.presenter;

import com.solreto.headset.login.model.LoginModel;

public interface INewRegisterPresenter {
    //获取邮箱验证码
    void getEmailCode(int what, String email, String type);

    //注册手记号码
    void register(int what, String countryCode, String phone, String password);

    //邮箱验证开关
    void getEmailVerifyOnOff(int what);

    void saveLoginModel(LoginModel model);

    void registerByEmail(String countryCode, int what, String email, String password);

    void updateEmailPassword(int what, String email, String password);

    void updatePassword(String countryCode, int what, String phone, String password);

    void verifyEmailCode(int what, String email, String code);
}
