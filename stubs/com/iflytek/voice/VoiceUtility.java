package com.iflytek.voice;

import android.content.Context;

import com.iflytek.voice.common.VoiceError;

/**
 * Stand-in for the iFlytek offline SDK's VoiceUtility. The native offline engine is not part of
 * this build, so creating the utility always fails with VoiceError.ERROR_NO_ENGINE.
 */
public class VoiceUtility {

    public static VoiceUtility createUtility(Context context, String params) throws VoiceError {
        throw new VoiceError(VoiceError.ERROR_NO_ENGINE, "offline engine not available");
    }
}
