/*
 * start opens the microphone and launches one reader thread that loops on read while the volatile
 * flag holds; stop clears the flag, stops the recorder, waits briefly for the thread and then
 * releases the recorder. Both methods are synchronized, but the callback runs on the reader thread
 * outside the lock, so it may call stop itself. start while recording does nothing, and after stop
 * the same object can start again.
 */
package app.headset.device;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Records PCM from the microphone with AudioRecord on its own thread and hands every chunk read,
 * about 100 ms of audio, to the callback given to start. Used by GoogleSpeechRecognizer and
 * SpeechRecognizer2; each creates a new recorder per session and drops it after stop.
 */
public class AudioRecorder {

    private AudioRecord audioRecord;
    private Thread readThread;
    private volatile boolean recording;

    /**
     * @param audioFormat   AudioFormat encoding, such as ENCODING_PCM_16BIT
     * @param channelConfig AudioFormat channel mask, such as CHANNEL_IN_MONO
     * @param sampleRate    sample rate in Hz
     * @param onChunk       called on the recording thread with each chunk; never with an empty one
     * @throws IllegalStateException when the microphone cannot be opened
     */
    public synchronized void start(int audioFormat, int channelConfig, int sampleRate, final Function1<byte[], Unit> onChunk) {
        if (recording) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // 1 byte per sample for 8-bit, else 2, times the channel count taken from the mask's set
        // bits: 16-bit mono gives 2, stereo gives 4.
        int bytesPerFrame = (audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2)
                * Integer.bitCount(channelConfig);
        // About 100 ms of audio: 16000 Hz mono 16-bit gives 16000 / 10 * 2 = 3200 bytes; the floor
        // of 320 bytes applies below 1600 Hz for that format.
        final int chunkSize = Math.max(sampleRate / 10 * bytesPerFrame, 320);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                channelConfig, audioFormat, Math.max(minSize, chunkSize * 2));
        // A refused microphone, for example one without record permission, shows up as this state
        // rather than as an exception; release frees it before the throw.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("AudioRecord could not be initialized");
        }
        record.startRecording();
        audioRecord = record;
        recording = true;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One buffer serves every read; each chunk handed out is a copy, so the callback
                // may keep it.
                byte[] buffer = new byte[chunkSize];
                while (recording) {
                    int read = record.read(buffer, 0, buffer.length);
                    // A negative read is an error code: no more chunks come, though recording
                    // stays true until stop is called.
                    if (read < 0) {
                        break;
                    }
                    // Checked again after the blocking read, so a chunk that returns after stop is
                    // dropped.
                    if (read > 0 && recording) {
                        onChunk.invoke(Arrays.copyOf(buffer, read));
                    }
                }
            }
        }, "AudioRecorder");
        readThread.start();
    }

    /**
     * AudioRecord.RECORDSTATE_RECORDING (3) while recording, otherwise RECORDSTATE_STOPPED (1).
     */
    public synchronized int getRecordingState() {
        if (audioRecord == null) {
            return AudioRecord.RECORDSTATE_STOPPED;
        }
        return audioRecord.getRecordingState();
    }

    /**
     * Stops recording and releases the microphone once the reading thread has left read().
     */
    public synchronized void stop() {
        recording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Skipped on the reader thread itself, as when the callback calls stop, so the thread
            // never waits on itself.
            if (readThread != null && readThread != Thread.currentThread()) {
                try {
                    // Waits at most 500 ms; if the thread is still in read after that, release
                    // goes ahead anyway.
                    readThread.join(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            audioRecord.release();
            audioRecord = null;
        }
        readThread = null;
    }
}
