/*
 * Sends a device-registration request and records the result through DeviceUtils. init stores the
 * context and starts the request. buildAuthParams gathers app and device data into JSON, gzips it,
 * XORs each byte with 7 and Base64-encodes it as an authApply form value. authCallback parses the
 * reply, saves the result flag and then forwards every event to the optional callback. The static
 * appId is also read by DeviceUtils for its preference key and directory, so setAppId has to run
 * before init.
 */
package com.iflytek.voice.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.iflytek.voice.thirdparty.HttpRequest;
import com.iflytek.voice.thirdparty.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EdgeAuth {
    public static String appId;
    public static String business = "asr";
    public static String outInput;
    public HttpRequest.Listener callback;
    public Context context;
    public String authUrl = "https://auth.example/sdkapi/auth/apply";
    public HttpRequest.Listener authCallback = new HttpRequest.Listener() {
        @Override
        public void onStart() {
            if (EdgeAuth.this.callback != null) {
                EdgeAuth.this.callback.onStart();
            }
        }

        @Override
        public void onError(VoiceError voiceError) {
            if (EdgeAuth.this.callback != null) {
                EdgeAuth.this.callback.onError(voiceError);
            }
        }

        @Override
        public void onResult(HttpRequest request, byte[] data) {
            try {
                String response = new String(data);
                Logger.debug("onResult >>" + response);
                JSONObject json = new JSONObject(response);
                // Only a response whose code is 0 updates the stored state; a missing code counts
                // as 99999, and a missing result defaults to true.
                if (json.optInt("code", 99999) == 0) {
                    JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        DeviceUtils.saveAuthState(EdgeAuth.this.context, dataJson.optBoolean("result", true));
                    }
                }
            } catch (Exception e) {
            }
            // Parse errors are swallowed, and the raw response is forwarded to the callback
            // whatever its content.
            if (EdgeAuth.this.callback != null) {
                EdgeAuth.this.callback.onResult(request, data);
            }
        }
    };

    public void init(Context context) {
        this.context = context;
        // Passes no listener, so callback stays null and authCallback only saves the state.
        startAuth(this.context, null);
    }

    public static void setAppId(String str) {
        appId = str;
    }

    private void startAuth(Context context, HttpRequest.Listener listener) {
        try {
            this.callback = listener;
            HttpRequest request = new HttpRequest();
            request.setTimeout(10000);
            request.setRequestType(1);
            String params = buildAuthParams(context);
            Logger.debug("startAuth reqDead = " + params);
            request.setRequest(this.authUrl, params, null);
            request.start(this.authCallback);
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    private String buildAuthParams(Context context) {
        Exception e;
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("busin", business);
            json.put("ver", 3);
            json.put("osSystem", "android");
            if (!TextUtils.isEmpty(outInput)) {
                json.put("out_input", outInput);
            }
            if (context != null) {
                json.put("uuid", DeviceUtils.getUuid(context));
                String macAddress = DeviceUtils.getMacAddress2(context);
                String imei = DeviceUtils.getImei(context);
                String androidId = DeviceUtils.getAndroidId(context);
                // uniqueId is the decimal String.hashCode of the MAC, Android ID and IMEI,
                // concatenated in that order.
                json.put("uniqueId", "" + new StringBuilder(macAddress).append(androidId).append(imei).toString().hashCode());
                JSONObject deviceInfo = new JSONObject();
                deviceInfo.put("net.mac", macAddress);
                deviceInfo.put("os.imei", imei);
                deviceInfo.put("os.android_id", androidId.isEmpty() ? "0xAndroidID" : androidId);
                json.put("deviceInfo", deviceInfo);
            }
            String params = json.toString();
            Logger.debug("auth params:" + params);
            byte[] gzip = DeviceUtils.gzip(params);
            if (gzip == null) {
                return "";
            }
            // Mask the compressed payload before Base64 encoding it
            int i = 0;
            // Each gzip byte is XORed with 7 in place; applying the same XOR again restores the
            // original bytes.
            while (i < gzip.length) {
                gzip[i] = (byte) (gzip[i] ^ 7);
                i++;
            }
            // Base64 DEFAULT flags insert line breaks, so newlines are stripped; plus signs are
            // percent-encoded so the value survives form decoding.
            return "authApply=" + new String(Base64.encodeToString(gzip, 0)).replaceAll("\\+", "%2B").replaceAll("\\n", "");
        } catch (JSONException ex) {
            e = ex;
        } catch (Exception ex) {
            e = ex;
        }
        // Both catch branches only log; the caller then receives an empty string.
        Logger.printException(e);
        return result;
    }
}
