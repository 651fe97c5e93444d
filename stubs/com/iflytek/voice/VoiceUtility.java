package com.iflytek.voice;

import android.content.Context;

import com.iflytek.voice.common.ParamMap;
import com.iflytek.voice.common.VoiceError;
import com.iflytek.voice.thirdparty.Logger;

import standin.offline.OfflineTools;

/**
 * Stand-in for the iFlytek offline SDK's VoiceUtility, which sets the SDK up for an app id
 * ("appid=...,show_log=false"). The stand-in's engines are Debian's tools: creating the utility
 * fails with VoiceError.ERROR_NO_ENGINE when pocketsphinx is missing. show_log turns the SDK's log
 * on or off. The maker's device licensing (EdgeAuth, against its own server) is not part of the
 * stand-in engine.
 */
public class VoiceUtility {
    private final ParamMap params = new ParamMap();

    private VoiceUtility(String params) {
        this.params.parse(params);
        Logger.showLog = this.params.getBoolean("show_log", false);
    }

    public static synchronized VoiceUtility createUtility(Context context, String params) throws VoiceError {
        if (!OfflineTools.onPath("pocketsphinx_continuous")) {
            throw new VoiceError(VoiceError.ERROR_NO_ENGINE, "offline engine not available");
        }
        return new VoiceUtility(params);
    }
}
