/*
 * Builds request parameter maps for feedback submission and app-update checks and hands them to
 * ApiRequest helpers, which report results to the stored callback tagged with the caller's what
 * code. Each call reads the stored language from shared preferences and sends appType "1".
 */
package com.solreto.headset.wastrans.presenter.imp;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.wastrans.bean.AppUpdateMode;
import com.solreto.headset.wastrans.presenter.IHeadsetPresenter;

import app.api2.ApiUrls;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class HeadsetPresenter extends ApiRequest implements IHeadsetPresenter {

    public final ApiCallback baseView;

    public HeadsetPresenter(ApiCallback baseView) {
        super(baseView);
        this.baseView=baseView;
    }

    @Override
    public void userFeedback(int what, String code, String phone, List<String> list) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.feedbackUrl;

        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Feedback can be sent without a login; token and uid are added only when a login model
        // exists.
        if (getLoginModel()!=null)
        {
            map.put("token", getLoginModel().getToken());
            map.put("uid", getLoginModel().getUid());
        }

        map.put("lang", asklanguage);
        map.put("feedbackContent",code);
        map.put("contact",phone);


        map.put("appType","1");
        // The list goes to the file-capable post helper alongside the text fields.
        doPostParamsAndFile(type,method,map,baseView,what,list);
    }

    @Override
    public void checkAppUpdate(int what,long curr_version){
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.checkVersionUrl;

        Type type = new TypeToken<BaseModel<AppUpdateMode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // The version is sent as text, e.g. 42 becomes "42".
        map.put("versionCode",String.valueOf(curr_version) );
        // Expects a login model, since getLoginModel() is dereferenced here without a null check.
        map.put("token", getLoginModel().getToken());
        map.put("uid",getLoginModel().getUid() );
        map.put("lang", asklanguage);
        map.put("appType","1");
        doGetParamsNoLang(type,method,map,baseView,what);
    }
}
