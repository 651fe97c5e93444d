/*
 * Registers one BroadcastReceiver for the system's volume broadcast on the application context and
 * forwards music-stream changes to whichever listener is current. setVolumeListener registers on
 * its first call and afterwards only swaps the listener; release clears the listener and
 * unregisters, after which the next setVolumeListener registers again. The reported numbers come
 * from AudioManager at the moment of the broadcast, not from the intent.
 */
package app.lib.common.net.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

/**
 * Watches the phone's music volume. While a listener is set, every change of the music stream is
 * reported with the stream's maximum and current volume. release() stops watching.
 */
public class VolumeController {

    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface Listener {
        void onVolumeChanged(int maxVolume, int currentVolume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private Listener listener;
    private BroadcastReceiver receiver;

    public VolumeController(Context context) {
        // The application context keeps no activity alive, and release unregisters on the same
        // context that registered.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeListener(Listener listener) {
        this.listener = listener;
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Other streams (ring, alarm ...) are not reported.
                int stream = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_MUSIC);
                // A broadcast lacking the stream extra counts as music; the listener is read per
                // broadcast, so swapping it needs no new registration.
                if (stream != AudioManager.STREAM_MUSIC || VolumeController.this.listener == null) {
                    return;
                }
                VolumeController.this.listener.onVolumeChanged(
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        };
        IntentFilter filter = new IntentFilter(VOLUME_CHANGED_ACTION);
        // The registerReceiver overload with an export flag exists from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void release() {
        listener = null;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
