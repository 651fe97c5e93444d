/*
 * Talks to the config and authorization back ends and stores what they return in the "askSpName"
 * preferences. Engine config and free-use counts are fetched as Volley POST requests on one lazily
 * created queue, and each result is handed to a callback before being saved. Device authorization
 * goes through a Kotlin suspend function called with a hand-written Continuation.
 * notifyCheckResult reduces its outcome to a status code, updates the stored checked IMEI and
 * announces the result by broadcast. Methods read the login model from preferences whenever they
 * need the user's id or token.
 */
package app.headset.device;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.bean.ConfigEngineMode;
import com.solreto.headset.wastrans.bean.FreeUseCountsMode;
import com.solreto.headset.wastrans.bean.SolretoDeviceAuthMode;

import app.device.DeviceInfo;
import app.device.Logger;
import app.api2.ApiUrls;
import app.net.api.SingletonHolder;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class RemoteConfigManager {

    public static String TAG = "g";
    /**
     * Receives a parsed response; the Volley listeners here call it on the thread Volley delivers
     * responses to, which is the main thread by default.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public RequestQueue requestQueue;

    public static RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public void requestEngineConfig(final ResultCallback<ConfigEngineMode> callback) {
        LoginModel loginModel = getLoginModel();
        // Without a stored login model the request is sent with this fixed placeholder uid.
        String uid = "0000000000";
        if (loginModel != null) {
            uid = "" + loginModel.getUid();
        }
        // Parameters ride in the query string even though the request is a POST.
        String configEngineUrl = ApiUrls.enginerUrl + "?type=1&uid=" + uid;
        String logTag = "configEngine:" + configEngineUrl;
        StringRequest engineConfig = new StringRequest(Request.Method.POST, configEngineUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.warn(TAG, "configEngine:" + response);
                try {
                    ConfigEngineMode engineConfig = new Gson().fromJson(response, ConfigEngineMode.class);
                    // A response whose body or data parses to null is ignored: no callback runs
                    // and nothing is saved.
                    if (engineConfig != null && engineConfig.getData() != null) {
                        if (callback != null) {
                            callback.onResult(engineConfig);
                        }
                        // The raw JSON is stored as received so it can be parsed again later; the
                        // isChina flag is saved separately as a boolean.
                        SharedPreferencesUtil.putString("askSpName", "sp_save_config_engine", response);

                        SharedPreferencesUtil.putBoolean("askSpName", "sp_save_ip_location", engineConfig.getData().isChina() ? true : false);
                    }
                } catch (Exception e) {
                    // Parsing failures and exceptions thrown by the callback are both caught here;
                    // a failure inside the callback also skips the preference writes that follow
                    // it.
                    e.printStackTrace();
                    Logger.warn(TAG, "配置引擎信息出错了");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Logger.warn(TAG, "配置引擎信息出错了");
            }
        });
        getRequestQueue().add(engineConfig);
    }

    public LoginModel getLoginModel() {
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "askLoginModel");
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use with the application context and then reused by every
        // request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AskApplication.getContext());
        }
        return requestQueue;
    }

    public void requestFreeUseCounts(boolean isTranslate, int type, final ResultCallback<BaseModel<FreeUseCountsMode>> callback) {
        // Type 3 maps to usage scenario 1; any other type maps to 2.
        int usageScenarios = 2;
        if (type == 3) {
            usageScenarios = 1;
        }
        // isDeduct is 1 when isTranslate is true and 0 otherwise, and the device is identified by
        // its Android id.
        String freeCountsUrl = ApiUrls.freeCountsUrl +
                "?deviceSerial=" + DeviceInfo.getAndroidId() +
                "&isDeduct=" + (isTranslate ? 1 : 0) +
                "&usageScenarios=" + usageScenarios;
        String logTag = "getUseConfig:" + freeCountsUrl;
        StringRequest freeCountsRequest = new StringRequest(Request.Method.POST, freeCountsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.warn(TAG, "getFreeUseCounts:" + response);
                try {
                    BaseModel<FreeUseCountsMode> model = new Gson().fromJson(response, new TypeToken<BaseModel<FreeUseCountsMode>>() {
                    }.getType());
                    if (model != null && model.getData() != null) {
                        // The callback is used without a null check, so a null callback raises an
                        // exception that the catch below logs, and none of the counts are saved.
                        callback.onResult(model);
                        // Each count is stored only when present, and the upload period and count
                        // only when positive, so a missing or zero value keeps the previously
                        // saved one.
                        if (model.getData().getDialogueTranslation() != null) {
                            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_dialogue_can_free_use_count", model.getData().getDialogueTranslation());
                        }
                        if (model.getData().getTranslationHeadphones() != null) {
                            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_headset_can_free_use_count", model.getData().getTranslationHeadphones());
                        }
                        if (model.getData().getDefaultUploadTimePeriod() > 0) {
                            SharedPreferencesUtil.putLong("askSpName", "sp_logging_upload_time_period", model.getData().getDefaultUploadTimePeriod());
                        }
                        if (model.getData().getDefaultUploadCounts() > 0) {
                            SharedPreferencesUtil.putLong("askSpName", "sp_logging_upload_counts", model.getData().getDefaultUploadCounts());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.warn(TAG, "获取免费试用次数");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Logger.warn(TAG, "getFreeUseCounts出错了");
            }
        });
        getRequestQueue().add(freeCountsRequest);
    }


    /**
     * 通过imei判断设备是否可以使用
     *
     * @param imei 设备imei
     * @param isFromServcie 为true时网络失败不发送广播
     */
    public void checkSolretoAddress(final String imei, final boolean isFromServcie) {
        // Any exception thrown while starting the call, including one from a missing login model,
        // is reported as status 3.
        try {
            String currentLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
            // The suspend function is called from Java by passing a Continuation; when it
            // suspends, its outcome later arrives in resumeWith.
            SingletonHolder.getInstance().authDevice(imei, getLoginModel().getUid() + "", getLoginModel().getToken(), currentLanguage, new Continuation<BaseModel<SolretoDeviceAuthMode>>() {
                @Override
                public CoroutineContext getContext() {
                    // An empty context imposes no dispatcher, so resumeWith runs on whatever
                    // thread resumes the continuation.
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object o) {
                    String logTag = "solretoAddressCheckNew " + o;
                    // A successful call delivers the BaseModel itself, while a failure is
                    // delivered as a Result.Failure wrapper.
                    if (o instanceof BaseModel) {
                        BaseModel<SolretoDeviceAuthMode> data = (BaseModel<SolretoDeviceAuthMode>) o;
                        if (data != null) {
                            int dataResult = data.getResult();
                            SolretoDeviceAuthMode auth = data.getData();
                            // Checks run in order: result 1 gives status 1 even when data is null,
                            // then an auth status of 1 gives status 2; e.g. result 0 with auth
                            // status 1 reports 2.
                            if (dataResult == 1) {
                                notifyCheckResult(1, imei, isFromServcie);
                                return;
                            }

                            if (auth != null && auth.getStatus() == 1) {
                                notifyCheckResult(2, imei, isFromServcie);
                                return;
                            }
                        }
                    } else if (o instanceof Result.Failure) {
                        notifyCheckResult(3, imei, isFromServcie);
                        return;
                    }
                    // Anything else, including a null payload or an unexpected object, falls
                    // through to status 0.
                    notifyCheckResult(0, imei, isFromServcie);
                    return;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyCheckResult(3, imei, isFromServcie);
            return;
        }
    }

    public final void notifyCheckResult(int status, String imei, boolean isFromServcie) {
        // Status 1 records the IMEI as the last successful check; statuses 2 and 0 clear that
        // record, and status 3 leaves it untouched.
        if (status == 1) {
            //设备可用
            SharedPreferencesUtil.putString("askSpName", "sp_save_success_check_imei_ble_device_v1", imei);
            sendBroadcastAction("ACTION_IMEI_CHECK_SUCCSESS");
        } else if (status == 2) {
            //设备不属于自己
            sendBroadcastWithExtra("ACTION_IMEI_CHECK_FAIL_BIND", "imei", imei);
            SharedPreferencesUtil.putString("askSpName", "sp_save_success_check_imei_ble_device_v1", "");
        } else if (status == 3) {
            //网络或请求异常
            if (!isFromServcie) {
                sendBroadcastAction("ACTION_IMEI_CHECK_FAIL_NETWORK");
            }
        } else {
            //设备已绑定，提示用户
            sendBroadcastWithExtra("ACTION_IMEI_CHECK_FAIL", "imei", imei);
            SharedPreferencesUtil.putString("askSpName", "sp_save_success_check_imei_ble_device_v1", "");
        }
    }

    public final void sendBroadcastAction(String action) {
        // The intent names no package, so it goes out as an implicit broadcast, unlike
        // sendBroadcastWithExtra.
        Intent intent = new Intent(action);
        AskApplication.getContext().sendBroadcast(intent);
    }

    public final void sendBroadcastWithExtra(String action, String name, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(name, value);
        // Restricting the intent to this app's package keeps the IMEI extra from reaching
        // receivers in other apps.
        intent.setPackage(AskApplication.getContext().getPackageName());
        AskApplication.getContext().sendBroadcast(intent);
    }
}
