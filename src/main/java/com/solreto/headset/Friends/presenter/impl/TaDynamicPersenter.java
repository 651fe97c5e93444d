/*
 * Drives one user's dynamic feed: it loads a page of that user's posts, posts a remark on one
 * post, and opts in to or out of a post. Each method builds the same base map, holding the
 * logged-in uid and token if any plus the stored language, then adds its own keys and posts it
 * with the caller's requestId. Results go to the ITaDynamicView cast from the constructor's
 * callback. The list call parses BaseListModel of DynamicModel, while the three actions parse a
 * plain BaseModel.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.presenter.ITaDynamicPersenter;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import common.headset.app.friends.view.ITaDynamicView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class TaDynamicPersenter extends ApiRequest implements ITaDynamicPersenter {

    public ITaDynamicView iTaDynamicView;

    public TaDynamicPersenter(ApiCallback baseView) {
        super(baseView);
        iTaDynamicView = (ITaDynamicView) baseView;
    }

    @Override
    public void loadDynamicList(int requestId, String pageNumber, String uid) {
        Type type = new TypeToken<BaseListModel<DynamicModel>>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Here uid is the viewer; the user whose posts are wanted goes under userId, taken from
        // the uid argument.
        if (getLoginModel() != null){
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", "" + getLoginModel().getToken());
        }
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        paramsMap.put("userId",uid);
        paramsMap.put("pageNumber",pageNumber);
        doPostListNoLangParams(type,ApiUrls.taDynamicUrl,paramsMap,iTaDynamicView,requestId);
    }

    @Override
    public void sendRemark(int requestId, String id, String remark) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if (getLoginModel() != null){
            // Unlike loadDynamicList, the token is put in as is rather than concatenated into a
            // String, so a null token stays null in the map.
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", getLoginModel().getToken());
        }
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        paramsMap.put("postlogId",id);
        paramsMap.put("remark",remark);
        doPostParamsNoLang(type,ApiUrls.remarkUrl,paramsMap,iTaDynamicView,requestId);
    }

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
        // The post is identified by postlogId. The remark, opt-in and opt-out calls use the same
        // key and differ only in endpoint and, for remark, the added text.
        paramsMap.put("postlogId",id);
        doPostParamsNoLang(type,ApiUrls.optInUrl,paramsMap,iTaDynamicView,requestId);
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
        doPostParamsNoLang(type,ApiUrls.optOutUrl,paramsMap,iTaDynamicView,requestId);
    }
}
