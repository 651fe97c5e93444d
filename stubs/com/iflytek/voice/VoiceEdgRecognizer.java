package com.iflytek.voice;

import android.content.Context;

import com.iflytek.voice.common.EsrSessionInfo;
import com.iflytek.voice.common.VoiceError;

/**
 * Stand-in for the iFlytek offline recogniser. No native engine or resource is loaded, so
 * parameters are ignored, every engine call answers VoiceError.ERROR_NO_ENGINE (writeAudio -1, a
 * result query no result with that error code) and it never listens.
 */
public class VoiceEdgRecognizer {
    public static VoiceEdgRecognizer createRecognizer(Context context) {
        return new VoiceEdgRecognizer();
    }

    public void setEdgeParameter(String key, String value) {
    }

    public void setEdgeProParameter(String key, String value) {
    }

    public int createEngine() {
        return VoiceError.ERROR_NO_ENGINE;
    }

    public void destroyEngine() {
    }

    public int loadResource() {
        return VoiceError.ERROR_NO_ENGINE;
    }

    public int startInst() {
        return VoiceError.ERROR_NO_ENGINE;
    }

    public void stopInst() {
    }

    public boolean isListening() {
        return false;
    }

    public int writeAudio(byte[] data, int length, int audioStatus) {
        return VoiceError.ERROR_NO_ENGINE;
    }

    public byte[] getInstResult(EsrSessionInfo sessionInfo, String params) {
        sessionInfo.errorCode = VoiceError.ERROR_NO_ENGINE;
        sessionInfo.rsltStatus = 0;
        return null;
    }
}
