package com.iflytek.voice.common;

/**
 * Stand-in for the iFlytek offline SDK's VoiceError and its error codes. ERROR_NO_ENGINE (-1) is
 * the code the app itself tests for: no engine is there to take the call (not created, or the
 * machine lacks its tools).
 */
public class VoiceError extends Exception {
    /** No engine: not created, or its tools (pocketsphinx, apertium, espeak-ng) are missing. */
    public static final int ERROR_NO_ENGINE = -1;
    /** A resource of the offline pack (the given path, language, pair or voice) is missing. */
    public static final int ERROR_NO_RESOURCE = -2;
    /** The call does not fit the state: no instance is listening, or no resource is loaded. */
    public static final int ERROR_NOT_LISTENING = -3;
    /** A request over the network failed. */
    public static final int ERROR_NETWORK = -4;
    /** The engine's tool ran and failed. */
    public static final int ERROR_ENGINE_FAILED = -5;

    private final int errorCode;

    public VoiceError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
