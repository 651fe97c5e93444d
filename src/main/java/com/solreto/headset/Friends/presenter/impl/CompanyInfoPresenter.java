/*
 * Fetches one user's company details and reports them, parsed as BaseModel<CompanyInfoModel>, to
 * the view under the caller's requestCode. It requires a logged-in user, because the login model
 * is used without a null check.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.presenter.ICompanyInfoPresenter;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.model.CompanyInfoModel;

import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CompanyInfoPresenter extends ApiRequest implements ICompanyInfoPresenter {

    public ApiCallback baseView;

    public CompanyInfoPresenter(ApiCallback baseView) {
        super(baseView);
        this.baseView = baseView;
    }

    @Override
    public void loadCompanyInfo(int requestCode, String userIdString) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        // This token makes the response payload a CompanyInfoModel.
        Type type = new TypeToken<BaseModel<CompanyInfoModel>>() {}.getType();
        HashMap<String, Object> map = new HashMap<>();
        // The uid is the logged-in user's, while userId comes from the caller and can name a
        // different user.
        map.put("uid", getLoginModel().getUid() + "");
        map.put("userId", userIdString);
        map.put("token", getLoginModel().getToken());
        map.put("lang", lang);
        doPostParamsNoLang(type, ApiUrls.companyViewUrl, map,  baseView, requestCode);

    }

}
