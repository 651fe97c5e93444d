package com.iflytek.edgeAI.core;

/**
 * Stand-in for the iFlytek edge SDK's ErrType: what a CoreListener state change is about.
 */
public enum ErrType implements Const {
    AUTH(0),
    HTTP(1);

    public final int value;

    ErrType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
