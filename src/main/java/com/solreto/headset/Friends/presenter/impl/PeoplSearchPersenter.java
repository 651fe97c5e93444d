/*
 * Sends a keyword search for people to the nearby endpoint and passes the parsed list result to
 * the view given to the constructor. That view also serves as the ApiCallback for the base
 * ApiRequest. It is cast to IPeopleSearchView, so any other callback type makes the constructor
 * throw ClassCastException.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.IPeoplSearchPersenter;
import com.solreto.headset.core.model.BaseListModel;

import common.headset.app.friends.view.IPeopleSearchView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PeoplSearchPersenter extends ApiRequest implements IPeoplSearchPersenter {

    public IPeopleSearchView iPeopleView;

    public PeoplSearchPersenter(ApiCallback baseView) {
        super(baseView);
        iPeopleView = (IPeopleSearchView) baseView;
    }

    @Override
    public void search(int requestId, String pageNumber, String lang) {

        // The anonymous TypeToken subclass keeps the generic argument, so the response is parsed
        // as BaseListModel of PeopleModel and not as a raw type.
        Type type = new TypeToken<BaseListModel<PeopleModel>>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();

        // uid and token are added only when a login model exists; without one the request carries
        // just pageNumber and keywords.
        if (getLoginModel() != null) {
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", getLoginModel().getToken());
        }
        paramsMap.put("pageNumber", pageNumber);
        // The lang argument is sent as the search keywords, not as a language code.
        paramsMap.put("keywords", lang);
        doPostListParams(type, ApiUrls.nearbyV3Url, paramsMap, iPeopleView, requestId);
    }
}
