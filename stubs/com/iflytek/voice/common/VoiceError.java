package com.iflytek.voice.common;

/**
 * Stand-in for the iFlytek offline SDK's VoiceError. ERROR_NO_ENGINE is what every call of the
 * stand-in engine reports: no offline engine or resource is loaded.
 */
public class VoiceError extends Exception {
    public static final int ERROR_NO_ENGINE = -1;

    private final int errorCode;

    public VoiceError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
