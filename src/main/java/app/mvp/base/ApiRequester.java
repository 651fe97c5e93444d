/*
 * Runs asynchronous OkHttpUtils GET and POST requests and decodes each JSON response into a
 * BaseModel, a BaseListModel or a plain ArrayList. Each outcome goes to an ApiCallback or
 * ListApiCallback together with a caller-chosen integer code, so one callback can tell its
 * requests apart. Most methods read a stored language value from the "askSpName" preferences and
 * append it to the URL, while the NoLang and NoLong variants send the URL as given. On a network
 * failure, the response callback's own onError runs first and then the caller's onError2. The same
 * preference file also stores and loads the logged-in LoginModel and UserModel.
 */
package app.mvp.base;

import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.zhy.http.okhttp.OkHttpUtils;

import app.device.CallerLogger;

import app.callback.ArrayCallback;
import app.callback.ListResponseCallback;
import app.callback.ModelResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Subclasses supply the host at construction, and every request method except doGet tags its
 * request with it, grouping in-flight requests under that one object.
 */
public abstract class ApiRequester {
    /**
     * Set to the runtime subclass's simple name, so it names the concrete requester rather than
     * ApiRequester.
     */
    public String mTag;
    /**
     * Used here only as the OkHttpUtils tag; results go to the callback passed into each method,
     * which need not be host.
     */
    public ListApiCallback host;

    public ApiRequester(ListApiCallback host) {
        mTag = getClass().getSimpleName();
        this.host = host;
    }

    /**
     * GET without parameters; a non-null model goes to onSuccess and a null model goes to
     * onError2, the same path a network failure takes.
     */
    public void doGet(Type type, String url, final ApiCallback callback, final int code) {
        // The stored "defaultLanguage" value is concatenated onto url with no separator, e.g. url
        // "base" and stored "xy" give "basexy", so the caller's url must end exactly where that
        // value belongs.
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        // Tagged by the full URL rather than by host, unlike every other request method here.
        OkHttpUtils.get()
                .url(realUrl)
                .tag(realUrl)
                .build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel model, int id) {
                        // No result check: any non-null model counts as success, whatever its
                        // result field holds.
                        if (model != null) {
                            callback.onSuccess(model, code);
                        } else {
                            callback.onError2(code);
                        }
                        // The caller's callback runs before the base callback's onResponse.
                        super.onResponse(model, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's onError runs before the caller's onError2.
                        super.onError(call, e, id);
                        callback.onError2(code);
                    }

                });
    }

    /**
     * Same routing as doGet, with params added to the GET request and host used as the tag.
     */
    public void doGetParams(Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int code) {
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        OkHttpUtils.get()
                .url(realUrl)
                .params(params)
                .tag(host)
                .build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel model, int id) {
                        if (model != null) {
                            callback.onSuccess(model, code);
                        } else {
                            callback.onError2(code);
                        }
                        super.onResponse(model, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(code);
                    }

                });
    }


    /**
     * List GET: a non-null BaseListModel goes to onListSuccess (code first, then the model), a
     * null one to onListEmpty, and network failures to onError2.
     */
    public void doGetList(Type type, String url, final ListApiCallback listCallback, final int code) {
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        OkHttpUtils.get()
                .url(realUrl)
                .tag(host)
                .build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            listCallback.onListSuccess(code, response);
                        } else {
                            listCallback.onListEmpty(code);
                        }
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }

    /**
     * POST without body parameters whose outcome depends on the result field: only exactly 1 means
     * success, and any other value reaches onFail with that value and the server message, e.g.
     * result 0 with message "m" calls onFail(0, "m", code). A null model goes to onError2.
     */
    public void doPost(Type type, String url, final ApiCallback callback, final int code) {
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        CallerLogger.log("Request: " + realUrl);
        OkHttpUtils.post()
                .url(realUrl)
                .tag(host)
                .build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel model, int id) {
                        if (model == null) {
                            callback.onError2(code);
                            return;
                        }
                        if (model.getResult() == 1) {
                            callback.onSuccess(model, code);
                        } else {
                            callback.onFail(model.getResult(), model.getMessage(), code);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(code);
                    }

                });
    }

    /**
     * List POST without body parameters, routed like doGetList; the null case is also logged.
     */
    public void doPostList(Type type, String url, final ListApiCallback listCallback, final int code) {
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        CallerLogger.log("Request: " + realUrl);
        OkHttpUtils.post()
                .url(realUrl)
                .tag(host)
                .build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            listCallback.onListSuccess(code, response);
                        } else {
                            CallerLogger.log("onRequestError");
                            listCallback.onListEmpty(code);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }

    /**
     * Decodes the body as a plain ArrayList through ArrayCallback, with no wrapping model.
     */
    public void doPostListNoModel(Type type, String url, final ListApiCallback listCallback, final int code) {

        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        CallerLogger.log("Request: " + realUrl);
        OkHttpUtils.post()
                .url(realUrl)
                .tag(host)
                .build()
                .execute(new ArrayCallback(type) {
                    @Override
                    public void onResponse(ArrayList response, int id) {
                        if (response != null) {
                            // onListLoaded receives no request code, so a listener serving several
                            // such requests cannot tell from this call which one finished.
                            listCallback.onListLoaded(response);
                        } else {
                            CallerLogger.log("onRequestError");
                            listCallback.onListEmpty(code);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }

    /**
     * List POST that sends the language twice: once appended to the URL and once as a "lang" form
     * parameter.
     */
    public void doPostListParams(Type type, String url, HashMap<String, Object> params, final ListApiCallback listCallback, final int code) {
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;

        // Writes into the caller's map, so the map still holds the "lang" entry after the call; a
        // null params map throws here, before any request is made.
        params.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        CallerLogger.log("Request: " + realUrl +" "+params.toString());
        OkHttpUtils.post()
                .url(realUrl)
                .params(params)
                .tag(host)
                .build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            listCallback.onListSuccess(code, response);
                        } else {
                            CallerLogger.log("onRequestError");
                            listCallback.onListEmpty(code);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }

    /**
     * Same as doPostListParams, but it posts to url unchanged and adds no "lang" parameter.
     */
    public void doPostListNoLangParams(Type type, String url, HashMap<String, Object> params, final ListApiCallback listCallback, final int code) {
        CallerLogger.log("Request: " + url +" "+params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(host)
                .build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel response, int id) {
                        if (response != null) {
                            listCallback.onListSuccess(code, response);
                        } else {
                            CallerLogger.log("onRequestError");
                            listCallback.onListEmpty(code);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }

    /**
     * ArrayList variant with body parameters; the language goes only onto the URL, and params is
     * left untouched.
     */
    public void doPostListNoModelParams(Type type, String url, HashMap<String, Object> params, final ListApiCallback listCallback, final int code) {
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        CallerLogger.log("Request: " + realUrl +" "+params.toString());
        OkHttpUtils.post()
                .url(realUrl)
                .params(params)
                .tag(host)
                .build()
                .execute(new ArrayCallback(type) {
                    @Override
                    public void onResponse(ArrayList response, int id) {
                        if (response != null) {
                            listCallback.onListLoaded(response);
                        } else {
                            CallerLogger.log("onRequestError");
                            listCallback.onListEmpty(code);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }

    /**
     * POST with parameters that counts as success when either result or status equals 1.
     */
    public void doPostParams(Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int code) {
        String firstChar = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String realUrl = url+firstChar;
        CallerLogger.log("Request: " + realUrl +"  "+params.toString());
        OkHttpUtils.post()
                .url(realUrl)
                .params(params)
                .tag(host)
                .build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel model, int id) {
                        if (model != null) {
                            // E.g. result 0 with status 1 still calls onSuccess, while result 0
                            // with status 0 calls onFail(0, message, code); onFail always reports
                            // the result field, never status.
                            if (model.getResult() == 1 || model.getStatus() == 1) {
                                callback.onSuccess(model, code);
                            } else {
                                callback.onFail(model.getResult(), model.getMessage(), code);
                            }
                        }
                        super.onResponse(model, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(code);
                    }

                });
    }

    /**
     * Same result/status rule as doPostParams, posting to url with no language suffix.
     */
    public void doPostParamsNoLang(Type type, String url, HashMap<String, Object> params, final ApiCallback callback, final int code) {
        CallerLogger.log("Request: " + url +"  "+params.toString());
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(host)
                .build()
                .execute(new ModelResponseCallback(type) {
                    @Override
                    public void onResponse(BaseModel model, int id) {
                        if (model != null) {
                            if (model.getResult() == 1 || model.getStatus() == 1) {
                                callback.onSuccess(model, code);
                            } else {
                                callback.onFail(model.getResult(), model.getMessage(), code);
                            }
                        }
                        super.onResponse(model, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        callback.onError2(code);
                    }

                });
    }

    /**
     * GET to url as given, with a fixed Cookie header; despite its name, mapHeader is sent as
     * request parameters, not as headers.
     */
    public void doGetListNoLongParams(Type type, String url, HashMap<String, Object> mapHeader, final ListApiCallback listCallback, final int code) {

        OkHttpUtils.get()
                .url(url)
                .addHeader("Cookie","lang=en_US;token=YOUR_TOKEN;uid=YOUR_UID;wkwebview=1")
                .params(mapHeader)
                .tag(host)
                .build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel model, int id) {
                        if (model != null) {
                            listCallback.onListSuccess(code, model);
                        } else {
                            // A null list model goes to onError2 here, not to onListEmpty as in
                            // doGetList.
                            listCallback.onError2(code);
                        }
                        super.onResponse(model, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }
    /**
     * Same as doGetListNoLongParams, except that the Cookie header value comes from the caller.
     */
    public void doGetListNoLongHeaderParams(Type type, String url, HashMap<String, Object> mapHeader, String cookie, final ListApiCallback listCallback, final int code) {

        OkHttpUtils.get()
                .url(url)
                .addHeader("Cookie",cookie)
                .params(mapHeader)
                .tag(host)
                .build()
                .execute(new ListResponseCallback(type) {
                    @Override
                    public void onResponse(BaseListModel model, int id) {
                        if (model != null) {
                            listCallback.onListSuccess(code, model);
                        } else {
                            listCallback.onError2(code);
                        }
                        super.onResponse(model, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        listCallback.onError2(code);
                    }

                });
    }

    /**
     * Loads the object that saveLoginModel wrote under "askLoginModel" in "askSpName"; the cast
     * throws ClassCastException if an object of another type sits under that key.
     */
    public LoginModel getLoginModel() {
        LoginModel mLoginModel = (LoginModel) SharedPreferencesUtil.getPreferences(
                AskApplication.getInstance(),
                "askSpName",
                "askLoginModel");
        return mLoginModel;
    }

    /**
     * Reads the object that saveUserInfo writes under "askUserModel"; the cast fails the same way
     * if that key holds another type.
     */
    public UserModel getUserModel() {
        UserModel userModel = (UserModel) SharedPreferencesUtil.getPreferences(
                AskApplication.getInstance(),
                "askSpName",
                "askUserModel");
        return userModel;
    }

    /**
     * Pairs with getLoginModel through the shared file name and key.
     */
    public void saveLoginModel(LoginModel mLoginModel) {
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", mLoginModel);
    }

    /**
     * Pairs with getUserModel through the shared file name and key.
     */
    public void saveUserInfo(UserModel mUserModel) {
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askUserModel", mUserModel);
    }

}
