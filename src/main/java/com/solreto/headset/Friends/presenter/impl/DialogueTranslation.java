/*
 * Requests a page of people as BaseListModel<PeopleModel> and reports it to a view that must be a
 * DialogueTranslationView.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.IDialogueTranslation;
import com.solreto.headset.core.model.BaseListModel;

import lib.app.core.friends.view.DialogueTranslationView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DialogueTranslation extends ApiRequest implements IDialogueTranslation {
    public DialogueTranslationView iDialogueTranslationView;

    public DialogueTranslation(ApiCallback baseView) {
        super(baseView);
        // If the view is not a DialogueTranslationView, construction throws ClassCastException.
        iDialogueTranslationView = (DialogueTranslationView) baseView;

    }

    @Override
    public void loadPeopleList(int requestCode, String pageNumber) {
        Type type = new TypeToken<BaseListModel<PeopleModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // With no login model, the request carries only pageNumber.
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        // pageNumber arrives as a String here, so it goes into the map as text rather than as an
        // Integer.
        map.put("pageNumber", pageNumber);
        // No lang entry is added, and this uses doPostListParams rather than the NoLang variant
        // the other presenters use.
        doPostListParams(type, ApiUrls.mr1V3Url, map, iDialogueTranslationView, requestCode);
    }
}
