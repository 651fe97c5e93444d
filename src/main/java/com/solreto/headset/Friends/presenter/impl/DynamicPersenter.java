/*
 * Holds the post-feed requests for a RefreshListView: own posts, visitors, publishing, deleting,
 * liking, remarks, and filtered and unfiltered feeds. Each method builds a fresh map, adds uid and
 * token only when a login model exists, and picks a response TypeToken. It then hands the map to
 * an inherited post helper under the caller's request code. The list calls pass pageNumber and a
 * type value straight through, and some calls send the stored language.
 */
package com.solreto.headset.Friends.presenter.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.IDynamicPersenter;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import lib.app.core.friends.view.RefreshListView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DynamicPersenter extends ApiRequest implements IDynamicPersenter {

    /**
     * If the view is not a RefreshListView, construction throws ClassCastException.
     */
    public RefreshListView iDynamicView;

    public DynamicPersenter(ApiCallback baseView) {
        super(baseView);
        iDynamicView = (RefreshListView) baseView;
        //type: 1是动态 2 产品需求 3 产品展示
    }

    /**
     * 获取我的动态列表
     */
    @Override
    public void getMyDynamicList(int requestCode, int pageNumber) {
        Type type = new TypeToken<BaseListModel<DynamicModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        // pageNumber is put as a boxed Integer, not as a String.
        map.put("pageNumber", pageNumber);
        doPostListNoLangParams(type, ApiUrls.myDynamicUrl, map, iDynamicView, requestCode);
    }

    @Override
    public void deleteDynamic(int requestCode, int bizId) {
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        // The int bizId is sent as the post id and boxed to an Integer.
        map.put("postlogId", bizId);
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        doPostParamsNoLang(type, ApiUrls.postLogDeleteUrl, map, iDynamicView, requestCode);
    }

    @Override
    public void getMyVisitor(int requestCode, int pageNumber) {
        Type type = new TypeToken<BaseListModel<PeopleModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
        }
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("pageNumber", pageNumber);
        doPostListNoLangParams(type, ApiUrls.visitorUrl, map, iDynamicView, requestCode);
    }

    @Override
    public void publish(int requestCode, String textStr, String locationStr, String images, int type) {
        // The variable is named requestType because the int parameter type already uses the name
        // type.
        Type requestType = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
        }
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        // TextUtils.isEmpty is true for both null and "", so an absent location, text or image
        // value leaves its key out rather than sending it empty.
        if (!TextUtils.isEmpty(locationStr)) {
            map.put("location", locationStr);
        }
        if (!TextUtils.isEmpty(textStr)) {
            map.put("postlogDesc", textStr);
        }
        if (!TextUtils.isEmpty(images)) {
            map.put("imgs", images);
        }
        // The type is always sent, even when all three optional fields are missing.
        map.put("type", type);
        doPostParamsNoLang(requestType, ApiUrls.postLogSaveV3Url, map, iDynamicView, requestCode);

    }

    @Override
    public void sendRemark(int requestCode, String businessCard, String remark) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
        }
        // This builds the same request as DynamicDetailPerster.sendRemark, but the reply goes to
        // the list view.
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("postlogId", businessCard);
        map.put("remark", remark);
        doPostParamsNoLang(type, ApiUrls.remarkUrl, map, iDynamicView, requestCode);
    }

    @Override
    public void dynamicOptin(int what, String businessCard) {//动态点赞
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
        }
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("postlogId", businessCard);
        // The what argument doubles as the request code, which keeps like and unlike replies apart
        // in the view.
        doPostParamsNoLang(type, ApiUrls.optInUrl, map, iDynamicView, what);
    }

    @Override
    public void dynamicUnOptin(int what, String businessCard) {//动态取消点赞
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
        }
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("postlogId", businessCard);
        // This matches dynamicOptin except for the target URL.
        doPostParamsNoLang(type, ApiUrls.optOutUrl, map, iDynamicView, what);
    }

    @Override
    public void getFilterDynamicList(int requestCode, int pageNumber, String keyword, int type) {//根据搜索关键词筛选动态
        Type typeRequest = new TypeToken<BaseListModel<DynamicModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        map.put("pageNumber", pageNumber);
        // The keyword is sent under "filter" as given; null or empty is not filtered out.
        map.put("filter", keyword);
        map.put("type", type);
        // These filtered and unfiltered list calls use doPostListParams and add no lang entry.
        doPostListParams(typeRequest, ApiUrls.filterDynamicUrl, map, iDynamicView, requestCode);
    }

    @Override
    public void getDynamicList(int requestCode, int pageNumber, int type) {
        Type typeRequest = new TypeToken<BaseListModel<DynamicModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        map.put("pageNumber", pageNumber);
        map.put("type", type);
        // This version posts to the same URL as the overload below, but with no lang key and
        // through doPostListParams.
        doPostListParams(typeRequest, ApiUrls.postLogV3Url, map, iDynamicView, requestCode);
    }

    @Override
    public void getDynamicList(int requestCode, int pageNumber, String lang, int type) {
        Type typeRequest = new TypeToken<BaseListModel<DynamicModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        map.put("pageNumber", pageNumber);
        map.put("type", type);
        // An empty or null lang leaves the key out. For example, getDynamicList(1, 2, "", 3) sends
        // pageNumber 2 and type 3 with no lang.
        if (!TextUtils.isEmpty(lang)) {
            map.put("lang", lang);
        }
        doPostListNoLangParams(typeRequest, ApiUrls.postLogV3Url, map, iDynamicView, requestCode);
    }

}
