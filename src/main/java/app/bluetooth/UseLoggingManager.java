/*
 * Records translation sessions and applies use limits that the server issues. markStart saves the
 * mode, touch flag and start time, and flushUsage turns the elapsed time into a log row that it
 * inserts on the executor. After each insert, checkUpload compares database totals with thresholds
 * and may upload. An upload posts the pending rows, saves the limit records from the response into
 * preferences under account, serial and device keys, and then clears the rows. getLimitUse reads
 * those records back in the order device, account, then a key chosen by mode.
 */
package app.bluetooth;

import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.version1.model.HeadsetConnectModel;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.LimitUseBean;
import com.solreto.headset.wastrans.bean.UploadUseLoggingModel;
import com.solreto.headset.wastrans.bean.UploadUseLoggingResultMode;
import com.solreto.headset.wastrans.bean.UseLoggingModel;
import com.solreto.headset.wastrans.bean.UseLoggingTotalModel;
import com.zhy.http.okhttp.OkHttpUtils;

import app.api2.ApiUrls;
import app.database.TransDao;
import app.headset.device.RemoteConfigManager;
import app.device.DeviceInfo;
import app.device.ExecutorHolder;
import app.device.TimeLengthStore;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 1. 开始使用时调用 markStart 记录模式和开始时间 {@linkplain #markStart(int, boolean)}
 * 2. 结束时调用 flushUsage 保存本次使用情况, 达到阈值后上传
 */
public class UseLoggingManager {

    public static UseLoggingManager INSTANCE = new UseLoggingManager();
    public static UseLoggingManager getInstance() {
        return INSTANCE;
    }

    public String tag = UseLoggingManager.class.getSimpleName();

    /**
     * Zero means no session is open; flushUsage clears it after recording.
     */
    public long lastStartTime;
    /**
     * Raised on each online getLimitUse call and reset to 0 by checkCounts when it passes a
     * record's count.
     */
    public long localCount = 0;
    public TransDao dao;
    /**
     * Used only when the preferences hold no server-provided threshold.
     */
    public long countThreshold = 100; //上传的次数阈值
    /**
     * Ten minutes, in milliseconds.
     */
    public long timeThreshold = 10 * 60 * 1000; //上传的时长阈值
    public int useMode;
    public boolean isTouchMode;
    /**
     * Raised in toLimitBean for each count-limited record that checkCounts did not already
     * disable.
     */
    public long usedCount = 0;

    /**
     * 依次检查设备、账号、序列号的限制使用情况
     *
     * @return 返回用户的限制使用情况
     */
    public LimitUseBean getLimitUse(int mode, boolean offline) {
        LimitUseBean limitUseBean = new LimitUseBean();
        // Offline checks return an empty bean without touching localCount.
        if (offline) {
            return limitUseBean;
        }
        // The counter is raised before any record is read, so this call is included in the
        // comparison.
        localCount++;
        LimitUseBean deviceUseLimit = loadDeviceLimit();
        // The first record that disables use wins; later records are not read.
        if (deviceUseLimit != null && deviceUseLimit.isCurrentDisEnable()) {
            return deviceUseLimit;
        }
        LimitUseBean accountUseLimit = loadAccountLimit();
        if (accountUseLimit != null && accountUseLimit.isCurrentDisEnable()) {
            return accountUseLimit;
        }
        // Mode 3 uses the connected device's limit, mode 1 the BLE serial, modes 4 to 6 the
        // headset address; any other mode has no limit.
        if (mode == 3) {
            return loadConnectedLimit();
        } else if (mode == 1) {
            return loadSerialLimit(getBleSerial());
        } else if (mode == 4 || mode == 5 || mode == 6) {
            return loadSerialLimit(getHeadsetAddress());
        }
        return limitUseBean;

    }

    /**已登录且没有有效在线时长时, 按当前连接的设备读取限制*/
    public final LimitUseBean loadConnectedLimit(){
        // A guest, or a user with valid online time, gets an empty bean here.
        if (getLoginModel() != null && !TimeLengthStore.getInstance().hasValidUserOnlineTime()) {
            // A connected BLE device is checked before a connected headset.
            if(MainService.connectedDevice != null){
                String addressKey = getBleSerial();
                return loadSerialLimit(addressKey);
            }else if(HeadsetConnectModel.Companion.getConnectedDevice() != null){
                String addressKey = getHeadsetAddress();
                return loadSerialLimit(addressKey);
            }
        }
        return new LimitUseBean();
    }
    /**按账号读取限制*/
    public final LimitUseBean loadAccountLimit(){
        LimitUseBean accountLimitBean = new LimitUseBean();
        LoginModel model = getLoginModel();
        if (model == null) {
            return accountLimitBean;
        }
        int uid = model.getUid();
        // saveLimitedUse stores the account record under the server's keys value, so a lookup
        // finds it only when that value equals the uid.
        return toLimitBean((UploadUseLoggingResultMode.LimitedUseDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "sp_limited_use_account_" + uid));
    }
    /**按设备读取限制*/
    public final LimitUseBean loadDeviceLimit(){
        return toLimitBean((UploadUseLoggingResultMode.LimitedUseDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "sp_limited_use_device_serial"));
    }
    public final LimitUseBean loadSerialLimit(String key){
        // An empty key, such as no connected device, means no limit.
        if(TextUtils.isEmpty(key)){
            return new LimitUseBean();
        }
        return toLimitBean((UploadUseLoggingResultMode.LimitedUseDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "sp_limited_use_serial_num_" + key));
    }
    //判断总使用量是否达标
    public final void checkUpload(String serialNum) {
        UseLoggingTotalModel totalModel = getDb().queryUseLoggingTotal();
        String ableUse = "totalUse :" + totalModel;
        if (totalModel == null) {
            return;
        }
        long counts = SharedPreferencesUtil.getLong("askSpName", "sp_logging_upload_counts", countThreshold);
        long time = SharedPreferencesUtil.getLong("askSpName", "sp_logging_upload_time_period", timeThreshold);
        // An upload happens once either total reaches its threshold, e.g. 100 rows with 3 minutes
        // of total time is enough.
        if (totalModel.getTotalCount() < counts && totalModel.getTotalTime() < time) {
            return;
        }

        // force true makes the upload include the stored rows.
        upload(serialNum, true);
    }

    /**
     * 在后台线程上传使用记录
     */
    public synchronized void upload(String serialNum, boolean force) {
        // uploadLogs makes a blocking network call, so from the main thread it is moved to the
        // executor, while off it runs inline.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uploadLogs(serialNum, force);
        } else {
            ExecutorHolder.getInstance().getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    uploadLogs(serialNum, force);
                }
            });
        }
    }

    public final void clearLogs() {
        TransDao dao = getDb();
        // Deletes every stored row, including any row inserted after the upload read the table.
        dao.clearUseLoggingTable();
    }

    /**
     * 保存本次使用情况并检查是否需要上传
     */
    public synchronized void flushUsage() {
        // Without a markStart since the last flush, nothing is recorded.
        if (lastStartTime <= 0) {
            return;
        }
        UseLoggingModel loggingModel = new UseLoggingModel();
        String uid = "";
        String serialNum = null;
        long time = System.currentTimeMillis() - lastStartTime;
        // A zero or negative elapsed time, as after a clock change, is recorded as one second.
        if (time <= 0) {
            time = 1000;
        }

        // The model code is 1 or 2 (touch) for mode 3, 3 for mode 4, 4 or 6 (touch) for mode 5, 5
        // for mode 6, 7 or 8 (touch) for mode 1, and 1 for any other mode.
        int modelName = 5;
        if (useMode == 3) {
            if (isTouchMode) {
                modelName = 2;
            } else {
                modelName = 1;
            }
        } else if (useMode == 4) {
            serialNum = getHeadsetAddress();
            modelName = 3;
        } else if (useMode == 5) {
            modelName = 4;
            if (isTouchMode) {
                modelName = 6;
            }
            serialNum = getHeadsetAddress();
        } else if (useMode == 6) {
            serialNum = getHeadsetAddress();
        } else if (useMode == 1) {
            serialNum = getBleSerial();
            modelName = 7;
            if (isTouchMode) {
                modelName = 8;
            }
        } else {
            modelName = 1;
        }

        LoginModel model = getLoginModel();
        if (model != null) {
            uid = "" + model.getUid();
        }

        loggingModel.setModelName(modelName);
        loggingModel.setUseTimeLength(time);
        loggingModel.setUid(uid);
        loggingModel.setSerialNum(serialNum);
        loggingModel.setCreateTime(System.currentTimeMillis());
        loggingModel.setDeviceSerial(DeviceInfo.getAndroidId());

        // Copied into a final local so the anonymous Runnable can capture it.
        String finalSerialNum = serialNum;
        // The row is fully built before the task is queued, so the reset of lastStartTime below
        // does not affect it.
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                TransDao dao = getDb();
                dao.insertUseLogging(loggingModel);
                checkUpload(finalSerialNum);
            }
        });
        // Cleared at once so that a repeated flush without a new markStart is ignored.
        lastStartTime = 0;
    }


    public final TransDao getDb() {
        // The DAO is created on first use and reused after that.
        if (dao == null) {
            dao = new TransDao(AskApplication.getContext());
        }
        return dao;
    }

    public final String getBleSerial() {
        String serialNum = "";
        // Gives a value only while a BLE device is connected; the stored address is lower-cased
        // and its colons removed, e.g. AA:BB:CC becomes aabbcc.
        if (MainService.connectedDevice != null) {
            String address = SharedPreferencesUtil.getString("askSpName", "sp_save_success_check_imei_ble_device_v1");
            if (!TextUtils.isEmpty(address)) {
                address = address.toLowerCase().replace(":", "");
                serialNum = address;
            }
        }
        return serialNum;
    }
    public final String getHeadsetAddress() {
        String address = "";
        // Uses the same normalisation on the connected headset's own address.
        if (HeadsetConnectModel.Companion!= null&&HeadsetConnectModel.Companion.getConnectedDevice() != null) {
            address = HeadsetConnectModel.Companion.getConnectedDevice().getAddress();
            if (!TextUtils.isEmpty(address)) {
                address = address.toLowerCase().replace(":", "");
            }
        }
        return address;
    }

    public final LoginModel getLoginModel() {
        LoginModel loginModel = (LoginModel) SharedPreferencesUtil.getPreferences(
                AskApplication.getInstance(), "askSpName",
                "askLoginModel");
        return loginModel;
    }

    public final LimitUseBean toLimitBean(UploadUseLoggingResultMode.LimitedUseDTO bean) {
        LimitUseBean limitUseBean = new LimitUseBean();
        if (bean != null) {
            long intervalTime = bean.getIntervalTime();
            // The interval becomes the session cap that startTimer prefers over the mode default.
            limitUseBean.setLimitUseMaxTime(intervalTime);

            int status = bean.getStatus();
            limitUseBean.setIsLimitUseType(status);

            limitUseBean.setMaxCounts(bean.getMaxCounts());

            //status == 0 禁用; status == 1 按次数限制
            if (status == 0) {
                limitUseBean.setCurrentDisEnable(true);
            } else if (status == 1) {
                // For example, with counts 3 a fourth call makes localCount 4, which disables use
                // and resets localCount to 0.
                long count = bean.getCounts();
                if (checkCounts(count)) {
                    limitUseBean.setCurrentDisEnable(true);
                } else {
                    usedCount += 1;
                    // Each count-limited record read adds one, so a single getLimitUse call can
                    // raise usedCount more than once.
                    if (usedCount > limitUseBean.getMaxCounts()) {
                        limitUseBean.setCurrentDisEnable(true);
                    }
                }
            }
        }
        return limitUseBean;
    }

    public final boolean checkCounts(long maxCounts) {

        // A limit of zero or less means no count limit.
        if (maxCounts > 0 && localCount > maxCounts){
            localCount = 0;
            return true; //超过最大使用限制
        }
        return false;
    }

    public final void saveLimitedUse(UploadUseLoggingResultMode resultMode) {
        // Each of the three records is optional and is saved only when present.
        UploadUseLoggingResultMode.LimitedUseDTO accountLimit = resultMode.getAccount();
        UploadUseLoggingResultMode.LimitedUseDTO serialLimmit = resultMode.getSerialNum();
        UploadUseLoggingResultMode.LimitedUseDTO deviceLimit = resultMode.getDeviceSerial();
        if (accountLimit != null) {
            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_limited_use_account_" + accountLimit.getKeys(), accountLimit);
        }
        if (serialLimmit != null) {
            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_limited_use_serial_num_" + serialLimmit.getKeys(), serialLimmit);
        }
        if (deviceLimit != null) {
            // Only one device record is kept, whatever its keys value.
            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_limited_use_device_serial", deviceLimit);
        }
    }
    public void markStart(int mode, boolean isTouchMode) {
        // Starting again without a flush overwrites the earlier session, which is then never
        // recorded.
        lastStartTime = System.currentTimeMillis();
        useMode = mode;
        this.isTouchMode = isTouchMode;
    }

    public final void uploadLogs(String serialNum, boolean flushLogs) {
        String upload = "";
        try {
            // With false, no rows are sent, but the request still goes out and the returned limits
            // are saved.
            if (flushLogs){
                List<UploadUseLoggingModel> list = getDb().queryUploadUseLogging();
                if (list != null && list.size() > 0) {
                    Gson gson = new Gson();
                    upload = gson.toJson(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(serialNum)) {
            // The serial is normalised again, since the caller may pass an address that still has
            // colons.
            serialNum = serialNum.toLowerCase().replace(":", "");
        }

        String dataUpload = "上传给服务器的数据:" + upload;
        final String log = "111 uploadUseLogging " + Thread.currentThread().getName();

        postUseLogs(new RemoteConfigManager.ResultCallback<UploadUseLoggingResultMode>() {
            @Override
            public void onResult(UploadUseLoggingResultMode resultMode) {
                if (resultMode == null) {
                    return;
                }
                // Limits are saved first; rows are cleared only when they were sent, so a failed
                // or empty response leaves them for the next upload.
                saveLimitedUse(resultMode);
                String result = "uploadUseLogging " + Thread.currentThread().getName();
                if (flushLogs){
                    clearLogs();
                }
            }
        }, upload, serialNum);
    }

    public final void postUseLogs(RemoteConfigManager.ResultCallback<UploadUseLoggingResultMode> callback, String logs, String serialNum) {
        try {
            OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            final LoginModel currentUser = getLoginModel();
            FormBody.Builder params = new FormBody.Builder();
            params.add("deviceSerial", DeviceInfo.getAndroidId());
            params.add("serialNum", TextUtils.isEmpty(serialNum) ? "" : serialNum);
            params.add("uid", currentUser == null ? "" : "" + currentUser.getUid());
            params.add("datas", TextUtils.isEmpty(logs) ? "" : logs);

            // The type parameter is always 1 here.
            String url = ApiUrls.uploadUsageUrl + "?type=" + 1;
            Type type = new TypeToken<BaseModel<UploadUseLoggingResultMode>>() {
            }.getType();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(params.build());
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // execute is synchronous, which is why callers keep this method off the main thread.
            Response response = okHttpClient.newCall(request).execute();
            // On an unsuccessful status, a missing data field or any exception, the callback is
            // not run.
            if (response.isSuccessful()) {
                String result = response.body().string();
                BaseModel<UploadUseLoggingResultMode> baseModel = new Gson().fromJson(result, type);
                if(baseModel == null || baseModel.getData() == null){
                    return;
                }
                callback.onResult(baseModel.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
