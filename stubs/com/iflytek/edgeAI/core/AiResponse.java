package com.iflytek.edgeAI.core;

/**
 * Stand-in for the iFlytek edge SDK's AiResponse: one keyed piece of an ability's output.
 */
public class AiResponse {
    private final String key;
    private final byte[] value;

    public AiResponse(String key, byte[] value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public byte[] getValue() {
        return value;
    }
}
