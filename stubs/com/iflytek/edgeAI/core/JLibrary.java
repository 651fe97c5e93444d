package com.iflytek.edgeAI.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.offline.OfflineTools;

/**
 * Stand-in for the iFlytek edge SDK's JLibrary, the SDK entry: it takes the work directory of the
 * offline resources and the listeners of AiHelper's abilities. The stand-in's engines are Debian's
 * tools (apertium, espeak-ng): initEntry answers 0 and tells the CoreListeners AUTH 0 when they are
 * installed, else AiHelper.ERROR_NO_ENGINE. The maker's device licensing is not part of the
 * stand-in engine.
 */
public class JLibrary {
    private static final JLibrary INSTANCE = new JLibrary();

    private final CopyOnWriteArrayList<CoreListener> coreListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AiResponseListener> responseListeners = new CopyOnWriteArrayList<>();

    public static JLibrary getInst() {
        return INSTANCE;
    }

    private volatile String workDir;

    public int initEntry(Context context, Params params) {
        // Only workDir is used here; appId, apiKey and apiSecret, which the SDK uses to authorise,
        // are ignored, as are logOpen and authInterval.
        workDir = params.workDir;
        int code = OfflineTools.onPath("apertium") && OfflineTools.onPath("espeak-ng") ? 0 : AiHelper.ERROR_NO_ENGINE;
        for (CoreListener listener : coreListeners) {
            listener.onAuthStateChange(ErrType.AUTH, code);
        }
        return code;
    }

    /** The work directory given to initEntry; null before. */
    String getWorkDir() {
        return workDir;
    }

    List<AiResponseListener> getResponseListeners() {
        return responseListeners;
    }

    /** A listener registered again is kept once. */
    public void registerListener(CoreListener listener) {
        coreListeners.addIfAbsent(listener);
    }

    public void registerListener(AiResponseListener listener) {
        responseListeners.addIfAbsent(listener);
    }

    /**
     * The device id the maker's licensing gives; the stand-in does no licensing, so "".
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
