/*
 * Sends the email-code, registration and password-reset requests for screens that collect the
 * inputs themselves and pass them in as arguments. Each method builds a parameter map and picks
 * the expected response type with a TypeToken. It then posts through the inherited ApiRequest
 * helpers, back to the stored callback under the caller's request code. Password resets also add a
 * sign, computed over a fixed prefix, the stored language and the submitted values joined without
 * separators.
 */
package com.solreto.headset.login.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.EmailStatusSwitch;
import com.solreto.headset.login.model.EmailVerifyJosn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.presenter.INewRegisterPresenter;

import app.config.ApiUrls;
import app.mvp.base.ApiCallback;
import app.mvp.base.ApiRequest;
import app.lib.common.util.SignUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

public class NewRegisterPresenterImp extends ApiRequest implements INewRegisterPresenter {
    /**
     * Kept uncast, so any ApiCallback works here, unlike the presenters that cast the callback to
     * a specific view.
     */
    public ApiCallback baseView;

    public NewRegisterPresenterImp(ApiCallback baseView) {
        super(baseView);
        this.baseView = baseView;
    }

    @Override
    public void getEmailCode(int what, String email, String type) {
        Type type0 = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("type", type);
        // The language is read from the "defaultLanguage" entry of the "askSpName" preferences and
        // put into the map by this method; the post then goes through doPostParamsNoLang.
        String langStr = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        map.put("lang", langStr);
        // Uses app.api2.ApiUrls, while the phone calls here use the imported app.config.ApiUrls.
        doPostParamsNoLang(type0, app.api2.ApiUrls.getEmailCodeUrl, map, baseView, what);
    }

    @Override
    public void getEmailVerifyOnOff(int what) {
        Type type0 = new TypeToken<BaseModel<EmailStatusSwitch>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // The toggle request carries an empty map; the result arrives as
        // BaseModel<EmailStatusSwitch>.
        doPostParamsNoLang(type0, ApiUrls.emailVerifyToggleUrl, map, baseView, what);
    }

    @Override
    public void register(int what, String countryCode, String phone, String password) {
        Type type0 = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("countryCode", countryCode);
        map.put("phone", phone);
        map.put("password", password);
        doPostParams(type0, ApiUrls.registerUrl, map, baseView, what);
    }


    @Override
    public void registerByEmail(String countryCode, int what, String email, String password) {
        Type type0 = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("countryCode", countryCode);
        map.put("email", email);
        map.put("password", password);
        // Email registration posts to app.api2.ApiUrls.registerUrl, phone registration above to
        // app.config.ApiUrls.registerUrl; both send countryCode.
        doPostParams(type0, app.api2.ApiUrls.registerUrl, map, baseView, what);
    }

    @Override
    public void updateEmailPassword(int what, String email, String password) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("pwd", password);
        String langStr = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        // The sign input is the prefix, then language, email and password, with no separators. For
        // language en, email user and password p1 it is langEmailPwdenuserp1, so changing the
        // order or the prefix changes the sign.
        String content = "langEmailPwd" + langStr + email + password;
        String sign = SignUtil.sign(content);
        // The language is signed but not put in the map.
        map.put("sign", sign);
        doPostParams(type, app.api2.ApiUrls.updatePasswordUrl, map, baseView, what);
    }

    @Override
    public void updatePassword(String countryCode, int reqCode, String phone, String password) {
        Type type = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("countryCode", countryCode);
        map.put("phone", phone);
        map.put("pwd", password);
        String langStr = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        // With language en, countryCode 86, phone 5550 and password pw the signed text is
        // langcountryCodephonepwden865550pw; the language is signed but not sent.
        String content = "langcountryCodephonepwd" + langStr + countryCode + phone + password;
        String sign = SignUtil.sign(content);
        map.put("sign", sign);
        // Phone reset posts to app.config.ApiUrls.updatePasswordUrl and email reset to
        // app.api2.ApiUrls.updatePasswordUrl; resets name the password pwd, while registration
        // names it password.
        doPostParams(type, ApiUrls.updatePasswordUrl, map, baseView, reqCode);
    }

    @Override
    public void verifyEmailCode(int what, String email, String code) {
        Type type = new TypeToken<BaseModel<EmailVerifyJosn>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        // Returns BaseModel<EmailVerifyJosn>, with no lang entry in the map.
        doPostParamsNoLang(type, app.api2.ApiUrls.verifyCodeUrl, map, baseView, what);
    }

}
