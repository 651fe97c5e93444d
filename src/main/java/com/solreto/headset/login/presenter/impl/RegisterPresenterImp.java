/*
 * Validates and sends registration and password-update requests, reading phone, email and password
 * from the bound RegisterView at call time. Each request method checks the fields it needs first;
 * on the first empty one it shows a message and stops without sending anything. Otherwise it
 * builds the parameter map and posts through the inherited ApiRequest helpers, so the parsed
 * result returns to the same view under the caller's request code. next() only tells the view to
 * advance.
 */
package com.solreto.headset.login.presenter.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.presenter.IRegisterPresenter;

import app.config.ApiUrls;
import app.lib.common.feature.view.RegisterView;
import app.mvp.base.ApiCallback;
import app.mvp.base.ApiRequest;
import app.lib.common.util.SignUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RegisterPresenterImp extends ApiRequest implements IRegisterPresenter {
    public RegisterView registerView;

    public RegisterPresenterImp(ApiCallback baseView) {
        super(baseView);
        // Throws ClassCastException here unless the callback is a RegisterView.
        this.registerView = (RegisterView) baseView;
    }

    @Override
    public void getEmailCode(int what, String email, String type) {
        Type type0 = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("type", type);
        // The language comes from stored preferences and is added to the map here, since the post
        // uses doPostParamsNoLang.
        String langStr = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        map.put("lang", langStr);
        doPostParamsNoLang(type0, app.api2.ApiUrls.getEmailCodeUrl, map, registerView, what);
    }

    @Override
    public void next() {
        registerView.gotoNext();
    }

    @Override
    public void register(String countryCode ,int contentId) {
        // Checks run in order, so with phone and password both empty only the phone prompt
        // appears; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(registerView.getPhone())) {
            registerView.onMessage(registerView.getString2(R.string.pi_input_phone));
            return;
        } else if (TextUtils.isEmpty(registerView.getPassword())) {
            registerView.onMessage(registerView.getString2(R.string.pi_input_vcode));
            return;
        }
        Type type = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String,Object> map = new HashMap<>();
        map.put("countryCode",countryCode);
        // The getters are read again rather than cached, so the map holds what the fields contain
        // now, normally the values just checked.
        map.put("phone",registerView.getPhone());
        map.put("password",registerView.getPassword());
        doPostParams(type, ApiUrls.registerUrl, map, registerView, contentId);
    }



   @Override
    public void registerByEmail(String countryCode, int contentId) {
        // Email is checked before password, and the first empty field wins in the same way.
        if (TextUtils.isEmpty(registerView.getEmail())) {
            registerView.onMessage(registerView.getString2(2131886572));
            return;
        } else if (TextUtils.isEmpty(registerView.getPassword())) {
            registerView.onMessage(registerView.getString2(R.string.pi_input_vcode));
            return;
        }
        Type type = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String,Object> map = new HashMap<>();
        map.put("countryCode",countryCode);
        map.put("email",registerView.getEmail());
        map.put("password",registerView.getPassword());
        // Email registration goes to app.api2.ApiUrls, while phone registration uses
        // app.config.ApiUrls.
        doPostParams(type, app.api2.ApiUrls.registerUrl, map, registerView, contentId);
    }

    @Override
    public void updatePassword(String countryCode, int contentId) {
        if (TextUtils.isEmpty(registerView.getPhone())) {
            registerView.onMessage(registerView.getString2(R.string.pi_input_phone));
            return;
        } else if (TextUtils.isEmpty(registerView.getPassword())) {
            registerView.onMessage(registerView.getString2(R.string.pi_input_vcode));
            return;
        }
        Type type = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String,Object> map = new HashMap<>();
        map.put("countryCode",countryCode);
        map.put("phone",registerView.getPhone());
        // Reset sends the password as pwd, while registration sends it as password.
        map.put("pwd",registerView.getPassword());
        String langStr = SharedPreferencesUtil.getString("askSpName","defaultLanguage");
        // Signed text is prefix, language, countryCode, phone and password joined without
        // separators; en, 86, 5550 and pw give langcountryCodephonepwden865550pw, and the language
        // is signed but not sent.
        String content = "langcountryCodephonepwd" + langStr + countryCode + registerView.getPhone() + registerView.getPassword();
        String sign = SignUtil.sign(content);
        map.put("sign",sign);
        doPostParams(type, ApiUrls.updatePasswordUrl, map, registerView, contentId);
    }
}
