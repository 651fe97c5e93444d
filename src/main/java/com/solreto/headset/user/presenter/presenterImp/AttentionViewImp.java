/*
 * Requests one page of the user's attention list and hands the parsed list to the callback given
 * at construction. Login identity (when present), the stored language and the page number go into
 * a parameter map, which the base class's list POST helper sends. The helper also gets the
 * caller's type value, so the callback can tell which request a response belongs to.
 */
package com.solreto.headset.user.presenter.presenterImp;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.model.AttentionModel;
import com.solreto.headset.user.presenter.IAttentionPresenter;

import app.config.ApiUrls;
import app.mvp.base.ApiRequester;
import app.mvp.base.ListApiCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AttentionViewImp extends ApiRequester implements IAttentionPresenter {

    public ListApiCallback baseViewList;
    public AttentionViewImp(ListApiCallback baseViewList) {
        super(baseViewList);
        this.baseViewList = baseViewList;
    }

    @Override
    public void getAttentionNoUserData(int type, int page){
        Type resultClass = new TypeToken<BaseListModel<AttentionModel>>() {
        }.getType();

        HashMap<String, Object> params = new HashMap<>();
        // With no login model, the request is still sent, carrying only lang and pageNumber.
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        params.put("pageNumber", page);
        doPostListNoLangParams(resultClass, ApiUrls.concernedUrl, params, baseViewList, type);

    }
}
