/*
 * Requests one page of the city list and passes the result, parsed as
 * BaseListModel<ChoiceCityModel>, to the list callback taken from the view in the constructor. The
 * login fields go into the request only when a login model exists, so a logged-out call still goes
 * out without them.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.solreto.headset.Friends.model.ChoiceCityModel;
import com.solreto.headset.Friends.presenter.IChoiceCityPersenter;
import com.solreto.headset.core.model.BaseListModel;

import app.mvp.base.ListApiCallback;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ChoiceCityPresenter extends ApiRequest implements IChoiceCityPersenter {

    /**
     * The same object as the constructor's baseView, held as a ListApiCallback so that list pages
     * can be delivered to it.
     */
    public ListApiCallback baseViewList;

    public ChoiceCityPresenter(ApiCallback baseView) {
        super(baseView);
        // The view must also implement ListApiCallback; any other ApiCallback throws ClassCastException
        // here.
        baseViewList = (ListApiCallback) baseView;
    }

    @Override
    public void loadData(int pageNumber, String latitude, String longitude) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build ChoiceCityModel items instead of untyped maps.
        Type type = new TypeToken<BaseListModel<ChoiceCityModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            // The logged-in uid is sent a second time under the userId key.
            map.put("userId", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        map.put("lang",longitude);
        doPostListNoLangParams(type, ApiUrls.cityUrl, map,  baseViewList, pageNumber);
    }

}
