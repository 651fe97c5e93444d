package com.iflytek.edgeAI.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek edge SDK's AiRequest: parameters and text inputs for an ability.
 */
public class AiRequest {
    private final Map<String, Object> params;
    private final Map<String, String> texts;

    private AiRequest(Builder builder) {
        params = builder.params;
        texts = builder.texts;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getTexts() {
        return texts;
    }

    /**
     * The session handle this request belongs to; the stand-in starts none, so null.
     */
    public AiHandle getHandle() {
        return null;
    }

    public static class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> texts = new LinkedHashMap<>();

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, int value) {
            params.put(key, value);
            return this;
        }

        public Builder text(String key, String value) {
            texts.put(key, value);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
