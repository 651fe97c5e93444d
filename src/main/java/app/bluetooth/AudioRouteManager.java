/*
 * Switches audio output between the phone speaker and a Bluetooth SCO headset link, using one
 * AudioManager held by a shared instance.
 */
package app.bluetooth;

import android.content.Context;
import android.media.AudioManager;

import com.solreto.headset.AskApplication;
import com.solreto.headset.wastrans.MainService;

public class AudioRouteManager {
    public static AudioRouteManager instance = new AudioRouteManager();
    public AudioManager audioManager;

    public AudioRouteManager() {
        audioManager = (AudioManager) AskApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioRouteManager getInstance() {
        return instance;
    }

    /**
     * Turns SCO off before it enables the speaker and returns to normal mode, which reverses
     * enableBluetoothSco.
     */
    public void restoreSpeaker() {
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setSpeakerphoneOn(true); //打开扬声器
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * SCO is started unless MainService.scoState is 1 and SCO already reports on, so a repeat call
     * does not restart the link. The speaker is turned off in every case.
     */
    public void enableBluetoothSco() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // start bluetooth sco channel
        if (MainService.scoState != 1 || !audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
        }

        audioManager.setSpeakerphoneOn(false); //关闭扬声器
    }
}
