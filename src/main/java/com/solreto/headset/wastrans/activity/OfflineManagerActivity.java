/*
 * Controls the offline-translation switch and links to buying, downloading, card redemption,
 * recharging and instructions. The switch state lives in shared preferences under
 * sp_use_offline_engine. initViews reads it into offlineEnabled and the icon; toggleOfflineEngine
 * flips and writes it, then tells TranslateModelManager. Turning the switch on requires two
 * offline models, and without them the purchase/download screen opens and the switch stays off.
 * Card exchange and recharge require a login model, and recharge also needs the device check to
 * pass.
 */
package com.solreto.headset.wastrans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.version1.ui.RechargeActivity;

import app.bluetooth.DeviceDialogController;
import app.dialog.GuideDialog;
import app.headset.device.TranslateModelManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineManagerActivity extends BaseActivity {


    @BindView(R.id.iv_offline_switch)
    ImageView ivOfflineSwitch;
    /**
     * Mirror of the stored switch state, which has to stay in step with the preference and the
     * icon.
     */
    private boolean offlineEnabled;
    private DeviceDialogController rechargeChecker = new DeviceDialogController();
    private GuideDialog loadingDialog2;
    /**
     * Time of the last accepted switch tap, used to ignore taps that come less than 700 ms later.
     */
    private volatile long lastToggleTime;


    @Override
    public void onFail(int reqId, String s, int errCode) {
        super.onFail(reqId, s, errCode);
    }
    
    @Override
    public void initViews() {
        refreshSwitchIcon();
    }

    @Override
    public void onError2(int errCode) {
         
        super.onError2(errCode);

    }

    private void refreshSwitchIcon() {
          // Defaults to off when the preference has never been written.
          offlineEnabled = SharedPreferencesUtil.getBoolean("askSpName","sp_use_offline_engine",false);
        if (offlineEnabled) {
            ivOfflineSwitch.setImageResource(R.mipmap.icon_gareen_demo_53);
        } else {
            ivOfflineSwitch.setImageResource(R.mipmap.icon_gareen_demo_49);
        }
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_offline_manager;
    }

    @Override
    public void initData() {
    }

    private synchronized void showLoadingDialog2(){
        // A fresh dialog is created on each tap, and the field holds only the newest one, which is
        // the one onDestroy dismisses.
        loadingDialog2 = new GuideDialog(this);
        loadingDialog2.show();
    }
    
    private synchronized void toggleOfflineEngine() {  
    	 List<String> lastLanguages = new ArrayList<String>();
   	 
   	     // Only the off-to-on direction is gated; switching off skips this check.
   	     if(!offlineEnabled){
    	    // 进入离线时判断有无两个包，如果没有，跳出购买、下载页面；
    	    boolean exist = TranslateModelManager.getInstance().hasTwoOfflineModels();
    	    if( !exist ){
    	    	Intent i = new Intent(this, OfflinePurchaseDownloadActivity.class);
                // Returns before the flip, so after this branch the switch, the field and the
                // stored state all stay off.
                startActivityForResult(i, 102);
                return;
    	    } 

    	 }
   	     
   	   
        // The flip is persisted before the icon changes and before the service is notified, so the
        // field and the preference agree from here on.
        offlineEnabled = !offlineEnabled;
        SharedPreferencesUtil.putBoolean("askSpName","sp_use_offline_engine",offlineEnabled);
          
        if (offlineEnabled) {
            ivOfflineSwitch.setImageResource(R.mipmap.icon_gareen_demo_53);
            // A default language pair is saved only when enabling.
            TranslateModelManager.getInstance().saveDefaultLanguagePair();
        } else {
            ivOfflineSwitch.setImageResource(R.mipmap.icon_gareen_demo_49);
        }
        // The service is told the new state in both directions.
        TranslateModelManager.getInstance().notifyService(offlineEnabled);
        
 
    }

 

    @Override
    public void onSuccess(BaseModel baseModel, int reqId) {
        super.onSuccess(baseModel, reqId);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.close, R.id.iv_offline_switch,
             R.id.info,R.id.download,R.id.card_exchange,R.id.recharge,R.id.detail})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.info:
                showLoadingDialog2();
                break;
            case R.id.iv_offline_switch:

                  // For example, if a toggle was accepted at 10 000 ms, a tap at 10 500 ms (500 <
                  // 700) does nothing, while a tap at 10 700 ms goes through.
                  long currentTimeMillis = System.currentTimeMillis();
                  if( (currentTimeMillis - lastToggleTime) < 700){
                      return;
                  }
                  toggleOfflineEngine();
                  // The stamp is taken after the toggle call, even when that call only opened the
                  // purchase screen.
                  lastToggleTime = System.currentTimeMillis();

                // offline没打开，判断有没有没有两种包的下载资源，没有就弹出离线包购买下载页面，
            	// 交给用户自己处理去，买了没，要不要使用离线包 
                
                break;
            case R.id.download:
                intent = new Intent(OfflineManagerActivity.this, OfflinePurchaseDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.card_exchange:
                // A null login model shows the login dialog and opens nothing.
                if(getLoginModel2() == null){
                    activityManager.showLoginDialog(this);
                    return;
                }
                intent = new Intent(this, CardExchangeActivity.class);
                startActivity(intent);
                break;
            case R.id.recharge:
            	if(getLoginModel2() == null){
                     activityManager.showLoginDialog(this);
                     return;
                }
            	// A false result from the device check stops here without opening recharge.
            	boolean canToast = rechargeChecker.checkDeviceConnection(this, activityManager);
            	if( !canToast){
            		return;
            	}
            	intent = new Intent(this, RechargeActivity.class);
            	startActivity(intent);
            	break;
            case R.id.detail:
                intent = new Intent(this, OfflineInstructionsActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is dismissed.
        if(loadingDialog2 != null && loadingDialog2.isShowing()){
               loadingDialog2.dismiss();
        }
    	 if( rechargeChecker!=null ){
         	rechargeChecker.dismissDialog();
         }
    }
}
