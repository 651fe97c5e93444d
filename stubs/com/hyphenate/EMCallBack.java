package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK (a sign-in and chat service, not rebuilt): the outcome of an
 * asynchronous call.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
