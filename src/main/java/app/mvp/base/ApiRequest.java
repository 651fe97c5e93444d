/*
 * Wraps OkHttpUtils GET and POST calls so subclasses can start a request and get its outcome
 * through ApiCallback or ListApiCallback, identified by the requestCode they pass in. Each method
 * builds the request and may append the stored language to the URL or pass it as a parameter, and
 * may add parameters, a Cookie header or files. It then runs the request asynchronously with a
 * callback that parses the body using the given Type. The anonymous callbacks turn the parsed
 * BaseModel or BaseListModel into onSuccess, onFail, onError2 or the list methods, and transport
 * failures into onError2. The listener given to the constructor tags nearly every request, and
 * login and user models are saved to and read from the "askSpName" preferences.
 */
package app.mvp.base;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.pay.google.GooglePayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import app.callback.ListResponseCallback;
import app.callback.ModelResponseCallback;
import app.callback.ModelResultCallback;
import app.device.CallerLogger;
import app.device.PinyinUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ApiRequest {

    public static boolean loginSuccess ;
    /**
     * getClass() returns the runtime subclass, so this holds the concrete subclass's simple name
     * rather than "ApiRequest".
     */
    public String mTag = this.getClass().getSimpleName();
    /**
     * Set by the constructor and used as the OkHttp tag for every request except doGet, which tags
     * by URL. Outcomes go to the callback parameter of each method, which may be a different
     * object from this one.
     */
    public ApiCallback listener;

    public ApiRequest(ApiCallback listener) {
        this.listener = listener;
    }


    public void doGet(Type type, String url, final ApiCallback callback, final int requestCode) {
        // The stored language value is concatenated to url with no separator, so the url passed in
        // must already end where that value belongs, for example with a query key followed by "=".
        String lang =   SharedPreferencesUtil.getString("askSpName", "defaultLanguage") ;
        url = url + lang ;
        // Tagged with the final URL, language included, rather than with listener as every other
        // method here does.
        OkHttpUtils.get().url(url)
                .tag(url)
                .build()
                .execute(new ModelResponseCallback(type) {


                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // A null parse or a result of -1 is a failure, and any other result, such
                        // as 0 or 1, counts as success. On failure, onFail is used when the server
                        // sent a non-blank message and onError2 otherwise. The first argument
                        // given to onFail here is the OkHttp request id, not the server's result
                        // code.
                        if (response == null || response.getResult() == -1) {
                            // The message is trimmed before the empty-string test, so a message of
                            // only spaces, such as "  ", counts as absent and leads to onError2.
                            if (response != null && response.getMessage() != null && !"".equals(response.getMessage().trim())) {
                                callback.onFail(id, response.getMessage(), requestCode);
                            } else
                                callback.onError2(requestCode);
                        } else if (response.getResult() == -1)
                            callback.onFail(id, response.getMessage(), requestCode);
                        else
                            callback.onSuccess(response, requestCode);
                        // The base ModelResponseCallback handler runs only after the listener has
                        // been told the outcome.
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base class handles the error first. The listener then gets onError2
                        // with only the request code, because the exception and id are not passed
                        // on.
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }


    /**
     * get方法没有语言
     */
    public void doGetNoLongHeaderParams(Type type, String url, HashMap<String, Object> paramsyz, String session_id, final ApiCallback callback, final int requestCode) {
        // paramsyz must not be null, because its toString is logged before the request is built.
        CallerLogger.log(url + "    " + paramsyz.toString());
        // Sends session_id unchanged as the Cookie header value and the map as GET parameters,
        // with no language appended. The response is mapped by the same rule as doGet, so any
        // result other than -1 succeeds.
        OkHttpUtils.get().url(url)
                .addHeader("Cookie", session_id)
                .params(paramsyz)
                .tag(listener)
                .build()
                .execute(new ModelResponseCallback(type) {

                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResult() == -1) {
                            if (response != null && response.getMessage() != null && !"".equals(response.getMessage().trim())) {
                                callback.onFail(id, response.getMessage(), requestCode);
                            } else
                                callback.onError2(requestCode);
                        } else if (response.getResult() == -1)
                            callback.onFail(id, response.getMessage(), requestCode);
                        else
                            callback.onSuccess(response, requestCode);
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }


    /**
     * Plain GET with no language, parameters or header, parsed as a BaseListModel through
     * ListResponseCallback.
     */
    public void doGetList(Type type, String url, final ListApiCallback callback, final int requestCode) {

        OkHttpUtils.get().url(url).tag(listener).build().execute(new ListResponseCallback(type) {
            @Override
            public void onResponse(BaseListModel response, int id) {
                // No result or status field is checked, so any non-null parse reaches
                // onListSuccess even if its data is empty. Only a null parse leads to onListEmpty.
                if (response != null)
                    callback.onListSuccess(requestCode, response);
                else
                    callback.onListEmpty(requestCode);
                super.onResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                callback.onError2(requestCode);
            }
        });

    }

    /**
     * Appends the stored language to url and sends paramsyz as GET parameters. Unlike
     * doGetParamsNoLang it logs nothing, and the outcome follows doGet's rule.
     */
    public void doGetParams(Type type, String url, HashMap<String, Object> paramsyz, final ApiCallback callback, final int requestCode) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        url = url + lang;
        OkHttpUtils.get().url(url)
                .params(paramsyz)
                .tag(listener)
                .build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResult() == -1) {
                            if (response != null && response.getMessage() != null && !"".equals(response.getMessage().trim())) {
                                callback.onFail(id, response.getMessage(), requestCode);
                            } else
                                callback.onError2(requestCode);
                        } else if (response.getResult() == -1)
                            callback.onFail(id, response.getMessage(), requestCode);
                        else
                            callback.onSuccess(response, requestCode);
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }


    /**
     * Same request and outcome rule as doGetParams, except that the url is used exactly as given,
     * without the language suffix.
     */
    public void doGetParamsNoLang(Type type, String url, HashMap<String, Object> paramsyz, final ApiCallback callback, final int requestCode) {
        CallerLogger.log("Request: " + url + " " + paramsyz.toString());
        OkHttpUtils.get().url(url)
                .params(paramsyz)
                .tag(listener)
                .build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResult() == -1) {
                            if (response != null && response.getMessage() != null && !"".equals(response.getMessage().trim())) {
                                callback.onFail(id, response.getMessage(), requestCode);
                            } else
                                callback.onError2(requestCode);
                        } else if (response.getResult() == -1)
                            callback.onFail(id, response.getMessage(), requestCode);
                        else
                            callback.onSuccess(response, requestCode);
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }

    /**
     * POST with no parameters. The only thing added is the language on the URL.
     */
    public void doPost(Type type, String url, final ApiCallback callback, final int requestCode) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        url = url + lang;
        CallerLogger.log("Request: " + url);
        OkHttpUtils.post().url(url).tag(listener).build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // Only a result of exactly 1 succeeds. Any other value goes to onFail with
                        // that result as the code, plus the server message. Status is not
                        // consulted here, so a body with result 0 and status 1 fails, unlike in
                        // the methods below.
                        if (response.getResult() == 1)
                            callback.onSuccess(response, requestCode);
                        else
                            callback.onFail(response.getResult(), response.getMessage(), requestCode);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }

    /**
     * POST to the url as given, with no parameters or language, using the result-or-status success
     * rule traced below.
     */
    public void doPostNoLong(Type type, String url, final ApiCallback callback, final int requestCode) {
        CallerLogger.log("Request: " + url + "  ");
        OkHttpUtils.post().url(url).tag(listener).build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        // A null parse calls no listener method at all, so the caller gets neither
                        // onFail nor onError2 for it.
                        if (response != null) {
                            // Succeeds when either result or status equals 1. For example, result
                            // 0 with status 1 succeeds, while result 0 with status 0 goes to
                            // onFail with 0 as the code.
                            if (response.getResult() != 1 && response.getStatus() != 1) {
                                callback.onFail(response.getResult(), response.getMessage(), requestCode);
                            } else {
                                callback.onSuccess(response, requestCode);
                            }
                        }
                        // The base handler runs whether or not the parse was null.
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }


    /**
     * Post 方法 没有语言
     */
    public void doPostNoLongHeaderParams(Type type, String url, HashMap<String, Object> paramsyz, String session_id, final ApiCallback callback, final int requestCode) {
        // Sends the Cookie header and parameters without language. It maps the response by doGet's
        // rule rather than the result-or-status rule, so a result of 0 counts as success here.
        CallerLogger.log(url + "    " + paramsyz.toString());
        OkHttpUtils.post().url(url)
                .addHeader("Cookie", session_id)
                .params(paramsyz)
                .tag(listener).build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response == null || response.getResult() == -1) {
                            if (response != null && response.getMessage() != null && !"".equals(response.getMessage().trim())) {
                                callback.onFail(id, response.getMessage(), requestCode);
                            } else
                                callback.onError2(requestCode);
                        } else if (response.getResult() == -1)
                            callback.onFail(id, response.getMessage(), requestCode);
                        else
                            callback.onSuccess(response, requestCode);
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }

    /**
     * Appends the stored language to the URL and sends params as POST parameters. The outcome
     * follows the result-or-status rule of doPostNoLong.
     */
    public void doPostParams(Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int requestCode) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        url = url + lang;
        CallerLogger.log("Request: " + url + "  " + params.toString());
        OkHttpUtils.post().url(url)
                .params(params)
                .tag(listener).build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResult() != 1 && response.getStatus() != 1) {
                                callback.onFail(response.getResult(), response.getMessage(), requestCode);
                            } else {
                                callback.onSuccess(response, requestCode);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }

    /**
     * Google Pay Result  parse
     *
     * @param type
     * @param url
     * @param params
     * @param callback
     * @param requestCode
     * @param purchase
     */
    public void doPostParamsGooglePay(Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int requestCode, final Purchase purchase) {
        // No language is appended, and params are posted to url as given.
        CallerLogger.log("Request: " + url + "  " + params.toString());
        OkHttpUtils.post().url(url)
                .params(params)
                .tag(listener).build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResult() != 1 && response.getStatus() != 1) {
                                callback.onFail(response.getResult(), response.getMessage(), requestCode);
                            } else {
                                // The type passed in must make the parsed data a non-null
                                // GooglePayResult, or this line throws. The purchase is attached
                                // to that object so onSuccess receives the server's result and the
                                // Purchase together.
                                GooglePayResult payResult = (GooglePayResult) response.getData();
                                payResult.setPurchase(purchase);
                                callback.onSuccess(response, requestCode);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }



    /**
     * Same request and outcome rule as doPostParams, but the url is used without the language
     * suffix.
     */
    public void doPostParamsNoLang(Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int requestCode) {
        CallerLogger.log("Request: " + url + "  " + params.toString());
        OkHttpUtils.post().url(url)
                .params(params)
                .tag(listener).build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResult() != 1 && response.getStatus() != 1) {
                                callback.onFail(response.getResult(), response.getMessage(), requestCode);
                            } else {
                                callback.onSuccess(response, requestCode);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }

    /**
     * Adds the files named in pathList to the POST alongside params. No language is appended, and
     * the outcome follows the result-or-status rule.
     */
    public void doPostParamsAndFile(Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int requestCode, List<String> pathList) {
        CallerLogger.log("Request: " + url + "  " + params.toString());
        OkHttpUtils.post().url(url)
                .params(params)
                .addFiles(pathList)
                .tag(listener).build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResult() != 1 && response.getStatus() != 1) {
                                callback.onFail(response.getResult(), response.getMessage(), requestCode);
                            } else {
                                callback.onSuccess(response, requestCode);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }



    /**
     * Same request and outcome rule as doPostParamsNoLang, except that the body is parsed by a
     * ModelResultCallback built from type instead of a ModelResponseCallback.
     */
    public void doPostDynamicParamsNoLang(final Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int requestCode) {

        CallerLogger.log("Request: " + url + "  " + params.toString());
        OkHttpUtils.post().url(url)
                .params(params)
                .tag(listener).build()
                .execute(new ModelResultCallback(type) {
                    @Override
                    public void onResponse(BaseModel response, int id) {
                        if (response != null) {
                            if (response.getResult() != 1 && response.getStatus() != 1) {
                                callback.onFail(response.getResult(), response.getMessage(), requestCode);
                            } else {
                                callback.onSuccess(response, requestCode);
                            }
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }


    /**
     * POST with only the language on the URL, parsed as a BaseListModel.
     */
    public void doPostList(final Type type, String url, final ListApiCallback callback, final int requestCode) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        url = url + lang;
        CallerLogger.log("Request: " + url);
        OkHttpUtils.post().url(url)
                .tag(listener).build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        // Any non-null parse goes to onListSuccess whatever its contents. A null
                        // one is logged and goes to onListEmpty, not to onError2.
                        if (response != null)
                            callback.onListSuccess(requestCode, response);
                        else {
                            CallerLogger.log("onRequestError");
                            callback.onListEmpty(requestCode);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }

    /**
     * Fetches a bare JSON array of countries rather than a wrapped model. parseNetworkResponse
     * parses and annotates it, and onResponse then reports it to both list callbacks.
     */
    public void doPostListNoModel(String url, final ListApiCallback callback, final int requestCode) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        url = url + lang;
        CallerLogger.log("Request: " + url);
        OkHttpUtils.post().url(url)
                .tag(listener).build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError2(requestCode);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // A null here comes from parseNetworkResponse, after a non-2xx status or a
                        // missing Response, and is reported as onError2 rather than onListEmpty.
                        if (response == null) {
                            callback.onError2(requestCode);
                        } else {
                            // The parser returns either an ArrayList or null, so every successful
                            // parse takes this branch. That includes an empty list, which reaches
                            // onListSuccess with empty data.
                            if (response instanceof ArrayList) {
                                ArrayList<CountryModel> countryList = (ArrayList<CountryModel>) response;
                                BaseListModel data = new BaseListModel<>();
                                data.setData(countryList);
                                // onListSuccess receives the list wrapped in a BaseListModel
                                // first, and then onListLoaded receives the same list directly.
                                callback.onListSuccess(requestCode, data);
                                callback.onListLoaded(countryList);
                            }
                        }
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        if (response == null) {
                            return null;
                        }
                        ArrayList<CountryModel> baseModel = null;
                        if (response.isSuccessful()) {
                            Type type = new TypeToken<ArrayList<CountryModel>>() {
                            }.getType();
                            // The body is read into a string once, because an OkHttp response body
                            // can be consumed only one time.
                            String json = response.body().string();
                            // Gson expects a top-level JSON array of CountryModel objects. A null
                            // or empty result is replaced below by a new empty list.
                            baseModel = new Gson().fromJson(json, type);
                            if (baseModel != null && baseModel.size() > 0) {
                                for (int i = 0; i < baseModel.size(); i++) {
                                    CountryModel countryModel = baseModel.get(i);
                                    // The sort key is the address, falling back to the country
                                    // language when the address is null or empty. One of them must
                                    // be non-empty, because substring(0, 1) needs at least one
                                    // character.
                                    String address = countryModel.getAddress();
                                    if (TextUtils.isEmpty(address)){
                                        address = countryModel.getCountryLanguage();
                                    }
                                    // Only the first character is converted to pinyin, and that
                                    // pinyin must be non-empty for charAt(0) below.
                                    String pinyin = PinyinUtil.getInstance().getPinyin(address.substring(0, 1));
                                    countryModel.setFirstPinYin(pinyin);
                                    // lower-case pinyin initial to upper case
                                    char firstLetter = (char) (pinyin.charAt(0) - 32);
                                    countryModel.setFirstLetter(firstLetter);
                                    baseModel.set(i,countryModel);
                                }
                            } else {
                                // An empty or missing array becomes an empty list, so the caller
                                // still gets onListSuccess with no entries instead of an error.
                                baseModel = new ArrayList<>();
                            }
                            return baseModel;
                        } else {
                            return null;
                        }
                    }
                });
    }



    /**
     * Same parsing as doPostListNoModel, except that onListLoaded is never called.
     */
    public void doPostListNoModelParams(String url, HashMap<String, Object> paramsyz, final ListApiCallback callback, final int requestCode) {
        String lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        url = url + lang;

        CallerLogger.log("Request: " + url + " " + paramsyz.toString());

        // paramsyz is sent as POST parameters in addition to the language already appended to the
        // URL.
        OkHttpUtils.post().url(url)
                .params(paramsyz)
                .tag(listener).build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError2(requestCode);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response == null)
                            callback.onError2(requestCode);
                        else {
                            if (response instanceof ArrayList) {
                                ArrayList<CountryModel> countryList = (ArrayList<CountryModel>) response;
                                BaseListModel data = new BaseListModel<>();
                                data.setData(countryList);
                                // Callers that need the raw country list must take it from the
                                // BaseListModel passed to onListSuccess.
                                callback.onListSuccess(requestCode, data);
                            }
                        }
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        if (response == null) {
                            return null;
                        }
                        ArrayList<CountryModel> baseModel = null;
                        if (response.isSuccessful()) {
                            Type type = new TypeToken<ArrayList<CountryModel>>() {
                            }.getType();
                            String json = response.body().string();
                            baseModel = new Gson().fromJson(json, type);
                            // Entries are annotated exactly as in doPostListNoModel, so any change
                            // to the sort-key or letter rules must be made in both places to keep
                            // the two lists consistent.
                            if (baseModel != null && baseModel.size() > 0) {
                                for (int i = 0; i < baseModel.size(); i++) {
                                    CountryModel countryModel = baseModel.get(i);
                                    String address = countryModel.getAddress();
                                    if (TextUtils.isEmpty(address)) {
                                        address = countryModel.getCountryLanguage();
                                    }
                                    String pinyin = PinyinUtil.getInstance().getPinyin(address.substring(0, 1));
                                    countryModel.setFirstPinYin(pinyin);
                                    // lower-case pinyin initial to upper case
                                    char firstLetter = (char) (pinyin.charAt(0) - 32);
                                    countryModel.setFirstLetter(firstLetter);
                                    baseModel.set(i,countryModel);
                                }
                            } else {
                                baseModel = new ArrayList<>();
                            }
                            return baseModel;
                        } else {

                            return null;
                        }
                    }
                });
    }

    public void doPostListParams(final Type type, String url, HashMap<String, Object> params, final ListApiCallback callback, final int requestCode) {
        // Adds a "lang" entry to the caller's own map, overwriting any existing "lang" value, so
        // the map stays changed after the call. The URL itself gets no suffix.
        params.put("lang",SharedPreferencesUtil.getString("askSpName", "defaultLanguage")) ;
        CallerLogger.log("Request: " + url + " " + params.toString());

        OkHttpUtils.post().url(url)
                .params(params)
                .tag(listener).build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null)
                            callback.onListSuccess(requestCode, response);
                        else {
                            CallerLogger.log("onRequestError");
                            callback.onListEmpty(requestCode);
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }

    /**
     * Same request and outcome rule as doPostListParams, but params are sent untouched, with no
     * language added.
     */
    public void doPostListNoLangParams(final Type type, String url, HashMap<String, Object> params, final ListApiCallback callback, final int requestCode) {
        CallerLogger.log("Request: " + url + " " + params.toString());

        OkHttpUtils.post().url(url)
                .params(params)
                .tag(listener).build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null)
                            callback.onListSuccess(requestCode, response);
                        else {
                            CallerLogger.log("onRequestError");
                            callback.onListEmpty(requestCode);
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(requestCode);
                    }
                });
    }
    /**
     * Reads the object saved by saveLoginModel under "askSpName" and "askLoginModel". Returns null
     * when nothing is stored there, and the cast throws if something other than a LoginModel was
     * stored under that key.
     */
    public LoginModel getLoginModel() {
        Object objModel = SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel") ;
        if(objModel == null) return null;
        LoginModel loginModel = (LoginModel) objModel;
        return loginModel;
    }

    /**
     * Reads the object saved by saveUserInfo under the "askUserModel" key. Returns null when it is
     * absent, and the cast requires a UserModel.
     */
    public UserModel getUserModel() {
        Object objModel = SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "askUserModel");
        if(objModel == null) return null;
        UserModel userModel = (UserModel) objModel;
        return userModel;
    }

    /**
     * Stores under the same preference name and key that getLoginModel reads, so the two key
     * strings must stay identical.
     */
    public void saveLoginModel(LoginModel model) {
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", model);
    }

    /**
     * Pairs with getUserModel. The method names differ, but both use the "askUserModel" key.
     */
    public void saveUserInfo(UserModel model) {
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askUserModel", model);
    }

    public void loginIm(String userModelHxid, String hxPassWord) {

    }
}
