/*
 * Sends text to the translation API as a signed form POST and joins the translated lines from the
 * JSON answer. The sign hashes the appid, the raw query, a millisecond-time salt and the key,
 * while the body carries the same values URL-encoded, so the hash must use the text before
 * encoding. Every failure, whether network or parsing, ends as null after the stack trace is
 * printed. The connection is always disconnected at the end.
 */
package com.solreto.headset.translate.demo;

import app.config.EngineEndpoints;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of Baidu's general text translation API. Each request is signed with
 * md5(appid + query + salt + securityKey) as the API requires.
 */
public class TransApi {

    /**
     * Endpoint of the translation API; the setting EngineEndpoints.BAIDU points it elsewhere.
     */
    public static String transApiHost = "https://fanyi-api.baidu.com/api/trans/vip/translate";

    private final String appid;
    private final String securityKey;

    public TransApi(String appid, String securityKey) {
        this.appid = appid;
        this.securityKey = securityKey;
    }

    /**
     * Returns the translated text, one line per line of the query, or null when the request fails
     * or the API answers with an error.
     */
    public String getNewTransResult(String query, String from, String to) {
        HttpURLConnection connection = null;
        try {
            // The current time in milliseconds serves as the salt, so two calls with the same text
            // in the same millisecond get the same sign.
            String salt = String.valueOf(System.currentTimeMillis());
            String sign = md5(appid + query + salt + securityKey);
            // Salt and sign contain only digits and hex, so only the other fields need URL
            // encoding.
            String body = "q=" + URLEncoder.encode(query, "UTF-8")
                    + "&from=" + URLEncoder.encode(from, "UTF-8")
                    + "&to=" + URLEncoder.encode(to, "UTF-8")
                    + "&appid=" + URLEncoder.encode(appid, "UTF-8")
                    + "&salt=" + salt
                    + "&sign=" + sign;
            connection = (HttpURLConnection) new URL(EngineEndpoints.url(EngineEndpoints.BAIDU, transApiHost)).openConnection();
            // Connecting and reading may each take up to 5 seconds, so a call can block for about
            // 10 seconds. It must not run on the Android main thread.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Lets the body be written to the connection; the request has been sent by the time
            // getResponseCode returns.
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();

            // Any status other than 200 skips the body and falls through to the final null.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                String ret = IOUtils.toString(inputStream, "UTF-8");
                inputStream.close();

                JSONObject json = new JSONObject(ret);
                JSONArray results = json.optJSONArray("trans_result");
                if (results == null) {
                    // error_code and error_msg come instead of trans_result
                    return null;
                }
                StringBuilder builder = new StringBuilder();
                // Each result item is one translated line, so the lines are joined with "\n". For
                // example, a two-line query gives "dst1\ndst2".
                for (int i = 0; i < results.length(); i++) {
                    if (i > 0) {
                        builder.append("\n");
                    }
                    builder.append(results.getJSONObject(i).getString("dst"));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    private static String md5(String input) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns a signed byte into 0 to 255 so it prints as exactly two hex
            // digits; for example, -1 becomes "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
