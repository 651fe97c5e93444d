/*
 * Loads one page of services belonging to the given user and passes the result, a BaseListModel of
 * ServiceModel, to the ITaServiceView cast from the constructor's callback.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.presenter.ITaServicePersenter;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.login.model.ServiceModel;

import common.headset.app.friends.view.ITaServiceView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class TaServicePersenter extends ApiRequest implements ITaServicePersenter {

    public ITaServiceView iServiceView;

    public TaServicePersenter(ApiCallback baseView) {
        super(baseView);
        iServiceView = (ITaServiceView) baseView;

    }

    @Override
    public void loadServiceList(int requestId, String pageNumber, String uid) {
        Type type = new TypeToken<BaseListModel<ServiceModel>>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // No login check is made here. uid is the target user's id from the argument, the page
        // goes under "page" rather than "pageNumber", and the stored language is added explicitly.
        paramsMap.put("uid", uid);
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        paramsMap.put("page", pageNumber);
        doPostListNoLangParams(type, ApiUrls.serviceUrl, paramsMap, iServiceView, requestId);
    }
}
