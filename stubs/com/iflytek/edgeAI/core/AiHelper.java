package com.iflytek.edgeAI.core;

/**
 * Stand-in for the iFlytek edge SDK's AiHelper, which runs the offline abilities (TTS, MT). No
 * offline engine or resource is loaded in this build, so every call answers ERROR_NO_ENGINE and
 * no result or event is ever sent.
 */
public class AiHelper {
    public static final int ERROR_NO_ENGINE = -1;

    private static final AiHelper INSTANCE = new AiHelper();

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public int engineInit(String ability, AiRequest request) {
        return ERROR_NO_ENGINE;
    }

    public int engineInitNoParams(String ability) {
        return ERROR_NO_ENGINE;
    }

    public AiHandle start(String ability, AiRequest request, Object usrContext) {
        return new AiHandle(ERROR_NO_ENGINE, 0, ability);
    }

    public int write(AiRequest request, AiHandle handle) {
        return ERROR_NO_ENGINE;
    }

    public int end(AiHandle handle) {
        return ERROR_NO_ENGINE;
    }

    public int oneShot(String ability, AiRequest request, Object usrContext) {
        return ERROR_NO_ENGINE;
    }
}
