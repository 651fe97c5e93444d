/*
 * Serves two language-related requests to one list-capable callback. Instructions are fetched over
 * the network with a POST, while the language list never leaves the device: it is parsed from a
 * hard-coded JSON string and delivered synchronously to onListSuccess.
 */
package com.solreto.headset.wastrans.presenter.imp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.model.LanguageModel;
import com.solreto.headset.wastrans.bean.InstructionMode;
import com.solreto.headset.wastrans.presenter.ILanguagePresenter;

import app.api2.ApiUrls;
import app.mvp.base.ApiRequester;
import app.mvp.base.ApiCallback;
import app.mvp.base.ListApiCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

public class LanuagePresenterImp extends ApiRequester implements ILanguagePresenter {

    /**
     * Both fields hold the same callback object, kept once as the list type for onListSuccess and
     * once as the plain type the request helpers take.
     */
    public ListApiCallback baseViewList;
    public ApiCallback baseView;


    /**
     * 初始化Api请求
     *
     * @param baseListView
     */
    public LanuagePresenterImp(ListApiCallback baseListView) {
        super(baseListView);
        this.baseViewList=baseListView;
        this.baseView=baseListView;
    }

    @Override
    public void getInstruction(int what) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.instructionsLangsUrl;

        Type type = new TypeToken<BaseModel<InstructionMode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Token and uid are read directly, so a login model must exist before calling.
        map.put("token",getLoginModel().getToken());
        map.put("uid", getLoginModel().getUid());
        map.put("lang",asklanguage);
        // The result reaches baseView tagged with what, parsed as BaseModel<InstructionMode>.
        doPostParamsNoLang(type,method,map,baseView,what);
    }

    /**
     * Fixed body shaped like a server reply: eleven entries of code and display name, plus a
     * message and result 1, parsed by getLanguage.
     */
    public String local="{\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"code\": \"zh_CN\",\n" +
            "            \"lang\": \"中文\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"zh_TW\",\n" +
            "            \"lang\": \"繁体中文\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"en_US\",\n" +
            "            \"lang\": \"英文\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"fr_FR\",\n" +
            "            \"lang\": \"法语\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"ru_RU\",\n" +
            "            \"lang\": \"俄语\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"th_TH\",\n" +
            "            \"lang\": \"泰语\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"ja_JP\",\n" +
            "            \"lang\": \"日语\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"ko_KR\",\n" +
            "            \"lang\": \"韩语\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"de_DE\",\n" +
            "            \"lang\": \"德语\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"es_ES\",\n" +
            "            \"lang\": \"西班牙语\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"ar_SA\",\n" +
            "            \"lang\": \"阿拉伯语\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"message\": \"操作成功\",\n" +
            "    \"result\": 1\n" +
            "}";
    @Override
    public void getLanguage(int what) {
        // The TypeToken subclass keeps the generic argument so Gson builds LanguageModel items
        // instead of plain maps.
        Type type = new TypeToken<BaseListModel<LanguageModel>>() {
        }.getType();
        BaseListModel<LanguageModel> modelBaseModel=new Gson().fromJson(local,type);
        // Called on the caller's thread before getLanguage returns, so the callback must be ready
        // for a result immediately; what is passed through unchanged.
        baseViewList.onListSuccess(what,modelBaseModel);
    }
}
