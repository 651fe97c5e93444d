/*
 * Sends two kinds of request for company certification. One submits every field of an
 * ApplyCompanyCertificationModel with a raw BaseModel response type. The other fetches the list of
 * company types. Both read the language from shared preferences and add the login uid and token
 * without a null check, so both need a logged-in user.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.CompanyTypeModel;
import com.solreto.headset.Friends.presenter.ICompanyAuthenticationPresenter;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.model.ApplyCompanyCertificationModel;

import app.mvp.base.ListApiCallback;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CompanyAuthenticationPresenter extends ApiRequest implements ICompanyAuthenticationPresenter {

    /**
     * Kept as a plain ApiCallback so that authentication() accepts any view; getCompanyType()
     * narrows it at call time.
     */
    public ApiCallback baseView;

    public CompanyAuthenticationPresenter(ApiCallback baseView) {
        super(baseView);
        this.baseView = baseView;
    }

    @Override
    public void authentication(int requestCode, ApplyCompanyCertificationModel model) {
        // Reads the stored language under key "defaultLanguage" in the "askSpName" preferences
        // file, on every call.
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // getLoginModel() is dereferenced directly, so calling this with no login model throws
        // NullPointerException before any request is built.
        map.put("uid", getLoginModel().getUid() + "");
        map.put("token", getLoginModel().getToken());
        map.put("lang", lang);
        // Each field of the model is copied under its request key, and a null model throws
        // NullPointerException here.
        map.put("companyName", model.companyName);
        map.put("companyLogo", model.companyLogo);
        map.put("companyIntro", model.companyIntro);
        map.put("companyPics", model.companyPics);
        map.put("website", model.website);
        map.put("alibabaSite", model.alibabaSite);
        map.put("globalEarthSite", model.globalEarthSite);
        map.put("madeinchinaSite", model.madeinchinaSite);
        // The operScope key is filled from the model's operMode field.
        map.put("operScope", model.operMode);
        map.put("locRegion", model.locRegion);
        map.put("productsIntro", model.productsIntro);
        map.put("corpLocation", model.corpLocation);
        map.put("foundationDate", model.foundationDate);
        map.put("corpRepresentative", model.corpRepresentative);
        map.put("registerSn", model.registerSn);
        map.put("corpType", model.corpType);
        map.put("operDuration", model.operDuration);
        map.put("corpLicense", model.corpLicense);
        map.put("otherAuth", model.otherAuth);
        map.put("videoImage", model.videoImage);
        map.put("video", model.video);
        // The raw BaseModel token carries no payload type, so the view gets only the response
        // envelope, matched by requestCode.
        doPostParamsNoLang(type, ApiUrls.companyAuthUrl, map, baseView, requestCode);
    }

    @Override
    public void getCompanyType(int requestCode) {
        // The language is read fresh from preferences, the same way authentication() reads it.
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Type type = new TypeToken<BaseListModel<CompanyTypeModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", getLoginModel().getUid() + "");
        map.put("token", getLoginModel().getToken());
        map.put("lang", lang);
        // Only this call needs baseView to be a ListApiCallback; the cast fails with
        // ClassCastException otherwise. authentication() works with any ApiCallback.
        doPostListNoLangParams(type, ApiUrls.corpTypesUrl, map, (ListApiCallback) baseView, requestCode);
    }

}
