/*
 * Sends the user-account requests: profile fetch and edits, feedback, registration by phone or
 * email, registration check, GPS and app-language updates, and account cancellation. Each method
 * builds a parameter map, picks the result type through a TypeToken and hands both to a base-class
 * POST helper, which reports to the callback under the caller's request id. Most methods take uid
 * and token from the login model and the language from shared preferences. The profile edits also
 * send a cookie string built from those same values. Some paths cast the callback to a view type:
 * loadUserInfo swallows a failed cast, while updateUserInfo(int) lets the ClassCastException
 * propagate.
 */
package com.solreto.headset.user.presenter.presenterImp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.user.presenter.IUserPresenter;

import app.config.ApiUrls;
import app.mvp.base.ApiCallback;
import app.mvp.base.ApiRequest;
import app.common.base.register.view.RegisterNextView;
import app.api.ConfigApi;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UserPresenterImp extends ApiRequest implements IUserPresenter {

    /**
     * Filled lazily by loadUserInfo when baseView is also a ConfigApi; it stays null otherwise.
     */
    public ConfigApi iUserCentreView;
    public ApiCallback baseView;

    public UserPresenterImp(ApiCallback baseView) {
        super(baseView);
      this.baseView = baseView;
    }

    /**
     * Cached from baseView on the first updateUserInfo(int) call, so later reassignment of
     * baseView is not picked up here.
     */
    public RegisterNextView registerNextView; //完善用户信息

    /**
     * Returns the URL unchanged when the URL or the map is null or empty. Otherwise each entry is
     * appended as an encoded query parameter, in the map's iteration order. For example,
     * appendParams("/p?x=0", {a=1}) gives "/p?x=0&a=1". A null map value throws
     * NullPointerException at toString.
     */
    public String appendParams(String url1, Map<String, Object> params) {
        String res = url1;
        if (url1 == null || params == null || params.isEmpty()) {
            return res;
        } else {
            Uri.Builder webView = Uri.parse(url1).buildUpon();
            for (String s : params.keySet()) {
                webView.appendQueryParameter(s, params.get(s).toString());
            }
            res = webView.build().toString();
            return res;
        }
    }

    @Override
    public void loadUserInfo(int type, String userId){
        // The cast is tried on every call while the field is null, because a failed cast is caught
        // and leaves the field null.
        if (iUserCentreView == null){
            try {
                this.iUserCentreView = (ConfigApi) baseView;
            } catch (ClassCastException e){
                //强制转形异常
            }
        }
        Type resultClass = new TypeToken<BaseModel<UserModel>>(){}.getType();
        HashMap<String, Object> params = new HashMap<>();
        // Without a login model, only lang and userId are sent.
        if (getLoginModel() != null){
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        params.put("userId", userId);
        doPostParamsNoLang(resultClass, ApiUrls.personalInfoUrl, params, baseView, type);
    }

    @Override
    public void updateUserInfo(int type){
        // The cast is unguarded, so a callback that is not a RegisterNextView throws
        // ClassCastException here.
        if (registerNextView == null) {
            registerNextView = (RegisterNextView) baseView;
        }
        // Showing a tip does not return from the method, so the request below is still sent, just
        // without the empty field.
        if (TextUtils.isEmpty(registerNextView.getUserName())) {
            registerNextView.showTip(2131886576);
        } else if (TextUtils.isEmpty(registerNextView.getNationality())){
            registerNextView.showTip(2131886814);
        }

        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getLoginModel().getUid() + "");
        params.put("token", getLoginModel().getToken());
        // For example, "Ann" followed by one emoji is sent as "Ann". A name made only of such
        // characters is sent as an empty string.
        if (!TextUtils.isEmpty(registerNextView.getUserName())) {
            // strip characters outside the Basic Multilingual Plane (e.g. emoji)
            params.put("username", registerNextView.getUserName().replaceAll("[\\x{10000}-\\x{10ffff}\ud800-\udfff]", ""));
        }
        if (!TextUtils.isEmpty(registerNextView.getAvatar())) {
            params.put("avatar", registerNextView.getAvatar());
        }
        if (!TextUtils.isEmpty(registerNextView.getCompanyName())) {
            params.put("companyName", registerNextView.getCompanyName());
        }
        if (!TextUtils.isEmpty(registerNextView.getPost())) {
            params.put("jobTitle", registerNextView.getPost());
        }
        if (!TextUtils.isEmpty(registerNextView.getSelfIntro())) {
            params.put("selfIntro", registerNextView.getSelfIntro());
        }
        if (!TextUtils.isEmpty(registerNextView.getNationality())) {
            params.put("nationality", registerNextView.getNationality());
        }
        if (!TextUtils.isEmpty(registerNextView.getLocation())) {
            params.put("location", registerNextView.getLocation());
        }
        if (!TextUtils.isEmpty(registerNextView.getSelfPhotos())) {
            // "All deleted" is a marker value that clears the photos by sending an empty string.
            // Any other value loses its final character, for example "a,b," becomes "a,b".
            if ("All deleted".equals(registerNextView.getSelfPhotos())) {
                params.put("selfPhotos", "");
            } else {
                params.put("selfPhotos", registerNextView.getSelfPhotos().substring(0, registerNextView.getSelfPhotos().length() - 1));
            }
        }
        if (!TextUtils.isEmpty(registerNextView.getEmail())) {
            params.put("email", registerNextView.getEmail());
        }
        if (!TextUtils.isEmpty(registerNextView.getLanguage())) {
            params.put("language", registerNextView.getLanguage());
        }
        params.put("lang", lang);
        if (!TextUtils.isEmpty(registerNextView.getSex())) {
            params.put("sex", registerNextView.getSex());
        }

        // The view cast above is passed as the callback here, not baseView, although both refer to
        // the same object.
        String cookie = "lang=" + lang + ";token=" + getLoginModel().getToken() + ";uid=" + getLoginModel().getUid() + ";wkwebview=1";
        doPostNoLongHeaderParams(resultClass, ApiUrls.editSelfInfoUrl, params, cookie, registerNextView, type);
    }

    @Override
    public void feedback(int type, String content){
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();

        HashMap<String, Object> params = new HashMap<>();
        // Only the login uid (sent as userId) and the content are sent, with no token.
        params.put("userId", getLoginModel().getUid() + "");
        params.put("content", content);
        doPostParams(resultClass, ApiUrls.addFeedbackUrl, params, baseView, type);
    }

    @Override
    public void register(String nationCode, String phome, String password, int requestId) {
        Type resultClass = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        params.put("countryCode", nationCode);
        params.put("phone", phome);
        params.put("password", password);
        doPostParams(resultClass, ApiUrls.registerUrl, params, baseView, requestId);
    }



    @Override
    public void registerByEmail(String nationCode, String email, String password, int requestId) {
        // The empty-field checks show a toast and return without sending, and they cast baseView
        // to Context, so an email registration needs a callback that is an Android Context. The
        // URL comes from app.api2.ApiUrls, not the app.config one that register uses.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText((Context) baseView, baseView.getString2(2131886572), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText((Context) baseView, baseView.getString2(2131886574), Toast.LENGTH_SHORT).show();
            return;
        }
        Type resultClass = new TypeToken<BaseModel<LoginModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        params.put("countryCode", nationCode);
        params.put("email", email);
        params.put("password", password);
        doPostParams(resultClass, app.api2.ApiUrls.registerUrl, params, baseView, requestId);
    }

    @Override
    public void checkUserIsRegister(int requestId, String account) {
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        // The account string is sent under the uid key.
        params.put("uid", account);
        doPostParams(resultClass, app.api2.ApiUrls.getUserUrl, params, baseView, requestId);
    }

    @Override
    public void updateGPS(int requestId, String type) {
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        // Sends nothing and never calls back when no user is logged in or the stored latitude
        // (offsetY) is exactly 0. offsetX is sent as the longitude.
        if (getLoginModel() != null && AskApplication.getInstance().offsetY != 0) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("type", type);
            params.put("longitude", AskApplication.getInstance().offsetX);
            params.put("latitude", AskApplication.getInstance().offsetY);
            doPostParamsNoLang(resultClass, ApiUrls.updateGpsUrl, params, baseView, requestId);
        }
    }

    @Override
    public void cancelAccount(int requestId) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getLoginModel().getUid() + "");
        params.put("token", getLoginModel().getToken());
        params.put("lang", lang);

        // Like registerByEmail and checkUserIsRegister, this uses the app.api2 URL set.
        doPostParamsNoLang(resultClass, app.api2.ApiUrls.cancelAccountUrl, params, baseView, requestId);
    }

    @Override
    public void updateUserAppLang(int requestId, String lang) {
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appLang", lang);
        // Here uid is put as its raw value, whereas the other methods first turn it into a string.
        params.put("uid", getLoginModel().getUid());
        doPostParamsNoLang(resultClass, ApiUrls.updateAppLangUrl, params, baseView, requestId);
    }

    /**
     * Posts to the same edit endpoint as the profile edits, but with only the video fields besides
     * identity and language.
     */
    public void updateVideo(int type, String videoUrl, String videoImage) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getLoginModel().getUid() + "");
        params.put("token", getLoginModel().getToken());
        params.put("videoImage", videoImage);
        params.put("video", videoUrl);
        params.put("lang", lang);
        String cookie = "lang=" + lang + ";token=" + getLoginModel().getToken() + ";uid=" + getLoginModel().getUid() + ";wkwebview=1";
        doPostNoLongHeaderParams(resultClass, ApiUrls.editSelfInfoUrl, params, cookie, baseView, type);
    }

    /**
     * Company and job are sent only when non-empty. Username, nationality, location and language
     * are always put, even when null or empty, which HashMap allows.
     */
    public void updateUserInfo(int type, String userName, String companyName, String national, String job, String local, String language) {

        if (!TextUtils.isEmpty(userName)){
            userName = userName.replaceAll("[\\x{10000}-\\x{10ffff}\ud800-\udfff]", "");
        }

        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();

        params.put("uid", getLoginModel().getUid() + "");
        params.put("token", getLoginModel().getToken());
        params.put("username", userName);
        if (!TextUtils.isEmpty(companyName)) {
            params.put("companyName", companyName);
        }
        if (!TextUtils.isEmpty(job)) {
            params.put("jobTitle", job);
        }
        params.put("nationality", national);
        params.put("location", local);
        params.put("language", language);
        params.put("lang", lang);
        String cookie = "lang=" + lang + ";token=" + getLoginModel().getToken() + ";uid=" + getLoginModel().getUid() + ";wkwebview=1";
        doPostNoLongHeaderParams(resultClass, ApiUrls.editSelfInfoUrl, params, cookie, baseView, type);
    }

    /**
     * Writes uid, token and lang into the caller's own map, replacing any entries with those keys,
     * so the caller sees these additions after the call.
     */
    public void updateUserInfo(int type, HashMap<String, Object> userInfo) {

        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Type resultClass = new TypeToken<BaseModel>() {
        }.getType();
        userInfo.put("uid", getLoginModel().getUid() + "");
        userInfo.put("token", getLoginModel().getToken());

        userInfo.put("lang", lang);
        String cookie = "lang=" + lang + ";token=" + getLoginModel().getToken() + ";uid=" + getLoginModel().getUid() + ";wkwebview=1";
        doPostNoLongHeaderParams(resultClass, ApiUrls.editSelfInfoUrl, userInfo, cookie, baseView, type);
    }

}
