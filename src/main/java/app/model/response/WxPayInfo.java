/*
 * Plain holder: public fields read through getters, with no setters or checks; nothing here
 * computes or verifies sign, so the PayReq gets exactly the values the fields hold.
 */
package app.model.response;

/**
 * The WeChat pre-order the server returns for a recharge: what RechargeActivity puts into the
 * WeChat PayReq (app id, merchant id, prepay id, nonce, time stamp and the server's signature).
 */
public class WxPayInfo {
    public String appid;
    public String mch_id;
    public String prepay_id;
    public String nonce_str;
    public String timeStamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
