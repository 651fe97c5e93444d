/*
 * Builds a paged exhibition-list request from the optional login fields and the caller's lang. It
 * hands the request to the inherited list-post helper together with the page number. Results come
 * back as BaseListModel<ExhibitionModel>.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.solreto.headset.Friends.model.ExhibitionModel;
import com.solreto.headset.Friends.presenter.IChoiceExhibitionPresenter;
import com.solreto.headset.core.model.BaseListModel;

import app.mvp.base.ListApiCallback;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Loads the exhibition list page by page into the ListApiCallback passed to the constructor.
 */
public class ChoiceExhibitionPresenter extends ApiRequest implements IChoiceExhibitionPresenter {

    /**
     * This field is final and set once in the constructor, so every loadData call reports to the
     * same callback.
     */
    public final ListApiCallback baseViewList;

    public ChoiceExhibitionPresenter(ApiCallback baseView) {
        super(baseView);
        // Constructing with a view that is not a ListApiCallback throws ClassCastException.
        baseViewList = (ListApiCallback) baseView;
    }

    @Override
    public void loadData(int pageNumber, String keyword, String lang) {
        // This token fixes the item type of the parsed page to ExhibitionModel.
        Type type = new TypeToken<BaseListModel<ExhibitionModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Login fields are added only for a logged-in user, and appending "" sends the uid and
        // token in their String form.
        if (getLoginModel() != null) {
            map.put("uid",getLoginModel().getUid() + "");
            map.put("token",getLoginModel().getToken() + "");
        }
        // The lang value comes from the caller, not from stored preferences.
        map.put("lang",lang);
        doPostListNoLangParams(type, ApiUrls.exhibitionUrl, map,  baseViewList, pageNumber);
    }

}
