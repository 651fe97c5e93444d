/*
 * Serves a post-detail screen with four calls that share one pattern. Each call builds a map with
 * the optional login fields, the stored language and the post id, then posts it to the
 * DynamicDetailView under the caller's code. The detail response is typed BaseModel<String>. Like,
 * unlike and remark use a raw BaseModel.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.presenter.IDynamicDetailPerster;
import com.solreto.headset.core.model.BaseModel;

import lib.app.core.friends.view.DynamicDetailView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DynamicDetailPerster extends ApiRequest implements IDynamicDetailPerster {

    /**
     * Every request in this class reports back to this view, so the view tells the replies apart
     * by the request code or what value.
     */
    public DynamicDetailView iDynamicDetailView;

    public DynamicDetailPerster(ApiCallback baseView) {
        super(baseView);
        iDynamicDetailView = (DynamicDetailView) baseView;
    }

    @Override
    public void getDynamincDetail(int requestCode, String businessCard) {
        // The detail payload is parsed as a String, so any structured detail arrives as text for
        // the view to handle.
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        // The businessCard argument is sent as the post id.
        map.put("postlogId", businessCard);
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        // Only this call goes through doPostDynamicParamsNoLang; the other three use
        // doPostParamsNoLang.
        doPostDynamicParamsNoLang(type, ApiUrls.postLogDetailUrl, map, iDynamicDetailView, requestCode);
    }

    @Override
    public void dynamicOptin(int what, String businessCard) {//动态点赞
        // Unlike the list calls, the token here is put without appending "", so it keeps its
        // original type.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken());
        }
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("postlogId", businessCard);
        // The what argument works as the request code, so the view can separate like replies from
        // unlike replies.
        doPostParamsNoLang(type, ApiUrls.optInUrl, map, iDynamicDetailView, what);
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
        // This builds the same map as dynamicOptin and differs only in the target URL.
        doPostParamsNoLang(type, ApiUrls.optOutUrl, map, iDynamicDetailView, what);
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
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("postlogId", businessCard);
        map.put("remark", remark);
        // The remark text is sent as given, and an empty or null remark is not filtered out.
        doPostParamsNoLang(type, ApiUrls.remarkUrl, map, iDynamicDetailView, requestCode);
    }

}
