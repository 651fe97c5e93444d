/*
 * Decides whether the user may use the service, based on time-limited entitlement records cached
 * in the "askSpName" shared preferences. There is one record per logged-in account (online time),
 * one global offline record, and one per headset address. A record counts as valid when its status
 * is 1 and its end time, in epoch milliseconds, is not before the current clock. saveTimeLength
 * writes the records received in a TimeLengthMode. hasAnyValidTime combines the account record
 * with the records of the devices connected according to HeadsetConnectModel and MainService.
 */
package app.device;

import android.text.TextUtils;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.version1.model.HeadsetConnectModel;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TimeLengthMode;

public class TimeLengthStore {

    public static TimeLengthStore instance;

    /**
     * Creates the singleton lazily under a class lock, so concurrent first calls still share one
     * instance.
     */
    public static TimeLengthStore getInstance(){
        synchronized (TimeLengthStore.class) {
            if (instance == null) {
                instance = new TimeLengthStore();
            }
        }
        return instance;
    }

    //判断使用时长是否够用
    public boolean hasValidUserOnlineTime() {
        // 使用时长
        boolean has =false;
        // Without a stored login there is no uid to build the key, so online time is reported as
        // missing.
        LoginModel loginModel= getLoginModel();
        if(loginModel!=null) {
            TimeLengthMode.TimeLengthDTO sp_localUserOnlineTime = (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_local_user_online_time_" + loginModel.getUid());
            if (sp_localUserOnlineTime != null) {
                if (sp_localUserOnlineTime.getStatus() == 1) {
                    // Example: an end time equal to System.currentTimeMillis() still counts as
                    // valid; one millisecond earlier does not.
                    if ((sp_localUserOnlineTime.getEndTime() >= System.currentTimeMillis())) {
                        has = true;
                    }
                }
            }
        }
        return has;
    }

    public final boolean isDeviceTimeValid(String address){
        // An address containing colons is reduced to lowercase without separators, e.g.
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". An address without colons is used exactly as
        // given, including its case.
        if(!TextUtils.isEmpty(address)&&address.contains(":")){
            address=address.replace(":","").toLowerCase();
        }
        TimeLengthMode.TimeLengthDTO dto = (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_local_device_time_"+address);
        if (dto != null) {
            if (dto.getStatus() == 1) {
                if ((dto.getEndTime() >= System.currentTimeMillis())) {
                    return true;
                }
            }
        }
        return false;
    }

    // 判断 离线（rom）时长是否够用
    public boolean hasValidOfflineTime() {
        // 使用时长
        boolean has =false;
        // 离线(rom)时长
        TimeLengthMode.TimeLengthDTO sp_localUserOnlineTime = (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_local_user_offline_time_length");
        if (sp_localUserOnlineTime != null) {
            if (sp_localUserOnlineTime.getStatus() == 1) {
                if ((sp_localUserOnlineTime.getEndTime() >= System.currentTimeMillis())) {
                    has = true;
                }
            }
        }
        return has;
    }

    // 判断是否有可用时长
    /**
     * 账号的在线时长、当前连接设备的时长，任一可用即可
     * @param status 为 4、5、6 时不检查 MainService 中记录的设备
     */
    public boolean hasAnyValidTime(int status) {
        boolean has =false;
        LoginModel loginModel= getLoginModel();
        if(loginModel!=null) {
            TimeLengthMode.TimeLengthDTO sp_localUserOnlineTime = (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_local_user_online_time_" + loginModel.getUid());
            if (sp_localUserOnlineTime != null) {
                if (sp_localUserOnlineTime.getStatus() == 1) {
                    if ((sp_localUserOnlineTime.getEndTime() >= System.currentTimeMillis())) {
                        has = true;
                    }
                }
            }
        }
        // Any one valid source sets the result, and later checks cannot clear it, so the method is
        // an OR over the account, the HeadsetConnectModel device and the MainService device.
        if(HeadsetConnectModel.Companion.getConnectedDevice() != null){
            if(isDeviceTimeValid(HeadsetConnectModel.Companion.getConnectedDevice().getAddress())){
                has=true;
            }
        }
        if(MainService.connectedDevice!=null&&!TextUtils.isEmpty(MainService.connectedDevice.getAddress())){
            // For status 4, 5 or 6 the MainService device record is ignored, leaving only the
            // other two sources.
            if(status!=6&&status != 5&&status != 4) {
                if(isDeviceTimeValid(MainService.connectedDevice.getAddress())){
                    has=true;
                }
            }
        }
        return has;
    }


    public void clearDeviceTime(String address) {
        // Normalizes the address the same way as isDeviceTimeValid, so the entry cleared is the
        // one that method reads.
        if(!TextUtils.isEmpty(address)&&address.contains(":")){
            address=address.replace(":","").toLowerCase();
        }
        SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_local_device_time_"+address, null);
    }

    public TimeLengthMode.TimeLengthDTO getDeviceTime(String address) {
        if(!TextUtils.isEmpty(address)&&address.contains(":")){
            address=address.replace(":","").toLowerCase();
        }
        return (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_local_device_time_"+address);
    }

    public TimeLengthMode.TimeLengthDTO getOfflineTime() {
        return (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_local_user_offline_time_length");
    }

    /**
     * Returns null both when no login is stored and when the account has no record.
     */
    public TimeLengthMode.TimeLengthDTO getOnlineTime() {
        LoginModel loginModel= getLoginModel();
        TimeLengthMode.TimeLengthDTO sp_localUserOnlineTime;
        if(loginModel!=null) {
            sp_localUserOnlineTime = (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_local_user_online_time_" + loginModel.getUid());
            return sp_localUserOnlineTime;
        }
        return null;
    }

    public  LoginModel  getLoginModel(){
        LoginModel model = (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel");
        return  model;
    }


    /**
     * Each of the three parts is written only when it is present and has a non-empty key. Online
     * and device records are stored under the record's own key, so readers find them only if that
     * key equals the uid or the normalized address they look up. The offline record always
     * replaces the single global entry.
     */
    public void saveTimeLength(TimeLengthMode timeLengthMode) {
        if (timeLengthMode != null) {
            TimeLengthMode.TimeLengthDTO homeonline = timeLengthMode.getOnline();
            if (homeonline != null) {
                if (!TextUtils.isEmpty(homeonline.getKey())) {
                    SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_local_user_online_time_" + homeonline.getKey(), homeonline);
                }
            }
            TimeLengthMode.TimeLengthDTO homeoffline = timeLengthMode.getOffline();
            if (homeoffline != null) {
                if (!TextUtils.isEmpty(homeoffline.getKey())) {
                    SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_local_user_offline_time_length", homeoffline);
                }
            }
            TimeLengthMode.TimeLengthDTO deviceTime = timeLengthMode.getSerialNumInfo();
            if (deviceTime != null) {
                if (!TextUtils.isEmpty(deviceTime.getKey())) {
                    SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_local_device_time_"+ deviceTime.getKey(), deviceTime);
                }
            }
        }
    }

}
