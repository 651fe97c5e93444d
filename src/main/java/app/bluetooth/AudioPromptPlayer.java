/*
 * Plays a prompt audio file through one shared MediaPlayer. When a headset is active it routes the
 * sound to the music stream, and otherwise to the voice-call stream. Before playback it sets that
 * stream's volume from a stored fraction. Each play call stops and resets the shared player, so a
 * new prompt cuts off one that is still playing.
 */
package app.bluetooth;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;

import java.io.File;

public class AudioPromptPlayer {
    /**
     * Static and shared by every caller, so calls from several threads act on the same player
     * state.
     */
    public static MediaPlayer player = new MediaPlayer();
    
    public static void setVolume(AudioManager am, boolean respectHeadsetProfile) {
        float volSize = SharedPreferencesUtil.getFloat(AskApplication.getContext(),
                "askSpName", "sp_volume_size", 0.9F);
        int maxVolume = am.getStreamMaxVolume(respectHeadsetProfile ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);

        // The cast truncates, e.g. a max of 15 with the default 0.9 gives (int)13.5 = 13; a stored
        // fraction above 1 would exceed the stream maximum.
        int setVolume = (int) (maxVolume * volSize);
        String tag = respectHeadsetProfile ? "headsetPlay" : "phonePlay";
        String msg = tag + " volume " + setVolume;
        int stream = AudioManager.STREAM_VOICE_CALL;
        if (respectHeadsetProfile) {
            stream = AudioManager.STREAM_MUSIC;
        }
        // A flags value of 0 changes the volume without showing the system volume UI.
        am.setStreamVolume(stream, setVolume, 0);
    }
    
    public static void play(File file, boolean headsetActive) {
        try {
            AudioManager am = (AudioManager) AskApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            // MediaPlayer accepts setDataSource only from the idle state, so the player is stopped
            // and reset first, whatever it was doing.
            player.stop();
            player.reset();
            player.setDataSource(file.getAbsolutePath());
            if (headsetActive) {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            // The volume is set on the same stream the player was just routed to, because both use
            // the same flag.
            setVolume(am, headsetActive);
            // prepare is synchronous and blocks the calling thread until the file is ready; any
            // failure here or earlier is only printed, and nothing plays.
            player.prepare();
            player.start();
            String audioState = "mode:" + am.getMode() + " ;sco:" + am.isBluetoothScoOn() + ";speakOn:" + am.isSpeakerphoneOn();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void stop() {
        // stop is guarded so that a player that is idle or already stopped is left alone.
        if(player.isPlaying()){
            player.stop();
        }
    }
}
