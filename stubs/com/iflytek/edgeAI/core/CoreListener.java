package com.iflytek.edgeAI.core;

/**
 * Stand-in for the iFlytek edge SDK's CoreListener: told of the SDK's authorisation state.
 */
public interface CoreListener {
    void onAuthStateChange(ErrType type, int code);
}
