package com.iflytek.voice.thirdparty;

import com.iflytek.voice.common.VoiceError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the iFlytek offline SDK's HTTP request: one request on its own thread, through
 * HttpURLConnection. Request type 1 posts the parameters as a form body, any other type sends them
 * in the query string of a GET. The listener hears onStart, then onResult with the body of a 2xx
 * answer or onError (VoiceError.ERROR_NETWORK) for anything else.
 */
public class HttpRequest {

    public interface Listener {
        void onStart();

        void onError(VoiceError voiceError);

        void onResult(HttpRequest request, byte[] data);
    }

    private int timeout = 20000;
    private int requestType;
    private String url;
    private String params;
    private byte[] data;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /** @param data a body to send instead of the parameters, or null */
    public void setRequest(String url, String params, byte[] data) {
        this.url = url;
        this.params = params;
        this.data = data;
    }

    public void start(final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                HttpURLConnection connection = null;
                try {
                    boolean post = requestType == 1;
                    String target = post || params == null ? url : url + (url.contains("?") ? "&" : "?") + params;
                    connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    if (post) {
                        byte[] body = data != null ? data : (params == null ? "" : params).getBytes(StandardCharsets.UTF_8);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    if (listener != null) {
                        listener.onResult(HttpRequest.this, body.toByteArray());
                    }
                } catch (Exception e) {
                    Logger.printException(e);
                    if (listener != null) {
                        listener.onError(new VoiceError(VoiceError.ERROR_NETWORK, String.valueOf(e)));
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
