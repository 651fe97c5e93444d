/*
 * Loads pages of people for a list screen, picking the endpoint from the caller's flags and
 * numbers, and sends the results to the IPeopleView cast from the constructor's callback. Both
 * overloads start from a map holding uid and token when a user is logged in. The first overload
 * posts through doPostListParams. The second posts through doPostListNoLangParams and puts its own
 * lang entry into the map.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.IPeoplePersenter;
import com.solreto.headset.core.model.BaseListModel;

import common.headset.app.friends.view.IPeopleView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PeoplePersenter extends ApiRequest implements IPeoplePersenter {

    public IPeopleView iPeopleView;

    public PeoplePersenter(ApiCallback baseView) {
        super(baseView);
        iPeopleView = (IPeopleView) baseView;
    }

    @Override
    public void loadPeopleList(int requestId, String pageNumber, int type, int startNumber) {

        Type listType = new TypeToken<BaseListModel<PeopleModel>>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();

        if (getLoginModel() != null) {

            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", "" + getLoginModel().getToken());
        }
        // type 1 posts to mr1V3Url and forwards startNumber as the "type" parameter. Any other
        // type treats startNumber as a category: 1 foreigners, 2 overseas Chinese, 3 Chinese. For
        // example, type 0 with startNumber 2 posts pageNumber to overseasChineseUrl.
        if (type == 1) {
            paramsMap.put("pageNumber", pageNumber);
            paramsMap.put("type", startNumber);
            doPostListParams(listType, ApiUrls.mr1V3Url, paramsMap, iPeopleView, requestId);
        }else {
            // A startNumber outside 1 to 3 matches no case, so no request is made and the view
            // gets no callback.
            switch (startNumber) {
                case 1:
                    paramsMap.put("pageNumber", pageNumber);
                    doPostListParams(listType, ApiUrls.foreignersUrl, paramsMap, iPeopleView, requestId);
                    break;
                case 2:
                    paramsMap.put("pageNumber", pageNumber);
                    doPostListParams(listType, ApiUrls.overseasChineseUrl, paramsMap, iPeopleView, requestId);
                    break;
                case 3:
                    paramsMap.put("pageNumber", pageNumber);
                    doPostListParams(listType, ApiUrls.chineseUrl, paramsMap, iPeopleView, requestId);
                    break;
            }
        }


    }

    @Override
    public void loadPeopleList(int requestId, String pageNumber, String lang, boolean isLang, boolean isSearch, int type) {
        Type listType = new TypeToken<BaseListModel<PeopleModel>>() {
        }.getType();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();

        if (getLoginModel() != null) {
            paramsMap.put("uid", "" + getLoginModel().getUid());
            paramsMap.put("token", "" + getLoginModel().getToken());
        }
        // isLang is checked before isSearch. With isLang set, the lang argument is the language
        // code, and type picks one of the same three category endpoints the first overload uses.
        if (isLang) {
            paramsMap.put("lang", lang);
            switch (type) {
                case 1:
                    paramsMap.put("pageNumber", pageNumber);
                    doPostListNoLangParams(listType, ApiUrls.foreignersUrl, paramsMap, iPeopleView, requestId);
                    break;
                case 2:
                    paramsMap.put("pageNumber", pageNumber);
                    doPostListNoLangParams(listType, ApiUrls.overseasChineseUrl, paramsMap, iPeopleView, requestId);
                    break;
                case 3:
                    paramsMap.put("pageNumber", pageNumber);
                    doPostListNoLangParams(listType, ApiUrls.chineseUrl, paramsMap, iPeopleView, requestId);
                    break;
            }
        } else if (isSearch) {
            paramsMap.put("pageNumber", pageNumber);
            paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
            paramsMap.put("keywords", lang);
            paramsMap.put("type", type);
            doPostListNoLangParams(listType, ApiUrls.nearbyV3Url, paramsMap, iPeopleView, requestId);
        } else {
            paramsMap.put("page", pageNumber);
            paramsMap.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        }

    }
}
