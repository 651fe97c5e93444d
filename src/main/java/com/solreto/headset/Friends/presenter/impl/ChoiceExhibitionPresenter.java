package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.solreto.headset.Friends.model.ExhibitionModel;
import com.solreto.headset.Friends.presenter.IChoiceExhibitionPresenter;
import com.solreto.headset.core.model.BaseListModel;

import lib.app.core.mvp.BaseListView;
import lib.app.core.mvp.BasePresenter;
import lib.app.core.mvp.BaseView;
import lib.app.core.api.ApiConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Loads the exhibition list page by page into the BaseListView passed to the constructor.
 */
public class ChoiceExhibitionPresenter extends BasePresenter implements IChoiceExhibitionPresenter {

    public final BaseListView baseViewList;

    public ChoiceExhibitionPresenter(BaseView baseView) {
        super(baseView);
        // Constructing with a view that is not a BaseListView throws ClassCastException.
        baseViewList = (BaseListView) baseView;
    }

    @Override
    public void loadData(int pageNumber, String keyword, String lang) {
        Type type = new TypeToken<BaseListModel<ExhibitionModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // When no one is logged in, only "lang" goes in the map.
        if (getLoginModel() != null) {
            map.put("uid",getLoginModel().getUid() + "");
            map.put("token",getLoginModel().getToken() + "");
        }
        map.put("lang",lang);
        doPostListNoLangParams(type, ApiConfig.EXHIBITION_LIST, map,  baseViewList, pageNumber);
    }

}
