/*
 * Sends one text to the Microsoft Translator v3 translate endpoint and returns its first
 * translation, or null on a non-200 reply or any exception. The base URL goes through
 * EngineEndpoints.url, with hostV3 as its second argument. The subscription key comes from
 * SecretKeyProvider using the application context.
 */
package com.solreto.headset.translate;

import com.solreto.headset.AskApplication;
import com.solreto.jni.SecretKeyProvider;

import app.config.EngineEndpoints;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Already carries the api-version query, so from and to are appended with '&'.
     */
    public static String hostV3 = "https://api.cognitive.microsofttranslator.com/translate?api-version=3.0";

    public static String getMicrosoftV3TransResult(String text, String from, String to) {
        HttpURLConnection connection = null;
        try {
            // The v3 API takes a JSON array of objects with a Text field; exactly one element is
            // sent, e.g. [{"Text":"hello"}].
            JSONObject bodyInfo = new JSONObject();
            bodyInfo.put("Text", text);
            JSONArray body = new JSONArray();
            body.put(bodyInfo);
            // from and to are concatenated as given, so en and de yield ...&from=en&to=de.
            String url = EngineEndpoints.url(EngineEndpoints.TRANSLATOR, hostV3) + "&from=" + from + "&to=" + to;
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Ocp-Apim-Subscription-Key", SecretKeyProvider.getInstance().getMicrosoftMtKey(AskApplication.getContext()));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            OutputStream os = connection.getOutputStream();
            // Encoded as UTF-8 to match the charset in the Content-Type header.
            byte[] wr_bytes = body.toString().getBytes("UTF-8");
            os.write(wr_bytes);
            os.close();

            if (connection.getResponseCode() == 200) {
                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                String ret = IOUtils.toString(inputStream, "UTF-8");
                inputStream.close();

                // The reply mirrors the request array, e.g.
                // [{"translations":[{"text":"hallo","to":"de"}]}] yields hallo; only the first
                // translation of the first element is taken.
                JSONArray jsonArray = new JSONArray(ret);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                return jsonObject.getJSONArray("translations").getJSONObject(0).getString("text");
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Runs on every path, including after the early return, and its own failures are
            // ignored.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
        // Reached on a non-200 status or any caught exception, so callers must handle null.
        return null;
    }
}
