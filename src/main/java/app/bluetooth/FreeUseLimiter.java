/*
 * Decides whether a translation session may start for a mode type, and caps how long a started
 * session runs. The decision uses cached free-use counts for dialogue and headset modes, purchased
 * time from TimeLengthStore, and the stored login model. A denial broadcasts a login or purchase
 * intent and returns false. Counts are loaded from preferences and then refreshed from the server,
 * and each allowed check requests another refresh. startTimer picks a duration by mode and
 * broadcasts an abort intent when it runs out.
 */
package app.bluetooth;

import android.content.Intent;
import android.os.CountDownTimer;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.FreeUseCountsMode;
import com.solreto.headset.wastrans.bean.LimitUseBean;

import app.headset.device.RemoteConfigManager;
import app.device.TimeLengthStore;

/**
 * 没开翻译的时候检查是否能翻译 {@link #canUse(int, boolean)}
 * 首次初始化 加载免费次数 {@link #loadCounts()}
 * 开始时管理倒计时 {@link #startTimer(LimitUseBean)}
 * 结束时取消倒计时 {@link #cancelTimer()}
 */
public class FreeUseLimiter {

    /**
     * A single shared instance whose public fields hold the current counts and limits for every
     * caller.
     */
    public static FreeUseLimiter INSTANCE = new FreeUseLimiter();

    public CountDownTimer timer;
    /**
     * Dialogue counts gate type 3; headset counts gate the other types.
     */
    public FreeUseCountsMode.CountsMode dialogueCounts;
    public FreeUseCountsMode.CountsMode headsetCounts;
    /**
     * Both maxima are in milliseconds and are read by startTimer.
     */
    public long touchModeMaxTime;
    public long freeTalkModeMaxTime;

    public static FreeUseLimiter getInstance() {
        return INSTANCE;
    }
    public String tag = FreeUseLimiter.class.getSimpleName();
    /**当前用户是否还有翻译次数*/
    public boolean canUse(int type,boolean offline){
        LoginModel loginModel = getLoginModel();
        // Offline use depends only on offline time; the free counts are not consulted.
        if(offline){
            if (TimeLengthStore.getInstance().hasValidOfflineTime()) {
                return true;
            }
            if(loginModel==null){
                AskApplication.getContext().sendBroadcast(new Intent("action_need_login_use"));
            }else{
                AskApplication.getContext().sendBroadcast(new Intent("action_need_purchase_use"));
            }
            return false;
        }
        // A guest is judged only by the free counts; any missing or empty record sends the login
        // broadcast.
        if(loginModel==null){
            if(type== 3){
                if(dialogueCounts==null){
                    AskApplication.getContext().sendBroadcast(new Intent("action_need_login_use"));
                    return false;
                }else{
                    int count = dialogueCounts.getCounts();
                    int totalCounts = dialogueCounts.getTotalCounts();
                    if(totalCounts <= 0 || count <= 0){
                        AskApplication.getContext().sendBroadcast(new Intent("action_need_login_use"));
                        return false;
                    }else{
                        // A guest is denied once half the total is used, e.g. total 10 with 5 left
                        // gives (10-5)*2 = 10 >= 10 and is denied, while 6 left gives 8 < 10 and
                        // is allowed.
                        if((totalCounts - count)*2 >= totalCounts){
                            AskApplication.getContext().sendBroadcast(new Intent("action_need_login_use"));
                            return false;
                        }
                    }
                }
            }else{
                if(headsetCounts==null){
                    AskApplication.getContext().sendBroadcast(new Intent("action_need_login_use"));
                    return false;
                }else{
                    int count = headsetCounts.getCounts();
                    int totalCounts = headsetCounts.getTotalCounts();
                    if(totalCounts <= 0 || count <= 0){
                        AskApplication.getContext().sendBroadcast(new Intent("action_need_login_use"));
                        return false;
                    }else{
                        if((totalCounts - count)*2 >= totalCounts){
                            AskApplication.getContext().sendBroadcast(new Intent("action_need_login_use"));
                            return false;
                        }
                    }
                }
            }
        }else{
            // A logged-in user with valid time for this type passes at once, without a count check
            // or a refresh.
            if(TimeLengthStore.getInstance().hasAnyValidTime(type)){
                return true;
            }
            if(type== 3){
                if(dialogueCounts == null){
                    AskApplication.getContext().sendBroadcast(new Intent("action_need_purchase_use"));
                    return false;
                }
                int count = dialogueCounts.getCounts();
                int totalCounts = dialogueCounts.getTotalCounts();
                if(totalCounts <= 0 || count <= 0){
                    AskApplication.getContext().sendBroadcast(new Intent("action_need_purchase_use"));
                    return false;
                }
            }else if(type== 5
                    || type== 4
                    || type== 6){
                if(headsetCounts == null){
                    AskApplication.getContext().sendBroadcast(new Intent("action_need_purchase_use"));
                    return false;
                }
                int count = headsetCounts.getCounts();
                int totalCounts = headsetCounts.getTotalCounts();
                if(totalCounts <= 0 || count <= 0){
                    AskApplication.getContext().sendBroadcast(new Intent("action_need_purchase_use"));
                    return false;
                }
            }
        }

        // The refresh is asynchronous, so this call returns true before the new counts arrive;
        // they only affect the next check.
        requestCounts(true,type);
        return true;

    }
    public void requestCounts(boolean throwError, int type) {
        RemoteConfigManager.getInstance().requestFreeUseCounts(throwError,type, new RemoteConfigManager.ResultCallback<BaseModel<FreeUseCountsMode>>() {
            @Override
            public void onResult(BaseModel<FreeUseCountsMode> data) {
                // An empty response leaves all cached values as they were, and a missing section
                // keeps that section's previous counts.
                if (data == null || data.getData() == null) {
                    return;
                }
                FreeUseCountsMode countsMode = data.getData();
                if(countsMode.getDialogueTranslation()!=null){
                    dialogueCounts = countsMode.getDialogueTranslation();
                }
                if(countsMode.getTranslationHeadphones()!=null){
                    headsetCounts = countsMode.getTranslationHeadphones();
                }
                // Unlike the counts, both time limits are overwritten whenever a response has
                // data.
                freeTalkModeMaxTime=countsMode.getFreeTalkModeMaxTime(); //自由交谈最大使用时间 , 毫秒
                touchModeMaxTime=countsMode.getTouchModeMaxTime(); //触屏模式最大使用时间 ,毫秒
            }
        });
    }
    public LoginModel getLoginModel() {
        LoginModel model = (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "askLoginModel");
        return model;
    }

    /**初始化次数 加载缓存数据 请求一次更新*/
    public void loadCounts(){
        // Either count may come back null when nothing is cached, and canUse then treats that mode
        // as having no free uses.
        dialogueCounts = (FreeUseCountsMode.CountsMode) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "sp_dialogue_can_free_use_count");
        headsetCounts = (FreeUseCountsMode.CountsMode) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "sp_headset_can_free_use_count");
        // Defaults are one minute for touch mode and five minutes for free talk when nothing is
        // stored.
        touchModeMaxTime = SharedPreferencesUtil.getLong("askSpName", "sp_touch_mode_max_time", 60 * 1000L);
        freeTalkModeMaxTime = SharedPreferencesUtil.getLong("askSpName", "sp_free_talk_mode_max_time", 5 * 60 * 1000L);
        // Uses type 1 and throwError false for this start-up refresh.
        requestCounts(false, 1);
    }
    public void startTimer(LimitUseBean limitUseBean) {
        long defaultTime = 0;

        int typeModel = MainService.currentMode;

        // Mode 6 gets the free-talk limit; every other mode gets the touch-mode limit.
        if (typeModel == 6) {
            defaultTime = freeTalkModeMaxTime;
        } else {
            defaultTime = touchModeMaxTime;
        }
        long realDuration = defaultTime;

        if (limitUseBean != null) {
            // A positive limit from the limit bean overrides the mode default; zero or less keeps
            // the default.
            if (limitUseBean.getLimitUseMaxTime() > 0) {
                realDuration = limitUseBean.getLimitUseMaxTime();
            }
        }

        // Any previous timer is cancelled so that only one countdown can fire the abort broadcast.
        if (timer != null) {
            timer.cancel();
        }

        // The timer ticks every second, but only onFinish acts; a duration of 0 finishes almost at
        // once.
        timer = new CountDownTimer(realDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                AskApplication.getContext().sendBroadcast(new Intent("ACTION_ABORT_HANDSET"));
            }
        };

        timer.start();
    }
    public void cancelTimer(){
        // The reference is kept after cancelling, and a later cancel or startTimer on it is
        // harmless.
        if(timer!=null){
            timer.cancel();
        }
    }
}
