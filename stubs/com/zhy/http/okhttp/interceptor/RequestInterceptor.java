package com.zhy.http.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils interceptor that AskApplication.initNetwork adds: every request
 * carries the app's version name in an "appVersion" header.
 */
public class RequestInterceptor implements Interceptor {
    private final String appVersion;

    public RequestInterceptor(String appVersion) {
        this.appVersion = appVersion == null ? "" : appVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("appVersion", appVersion)
                .build();
        return chain.proceed(request);
    }
}
