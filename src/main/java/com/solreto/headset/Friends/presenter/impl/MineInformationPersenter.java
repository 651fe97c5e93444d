/*
 * Sends profile-screen requests: blacklist add, query and delete; favoriting and unfavoriting a
 * user; opt-in, opt-out and remarks on a postlog entry; and fetching a user's dynamic list, the
 * service list and user info. Each of these builds a fresh map with a lang field and posts it
 * through doPostParamsNoLang to one ApiUrls endpoint, using a Gson TypeToken for the reply. The
 * result reaches the ProfileView tagged with the what code. All of them except getService add uid
 * and token when getLoginModel() returns a login. checkUse sends nothing and only compares an id
 * with the logged-in uid.
 */
package com.solreto.headset.Friends.presenter.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.presenter.IMineInformationPersenter;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.ServiceModel;

import app.shared.base.friends.view.ProfileView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MineInformationPersenter extends ApiRequest implements IMineInformationPersenter {


    /**
     * Same object as the ApiCallback given to super, held as ProfileView so it can be the target
     * of every post.
     */
    public ProfileView iMineInformationView;

    /**
     * The callback must implement ProfileView, or the cast throws ClassCastException when the
     * presenter is built.
     */
    public MineInformationPersenter(ApiCallback baseView) {
        super(baseView);
        iMineInformationView = (ProfileView) baseView;
    }

    @Override
    public void addBlack(int what, String account) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        // Appending "" leaves a String unchanged, except that a null account becomes the text
        // "null".
        params.put("userId", account + "");
        doPostParamsNoLang(type, ApiUrls.blacklistAddUrl, params, iMineInformationView,what);
    }

    @Override
    public void checkFavorite(int what, String account) {
        // The reply carries a String payload, and the view decides how to read it. checkIsBlack
        // uses the same shape.
        Type type = new TypeToken<BaseModel<String>>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("userId", account + "");
        doPostParamsNoLang(type, ApiUrls.qFavoriteUrl, params, iMineInformationView,what);
    }

    @Override
    public void checkIsBlack(int what, String account) {
        Type type = new TypeToken<BaseModel<String>>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("userId", account + "");
        doPostParamsNoLang(type, ApiUrls.blacklistQueryUrl, params, iMineInformationView,what);
    }

    /**
     * Returns true only when a login exists and its uid equals account. With no login, the answer
     * is false for every id, so logged-out callers never count as the owner of a profile.
     */
    @Override
    public boolean checkUse(int account) {
        if(getLoginModel() ==null){
            return false;
        }
        if(account == getLoginModel().getUid()){
            return true;
        }
        return false;
    }

    @Override
    public void deleteBlack(int what, String account) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("userId", account + "");
        doPostParamsNoLang(type, ApiUrls.blacklistDeleteUrl, params, iMineInformationView,what);
    }

    @Override
    public void dynamicOptin(int what, String id) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            // The token is stored as returned, without appending "", so a null token stays null
            // here. The same applies in dynamicUnOptin and sendRemark.
            params.put("token",getLoginModel().getToken());
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("postlogId", id);
        doPostParamsNoLang(type, ApiUrls.optInUrl, params, iMineInformationView,what);
    }

    @Override
    public void dynamicRemark(int what, String id) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("postlogId", id);
        params.put("remark", id);
        doPostParamsNoLang(type, ApiUrls.unfavoriteUrl, params, iMineInformationView,what);
    }

    @Override
    public void dynamicUnOptin(int what, String id) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken());
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("postlogId", id);
        doPostParamsNoLang(type, ApiUrls.optOutUrl, params, iMineInformationView,what);
    }

    @Override
    public void favoriteUser(int what, String userid) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("userId", userid);
        doPostParamsNoLang(type, ApiUrls.favoriteUrl, params, iMineInformationView,what);
    }

    @Override
    public void getDynamicList(int what, String uid, String pageNumber, String lang) {
        // The reply type is BaseModel wrapping an ArrayList of DynamicModel, not BaseListModel, so
        // the page arrives as one list payload.
        Type token = new TypeToken<BaseModel<ArrayList<DynamicModel>>>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the stored
        // language. Any other value overrides it, for example lang "x" is sent as lang=x.
        if(TextUtils.isEmpty(lang)) {
            params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        }else {
            params.put("lang", lang);
        }
        params.put("userId", uid);
        params.put("pageNumber", pageNumber);
        doPostParamsNoLang(token, ApiUrls.taDynamicUrl, params, iMineInformationView,what);
    }

    @Override
    public void getService(int what, String languid, String page) {
        Type type = new TypeToken<BaseModel<ArrayList<ServiceModel>>>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        // There is no login check here. uid comes from the languid argument, no token is sent, and
        // paging uses the field page rather than pageNumber.
        params.put("uid", languid);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        params.put("page", page);
        doPostParamsNoLang(type, ApiUrls.serviceUrl, params, iMineInformationView,what);
    }

    @Override
    public void getUserInfo(int what, String account) {
        Type type = new TypeToken<BaseModel<UserModel>>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("userId", account);
        doPostParamsNoLang(type, ApiUrls.personalInfoUrl, params, iMineInformationView,what);
    }


    @Override
    public void getUserInfoForLang(int what, String account,String lang) {
        Type type = new TypeToken<BaseModel<UserModel>>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        if(TextUtils.isEmpty(lang)) {
            params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        }else {
            params.put("lang", lang);
        }
        params.put("userId", account);
        doPostParamsNoLang(type, ApiUrls.personalInfoUrl, params, iMineInformationView,what);
    }

    @Override
    public void sendRemark(int what, String account, String info) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken());
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        // account is sent as postlogId and info as remark, so this remark targets a postlog entry
        // rather than a user id.
        params.put("postlogId", account);
        params.put("remark", info );
        doPostParamsNoLang(type, ApiUrls.remarkUrl, params, iMineInformationView,what);
    }

    @Override
    public void unFavoriteUser(int what, String categoryId) {
        Type type = new TypeToken<BaseModel>() {}.getType();
        HashMap<String, Object> params = new HashMap<>();
        if(getLoginModel() !=null){
            params.put("uid",getLoginModel().getUid()+"");
            params.put("token",getLoginModel().getToken()+"");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        // categoryId is sent as userId to unfavoriteUrl, mirroring favoriteUser, which sends its
        // userid argument to favoriteUrl.
        params.put("userId", categoryId);
        doPostParamsNoLang(type, ApiUrls.unfavoriteUrl, params, iMineInformationView,what);
    }
}
