/*
 * Fetches country, language and region lists for a view that takes list results. The constructor
 * stores the callback cast to CountryListView2. Each request is posted through the inherited
 * ApiRequest helpers, with that view as the receiver and the caller's code passed along with it.
 */
package com.solreto.headset.login.presenter.impl;

import com.solreto.headset.login.presenter.ICountryPresenter;

import app.config.ApiUrls;
import app.lib.common.feature.view.CountryListView2;
import app.mvp.base.ApiRequest;
import app.mvp.base.ListApiCallback;

import java.util.HashMap;

public class CountryListImp extends ApiRequest implements ICountryPresenter {
    public CountryListView2 countryList;

    public CountryListImp(ListApiCallback baseView) {
        super(baseView);
        // Throws ClassCastException here if the callback is not a CountryListView2, so every
        // caller must pass one.
        this.countryList = (CountryListView2) baseView;
    }

    @Override
    public void getAllLang(int contentId) {
        doPostListNoModel(ApiUrls.getAllLanguageUrl, countryList, contentId);
    }

    @Override
    public void getCountryList(int contentId) {
        doPostListNoModel(ApiUrls.getAllCountryUrl, countryList, contentId);
    }

    @Override
    public void getCountryListChild(String id, int what) {
        HashMap<String,Object> map = new HashMap<>();
        // Only child regions take a parameter, the parent id that picks which level to load; the
        // other two requests send no parameter map.
        map.put("parentId",id);
        doPostListNoModelParams(ApiUrls.getRegionsUrl, map, countryList, what);
    }



}
