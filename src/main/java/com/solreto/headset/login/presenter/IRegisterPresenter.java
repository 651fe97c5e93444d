/*
 * Declares registration steps that receive only a country code and a request code, not the account
 * inputs, plus next(), an email-code request and saving a LoginModel.
 */
package com.solreto.headset.login.presenter;

import com.solreto.headset.login.model.LoginModel;

public interface IRegisterPresenter {
    void next();

    void register(String countryCode,int what);

    void registerByEmail(String countryCode,int what);

    void saveLoginModel(LoginModel loginModel);

    void updatePassword(String countryCode, int what);

    void getEmailCode(int what, String email, String type);
}
