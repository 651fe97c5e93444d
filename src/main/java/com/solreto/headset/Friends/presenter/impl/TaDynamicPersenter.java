package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.presenter.ITaDynamicPersenter;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import common.headset.app.friends.view.ITaDynamicView;
import common.headset.app.mvp.BasePresenter;
import common.headset.app.mvp.BaseView;
import common.headset.app.api.ApiConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Presenter for another user's posts: listing them, remarking on one, and the opt-in and opt-out
 * toggles.
 */
public class TaDynamicPersenter extends BasePresenter implements ITaDynamicPersenter {

    public ITaDynamicView iTaDynamicView;

    public TaDynamicPersenter(BaseView baseView) {
        super(baseView);
        iTaDynamicView = (ITaDynamicView) baseView;
    }

    /**
     * The logged-in user goes out as uid. The uid argument names the profile being viewed and goes
     * out as userId.
     */
    @Override
    public void loadDynamicList(int requestId, String pageNumber, String uid) {
        Type type = new TypeToken<BaseListModel<DynamicModel>>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if (getLoginModel() != null){
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", "" + getLoginModel().getToken());
        }
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        paramsMap.put("userId",uid);
        paramsMap.put("pageNumber",pageNumber);
        doPostListNoLangParams(type,ApiConfig.DYNAMIC_LIST,paramsMap,iTaDynamicView,requestId);
    }

    /**
     * The post is identified by the postlogId key in this method and in both opt-in methods.
     */
    @Override
    public void sendRemark(int requestId, String id, String remark) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if (getLoginModel() != null){
            paramsMap.put("uid", "" + getLoginModel().getUid());
            // Here the token is put unconverted, unlike loadDynamicList, so a null token stays
            // null.
            paramsMap.put("token", getLoginModel().getToken());
        }
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        paramsMap.put("postlogId",id);
        paramsMap.put("remark",remark);
        doPostParamsNoLang(type,ApiConfig.DYNAMIC_REMARK,paramsMap,iTaDynamicView,requestId);
    }

    /**
     * dynamicOptin and dynamicUnOptin send identical parameters and differ only in the endpoint.
     */
    @Override
    public void dynamicOptin(int requestId, String id) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if (getLoginModel() != null){
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", getLoginModel().getToken());
        }
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        paramsMap.put("postlogId",id);
        doPostParamsNoLang(type,ApiConfig.DYNAMIC_OPTIN,paramsMap,iTaDynamicView,requestId);
    }

    @Override
    public void dynamicUnOptin(int requestId, String id) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if (getLoginModel() != null){
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", getLoginModel().getToken());
        }
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        paramsMap.put("postlogId",id);
        doPostParamsNoLang(type,ApiConfig.DYNAMIC_UN_OPTIN,paramsMap,iTaDynamicView,requestId);
    }
}
