/*
 * Feeds live microphone audio to the Speech SDK as a pull stream. The constructor describes the
 * stream as 16 kHz, 16-bit mono PCM and starts an AudioRecord with matching settings. The SDK then
 * calls read repeatedly to pull the captured bytes, and close releases the recorder.
 */
package com.solreto.headset.translation.service;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

public class MicrophoneStream extends PullAudioInputStreamCallback {
    public AudioRecord recorder;

    public final AudioStreamFormat format ;
    public AudioStreamFormat getFormat() { return format; }

    public static final int SAMPLE_RATE = 16000;

    public MicrophoneStream() {
        // This must match the AudioRecord settings in initMic. At 16000 samples of 2 bytes each,
        // one second of audio is 32000 bytes.
        this.format = AudioStreamFormat.getWaveFormatPCM(SAMPLE_RATE, (short)16, (short)1);
        initMic();
    }
    private void initMic() {
        @SuppressLint("WrongConstant")
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build();
        @SuppressLint("WrongConstant")
        AudioRecord audioRecord = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
                .setAudioFormat(audioFormat)
                .build();
        // Recording starts during construction, so capture begins before the SDK's first read.
        audioRecord.startRecording();
        recorder = audioRecord;
    }
    @Override
    public int read(byte[] dataBuffer) {
        long ret = 0;
        if(recorder != null) {
            // Fills up to the whole buffer and passes on AudioRecord's result, which is a byte
            // count or a negative error code. With no recorder it returns 0. A 3200-byte buffer
            // holds 100 ms of audio.
            ret = recorder.read(dataBuffer, 0, dataBuffer.length);
        }
        return (int)ret;
    }

    @Override
    public void close() {
        recorder.release();
        recorder = null;
    }
}
