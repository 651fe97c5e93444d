/*
 * Builds request parameter maps for recharge packages, payments through WeChat, Alipay, Braintree
 * and Google Play billing, offline language lists, language exchanges and download usage
 * reporting. It then posts them through ApiRequest helpers that report to the stored callback
 * under the caller's what code. Many calls add the stored language, appType "1" and the Android ID
 * as deviceSerial; V2 variants post to separate endpoints and add serialNum and deviceSerial. The
 * WeChat, Alipay and Braintree payment calls send nothing without a login model, while Google
 * purchases still post without token and uid.
 */
package com.solreto.headset.wastrans.presenter.imp;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.pay.google.GooglePayResult;
import com.solreto.headset.wastrans.bean.CardExchangeMode;
import com.solreto.headset.wastrans.bean.PayInfoMode;
import com.solreto.headset.wastrans.bean.PurchaseDownloadMode;
import com.solreto.headset.wastrans.bean.PurchaseResultMode;
import com.solreto.headset.wastrans.bean.RechargePackageMode;
import com.solreto.headset.wastrans.bean.RechargePackageV2Mode;
import com.solreto.headset.wastrans.presenter.IOfflinePurchaseDownloadPresenter;

import app.api2.ApiUrls;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.model.response.WxPayInfo;
import app.device.DeviceInfo;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OfflinePurchaseDownloadPresenter extends ApiRequest implements IOfflinePurchaseDownloadPresenter {


    /**
     * Receives every result of this presenter, including the immediate null result of
     * getDownloadLangInfo.
     */
    public final ApiCallback baseView;
    public OfflinePurchaseDownloadPresenter(ApiCallback baseView) {
        // The callback is handed to ApiRequest as well; the field keeps it for the helper calls
        // below.
        super(baseView);
        this.baseView=baseView;
    }
    /**
     * 获取充值套餐列表
     *
     * @param what
     */
    @Override
    public void getRechargePackage(int what) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.setmealUrl;

        // The response is parsed into RechargePackageMode; the V2 request uses
        // RechargePackageV2Mode.
        Type type = new TypeToken<BaseModel<RechargePackageMode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Token and uid are read without a null check, so a login model must exist before calling.
        map.put("token", getLoginModel().getToken());
        map.put("uid", getLoginModel().getUid());
        map.put("appType","1");
        map.put("lang", asklanguage);
        doPostParamsNoLang(type,method,map,baseView,what);
    }


    //获取充值套餐列表v2版
    @Override
    public void getRechargePackageV2(int what,String serialNum) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.setmealListUrl;

        Type type = new TypeToken<BaseModel<RechargePackageV2Mode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // As in getRechargePackage, a login model must exist here.
        map.put("token", getLoginModel().getToken());
        map.put("uid", getLoginModel().getUid());
        map.put("lang", asklanguage);
        // The V2 list is scoped by two identifiers: the caller's serialNum and this phone's
        // Android ID.
        map.put("serialNum",serialNum);
        map.put("deviceSerial",DeviceInfo.getAndroidId());
        doPostParamsNoLang(type,method,map,baseView,what);
    }

    @Override
    public void getBraintreeToken(int what) {

        String method = ApiUrls.braintreeTokenUrl;

        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        // Sent with an empty parameter map: no token, uid or language accompany the Braintree
        // token request, and the result is typed as a plain String.
        HashMap<String, Object> map = new HashMap<>();

        doPostParamsNoLang(type,method,map,baseView,what);
    }

    @Override
    public void braintreePay(int what, String nonce , String amount,String dataDevice,String setmealId,String unit) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.braintreeRechargeUrl;

        Type type = new TypeToken<BaseModel<Object>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Without a login model this method makes no request and no callback call, so the caller
        // receives neither success nor failure for this what.
        if (getLoginModel()!=null){
            map.put("uid","" +getLoginModel().getUid());
            map.put("token","" +getLoginModel().getToken());
            // String.valueOf turns a null amount into the text "null" rather than throwing; the
            // same holds for nonce and dataDevice below.
            map.put("amount",String.valueOf(amount));
            map.put("unit",unit);
            map.put("appType","1");
            map.put("setmealId",setmealId);
            // The caller's nonce and device data go out as payment_method_nonce and
            // deviceDataFromTheClient.
            map.put("payment_method_nonce",String.valueOf(nonce));
            map.put("deviceDataFromTheClient",String.valueOf(dataDevice));
            map.put("lang",asklanguage);
            doPostParamsNoLang(type,method,map,baseView,what);
        }
    }
    @Override
    public void wxPay(int what, String amount,String setmealId,String unit) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.wechatRechargeUrl;

        // The success payload is parsed into WxPayInfo.
        Type type = new TypeToken<BaseModel<WxPayInfo>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Same guard as braintreePay: no login model means no request and no callback call.
        if (getLoginModel()!=null)
        {
            map.put("uid","" +getLoginModel().getUid());
            map.put("token","" +getLoginModel().getToken());
            map.put("appType","1");
            map.put("amount",String.valueOf(amount));
            map.put("lang",asklanguage);
            map.put("setmealId",setmealId);
            map.put("unit",unit);

            doPostParamsNoLang(type,method,map,baseView,what);
        }
    }
    @Override
    public void wxPayV2(int what, String amount,String setmealId,String unit,String serialNum) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.v2WechatRechargeUrl;

        // V2 posts to its own endpoint and adds deviceSerial and serialNum; the response type
        // matches wxPay.
        Type type = new TypeToken<BaseModel<WxPayInfo>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel()!=null)
        {
            map.put("uid","" +getLoginModel().getUid());
            map.put("token","" +getLoginModel().getToken());
            map.put("appType","1");
            map.put("amount",String.valueOf(amount));
            map.put("lang",asklanguage);
            map.put("setmealId",setmealId);
            map.put("unit",unit);
            map.put("deviceSerial",DeviceInfo.getAndroidId());
            map.put("serialNum",serialNum);
            doPostParamsNoLang(type,method,map,baseView,what);
        }
    }
    @Override
    public void aliPay(int what, String amount,String setmealId,String unit) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.alipayRechargeUrl;

        Type type = new TypeToken<BaseModel<PayInfoMode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Guarded like the other checkout calls; the response is parsed into PayInfoMode.
        if (getLoginModel()!=null)
        {
            map.put("uid","" +getLoginModel().getUid());
            map.put("token","" +getLoginModel().getToken());
            map.put("amount",String.valueOf(amount));
            map.put("appType","1");
            map.put("setmealId",setmealId);
            map.put("unit",unit);
            map.put("lang",asklanguage);
            doPostParamsNoLang(type,method,map,baseView,what);
        }
    }

    @Override
    public void aliPayV2(int what, String amount, String setmealId, String unit,String serialNum) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.v2AlipayRechargeUrl;

        Type type = new TypeToken<BaseModel<PayInfoMode>>() {
        }.getType();
        // Alipay V2 mirrors aliPay with the added deviceSerial and serialNum fields and its own
        // endpoint.
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel()!=null)
        {
            map.put("uid","" +getLoginModel().getUid());
            map.put("token","" +getLoginModel().getToken());
            map.put("amount",String.valueOf(amount));
            map.put("appType","1");
            map.put("setmealId",setmealId);
            map.put("unit",unit);
            map.put("lang",asklanguage);
            map.put("deviceSerial",DeviceInfo.getAndroidId());
            map.put("serialNum",serialNum);
            doPostParamsNoLang(type,method,map,baseView,what);
        }
    }

    @Override
    public void googlePay(int what,String amount,String setmealId,String unit,Purchase purchase) {

        String method = ApiUrls.onServer("https://server.example/purchasing/rechargeByGoogleInAppPurchases");

        Type type = new TypeToken<BaseModel<GooglePayResult>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the other checkout calls, a missing login model only drops token and uid; the
        // purchase is still posted.
        if (getLoginModel()!=null)
        {
            map.put("uid","" +getLoginModel().getUid());
            map.put("token","" +getLoginModel().getToken());
        }
        map.put("appType","1");
        map.put("amount",String.valueOf(amount));
        map.put("lang",SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("setmealId",setmealId);
        map.put("unit",unit);
        // Only the first SKU of the purchase is sent, so a purchase holding several products
        // reports just one; an empty SKU list would make get(0) throw.
        map.put("productId","" +purchase.getSkus().get(0));
        // Concatenating with "" turns a null token into the text "null" instead of failing.
        map.put("googleToken","" +purchase.getPurchaseToken());
        map.put("packageName",purchase.getPackageName());

        // The purchase object itself also goes to doPostParamsGooglePay along with the field map.
        doPostParamsGooglePay(type,method,map,baseView,what,purchase);
    }

    @Override
    public void googlePayV2(int what, String amount, String setmealId, String unit,Purchase purchase,String serialNum) {

        // V2 endpoint; the body adds serialNum and deviceSerial to the googlePay fields.
        String method = ApiUrls.onServer("https://server.example/purchasing/duplicate/rechargeByGoogleInAppPurchasesWithNewVersionV2");

        Type type = new TypeToken<BaseModel<GooglePayResult>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Same as googlePay: token and uid are optional and the post still happens.
        if (getLoginModel()!=null)
        {
            map.put("uid","" +getLoginModel().getUid());
            map.put("token","" +getLoginModel().getToken());
        }
        map.put("serialNum",serialNum);
        map.put("appType","1");
        map.put("amount",String.valueOf(amount));
        map.put("lang",SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        map.put("setmealId",setmealId);
        map.put("unit",unit);
        // Same single-SKU rule as googlePay.
        map.put("productId","" +purchase.getSkus().get(0));
        map.put("googleToken","" +purchase.getPurchaseToken());
        map.put("packageName",purchase.getPackageName());
        //设备序列号
        map.put("deviceSerial",DeviceInfo.getAndroidId());
        doPostParamsGooglePay(type,method,map,baseView,what,purchase);
    }



    /**
     * 获取离线下载语言列表
     *
     * @param what
     */
    @Override
    public void loadOfflineLangList(int what) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        String method = ApiUrls.v2OfflineFileInfoUrl;

        Type type = new TypeToken<BaseModel<PurchaseDownloadMode>>() {
        }.getType();
        // Sent without token, uid or language: the offline list is keyed only by appType and the
        // Android ID.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appType","1");
        //设备序列号
        map.put("deviceSerial",DeviceInfo.getAndroidId());
        doPostParamsNoLang(type,method,map,baseView,what);
    }

    /**
     * 不请求文件列表，直接回调空结果
     *
     * @param what
     * @param langName
     */
    @Override
    public void getDownloadLangInfo(int what, String langName) {
        // Answers at once with a null result and the caller's what, on the calling thread and
        // without a request, so onSuccess handlers for this code must accept null; langName is
        // ignored.
        baseView.onSuccess(null,what);
    }




    /**
     * 使用用户充值的交易金额进行下载
     *
     */
    @Override
    public void offlineLangExchange(int what, String langCode,String price) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

        String method = ApiUrls.exchangeLangUrl;

        Type type = new TypeToken<BaseModel<PurchaseResultMode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Falls back to empty strings when logged out, so this exchange is still posted without a
        // login.
        map.put("token",(getLoginModel()!=null?getLoginModel().getToken():""));
        map.put("uid", (getLoginModel()!=null?getLoginModel().getUid():""));
        map.put("appType","1");
        map.put("lang",asklanguage);
        map.put("langCode",langCode);
        // price is passed through as given, with no formatting or check.
        map.put("price",price);
        //设备序列号
        map.put("deviceSerial",DeviceInfo.getAndroidId());
        doPostParamsNoLang(type,method,map,baseView,what);
    }

    @Override
    public void tansExchange(int what, String pinNum) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

        String method = ApiUrls.transExchangeUrl;

        Type type = new TypeToken<BaseModel<CardExchangeMode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Token and uid are read directly, so a login model must exist.
        map.put("token",getLoginModel().getToken());
        map.put("uid", getLoginModel().getUid());
        map.put("appType","1");
        map.put("lang",asklanguage);
        // The pin is upper-cased before sending, e.g. "ab12cd" becomes "AB12CD"; a null pinNum
        // would throw here.
        map.put("pinNum",pinNum.toUpperCase());

        //设备序列号
        map.put("deviceSerial",DeviceInfo.getAndroidId());
        doPostParamsNoLang(type,method,map,baseView,what);
    }

    /**
     * ota上传设备后，需要通过该方法统计流量
     */
    @Override
    public void uploadDownloadData(int what, String langCode) {
        String asklanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        // Reads a device serial saved in preferences under its own key; the value may be absent.
        String serialNum = SharedPreferencesUtil.getString("askSpName",
                "sp_save_success_check_imei_ble_device_v1");
        String method = ApiUrls.uploadDataUrl;

        Type type = new TypeToken<BaseModel<PurchaseResultMode>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        // Needs a login model, since token and uid are read without a check.
        map.put("token",getLoginModel().getToken());
        map.put("uid", getLoginModel().getUid());
        map.put("appType","1");
        map.put("lang",asklanguage);
        map.put("langCode",langCode);
        //设备唯一编号
        map.put("deviceSerial",DeviceInfo.getAndroidId());
        // serialNum is sent only when the stored value is non-empty; TextUtils.isEmpty treats null
        // and "" alike, and in that case the request carries no serialNum field at all.
        if (!TextUtils.isEmpty(serialNum)){
            map.put("serialNum",serialNum);
        }
        // Results come back typed as PurchaseResultMode, the same as offlineLangExchange.
        doPostParamsNoLang(type,method,map,baseView,what);
    }
}
