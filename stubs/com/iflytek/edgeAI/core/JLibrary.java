package com.iflytek.edgeAI.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the iFlytek edge SDK's JLibrary, the SDK entry that authorises the device. No
 * offline engine is part of this build: initEntry answers AiHelper.ERROR_NO_ENGINE and tells the
 * registered CoreListeners of that as an AUTH failure.
 */
public class JLibrary {
    private static final JLibrary INSTANCE = new JLibrary();

    private final List<CoreListener> coreListeners = new CopyOnWriteArrayList<>();
    private final List<AiResponseListener> responseListeners = new CopyOnWriteArrayList<>();

    public static JLibrary getInst() {
        return INSTANCE;
    }

    public int initEntry(Context context, Params params) {
        for (CoreListener listener : coreListeners) {
            listener.onAuthStateChange(ErrType.AUTH, AiHelper.ERROR_NO_ENGINE);
        }
        return AiHelper.ERROR_NO_ENGINE;
    }

    public void registerListener(CoreListener listener) {
        coreListeners.add(listener);
    }

    public void registerListener(AiResponseListener listener) {
        responseListeners.add(listener);
    }

    /**
     * The device id the SDK authorised; none without an engine, so "".
     */
    public String getDeviceId() {
        return "";
    }

    public static class Params {
        public final String appId;
        public final String apiKey;
        public final String apiSecret;
        public final String workDir;
        public final boolean logOpen;
        public final int authInterval;

        private Params(Builder builder) {
            appId = builder.appId;
            apiKey = builder.apiKey;
            apiSecret = builder.apiSecret;
            workDir = builder.workDir;
            logOpen = builder.logOpen;
            authInterval = builder.authInterval;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private String appId;
            private String apiKey;
            private String apiSecret;
            private String workDir;
            private boolean logOpen;
            private int authInterval;

            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder apiKey(String apiKey) {
                this.apiKey = apiKey;
                return this;
            }

            public Builder apiSecret(String apiSecret) {
                this.apiSecret = apiSecret;
                return this;
            }

            public Builder workDir(String workDir) {
                this.workDir = workDir;
                return this;
            }

            public Builder logOpen(boolean logOpen) {
                this.logOpen = logOpen;
                return this;
            }

            public Builder authInterval(int authInterval) {
                this.authInterval = authInterval;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
