package com.iflytek.edgeAI.core;

import java.util.List;

/**
 * Stand-in for the iFlytek edge SDK's AiResponseListener: results, events and errors of an
 * ability, by ability id.
 */
public interface AiResponseListener {
    void onResult(String handle, int resultStatus, List<AiResponse> list, Object usrContext);

    void onEvent(String handle, int type, int arg1, List<AiResponse> list, Object usrContext);

    void onError(String handle, int errorType, int errCode, String errMsg, Object usrContext);
}
