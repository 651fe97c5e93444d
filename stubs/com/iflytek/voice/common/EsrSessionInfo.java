package com.iflytek.voice.common;

/**
 * Stand-in for the iFlytek offline SDK's EsrSessionInfo: the state of the last result query
 * (rsltStatus 0 none, 1 partial, 2 final; errorCode 0 when the query worked).
 */
public class EsrSessionInfo {
    public int errorCode;
    public int rsltStatus;
}
