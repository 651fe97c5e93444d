package com.iflytek.voice;

/**
 * Stand-in for the iFlytek offline SDK's Constant: the flags that mark an audio write as the
 * first, a middle or the last of an utterance.
 */
public class Constant {
    public static class AudioStatus {
        public static final int ESR_AUDIO_BEGIN = 1;
        public static final int ESR_AUDIO_CONTINUE = 2;
        public static final int ESR_AUDIO_END = 4;
    }
}
