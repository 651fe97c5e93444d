/*
 * Supplies the list of selectable languages without any network call. A fixed JSON literal is
 * parsed with Gson into a BaseListModel of LanguageModel and passed straight to the list callback
 * under the caller's request id. The class extends the request base class only to keep the shared
 * callback wiring, because getLanguage never sends anything.
 */
package com.solreto.headset.user.presenter.presenterImp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.model.LanguageModel;
import com.solreto.headset.user.presenter.ILanguagePresenter;

import app.mvp.base.ApiRequest;
import app.mvp.base.ListApiCallback;

import java.lang.reflect.Type;

public class LanuagePresenterImp extends ApiRequest implements ILanguagePresenter {

    public ListApiCallback baseViewList;

    public LanuagePresenterImp(ListApiCallback baseViewList) {
        super(baseViewList);
        this.baseViewList = baseViewList;
    }

    /**
     * Holds eleven entries under data, each pairing a locale code such as en_US with a display
     * name, plus a message and result 1. Adding or removing a language means editing this literal.
     * It must stay valid JSON, or the parse in getLanguage fails on every call.
     */
    public String local = "{\n" +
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
    public void getLanguage(int requestId) {
        // the language list is served from the bundled JSON above
        BaseListModel<LanguageModel> baseModel;
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // LanguageModel elements rather than untyped maps.
        Type resultClass = new TypeToken<BaseListModel<LanguageModel>>() {
        }.getType();

        Gson gson = new Gson();
        // Parses the literal afresh on every call instead of caching the result, so every caller
        // receives a newly built model.
        baseModel = gson.fromJson(local, resultClass);
        // Runs synchronously on the calling thread, so the callback has already fired by the time
        // getLanguage returns.
        baseViewList.onListSuccess(requestId, baseModel);
    }
}
