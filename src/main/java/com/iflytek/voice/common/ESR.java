/*
 * Declares the JNI entry points of a native ESR engine and tracks whether its library has loaded.
 * The native methods can only be called after loadLibrary succeeds. loaded is a static flag shared
 * by all callers and is overwritten by each load attempt.
 */
package com.iflytek.voice.common;

import com.iflytek.voice.thirdparty.Logger;

public class ESR {
    public static boolean loaded;

    public static final native byte[] EdgeEsrGetResult(EsrSessionInfo sessionInfo, String params);

    public static final native int EdgeEsrWriteAudio(byte[] audio, int offset, int length);

    public static final native int LoadEdgeEsrResource(String resourcePath, String resourceName, String params, int type);

    public static final native int StartEdgeEsrEngine(String params);

    public static final native void StopEdgeEsrEngine();

    public static final native int StartEdgeEsrInst(int mode, byte[] params);

    public static final native void StopEdgeEsrInst();

    public static final native int UnloadEdgeEsrResource();

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Only UnsatisfiedLinkError is caught; on failure the flag is reset to false even if an
     * earlier call succeeded.
     */
    public static boolean loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            loaded = true;
            Logger.debug("loadLibrary " + libName + " success");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("loadLibrary " + libName + " error:" + e);
            loaded = false;
        }
        return loaded;
    }
}
