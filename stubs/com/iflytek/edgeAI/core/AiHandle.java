package com.iflytek.edgeAI.core;

/**
 * Stand-in for the iFlytek edge SDK's AiHandle: a started session, or the error code of a start
 * that failed (getCode() != 0).
 */
public class AiHandle {
    private final int code;
    private final int i;
    private final String id;

    public AiHandle(int code, int i, String id) {
        this.code = code;
        this.i = i;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public int getI() {
        return i;
    }

    public String getId() {
        return id;
    }
}
