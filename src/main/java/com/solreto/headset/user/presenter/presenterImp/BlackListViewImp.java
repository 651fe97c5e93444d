/*
 * Fetches one page of the user's blacklist with a GET request and passes the parsed list to the
 * callback given at construction. The query carries uid, token, lang and pageNumber. The same
 * identity values also go into a cookie header string, which the base-class header helper sends
 * with the request.
 */
package com.solreto.headset.user.presenter.presenterImp;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.model.BlackListModel;
import com.solreto.headset.user.presenter.IBlackListPresenter;

import app.config.ApiUrls;
import app.mvp.base.ApiRequester;
import app.mvp.base.ListApiCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

public class BlackListViewImp extends ApiRequester implements IBlackListPresenter {

    public ListApiCallback baseViewList;
    public BlackListViewImp(ListApiCallback baseViewList) {
        super(baseViewList);
        this.baseViewList = baseViewList;
    }

    @Override
    public void getBlackList(int type, int pageNumber){
        Type resultClass = new TypeToken<BaseListModel<BlackListModel>>() {
        }.getType();

        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("lang", lang);
        params.put("pageNumber", pageNumber);
        // Stores the map's own toString under the cookie key, so it holds only the four entries
        // added above, in HashMap iteration order, for example {uid=7, token=T, lang=en,
        // pageNumber=1}.
        params.put("cookie", params.toString());
        // Builds the cookie header from lang, token and uid, separated by semicolons and followed
        // by wkwebview=1, for example lang=en;token=T;uid=7;wkwebview=1.
        String cookie = "lang=" + lang + ";token=" + getLoginModel().getToken() + ";uid=" + getLoginModel().getUid() + ";wkwebview=1";
        doGetListNoLongHeaderParams(resultClass, ApiUrls.blacklistListUrl, params, cookie,  baseViewList, type);

    }
}
