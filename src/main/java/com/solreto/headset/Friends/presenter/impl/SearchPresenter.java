/*
 * Fetches hot-search data for the current language and reports it through the ApiCallback given at
 * construction. That callback is both the base ApiRequest callback and the stored baseView field.
 * The response is parsed as a plain BaseModel, not a list.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.presenter.ISearchPresenter;
import com.solreto.headset.core.model.BaseModel;

import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SearchPresenter extends ApiRequest implements ISearchPresenter {

    public ApiCallback baseView;

    public SearchPresenter(ApiCallback baseView) {
        super(baseView);
        this.baseView = baseView;
    }

    @Override
    public void loadHostSearch(int requestId) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if (getLoginModel() != null){
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", "" + getLoginModel().getToken());
        }
        // The language is read from the "askSpName" preferences under "defaultLanguage" and put
        // into the map here, and the request then goes through doPostParamsNoLang.
        paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        doPostParamsNoLang(type,ApiUrls.hotSearchUrl,paramsMap,baseView,requestId);
    }
}
