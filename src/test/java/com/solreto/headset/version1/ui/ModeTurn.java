/*
 * Builds that state in a fixed order in the constructor and undoes it in close, for use with
 * try-with-resources. Permissions, languages, the saved device and its serial-number time are
 * stored before HeadsetHome launches the screens. After the consent click, the service the app
 * asked to start is built from its intent, and then the headset broadcast and the login follow.
 * close ends the service, resets the MainService and connected-headset statics, clears the
 * microphone source and stops the engines.
 */
package com.solreto.headset.version1.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.EngineStandIns;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.version1.model.LocalConnectedDevice;
import com.solreto.headset.AppStart;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TimeLengthMode;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.device.TimeLengthStore;

/**
 * The home screen with its mode gates passed through the app's own state, for a mode opened by
 * its home entry: the online engines on the loopback stand-ins, English on the left and Spanish
 * on the right, privacy accepted and the service the app starts. The stand-in server authorises
 * no headset and sells no time, so the headset is one the app authorised in an earlier session
 * (the device it saved then, which the home fragment accepts while the server has not answered)
 * with time on it as the app keeps the server's answer, and it connects before the user logs in.
 */
final class ModeTurn implements AutoCloseable {
    /**
     * The same address is used for the saved device, the time key and the broadcast, so all three
     * refer to one headset.
     */
    static final String HEADSET = "00:11:22:33:44:55";

    final HeadsetHome home;
    private final MainService service;
    private final EngineStandIns engines;

    ModeTurn() throws Exception {
        AppStart.enableClicks();
        // Started first and closed last, so the engines are reachable for the whole turn.
        engines = EngineStandIns.start();
        // a new process: no recogniser client is left from an earlier test's stand-in, and no Android
        // id read from an earlier test's settings (with one, the headset's usage upload brings the
        // stand-in's limits for a device that bought nothing)
        app.speech.google.GoogleSpeechRecognizer.instance = new app.speech.google.GoogleSpeechRecognizer();
        app.device.DeviceInfo.androidId = "000000000";
        shadowOf(HeadsetHome.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HeadsetHome.grantBluetooth();
        SharedPreferencesUtil.putPreferences(HeadsetHome.app(), "askSpName", "sp_translate_model_left", HeadsetHome.language("enUS"));
        SharedPreferencesUtil.putPreferences(HeadsetHome.app(), "askSpName", "sp_translate_model_right", HeadsetHome.language("esES"));
        SharedPreferencesUtil.putPreferences(HeadsetHome.app(), "askSpName", "save_local_bluetooth_device",
                new LocalConnectedDevice("solreto T1", HEADSET));
        // The key is the address without colons, "001122334455". endTime is now plus 86400000 ms,
        // one day ahead.
        TimeLengthStore.getInstance().saveTimeLength(new Gson().fromJson("{\"serialNumInfo\":{\"status\":1,\"isLifetime\":0,"
                + "\"key\":\"" + HEADSET.replace(":", "") + "\",\"endTime\":" + (System.currentTimeMillis() + 86400000L)
                + ",\"isBind\":1}}", TimeLengthMode.class));

        home = new HeadsetHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent started = null;
        // Polls for up to 10 s of looper time for the start request that follows consent.
        for (int i = 0; i < 100 && started == null; i++) {
            HeadsetHome.idle(100);
            started = shadowOf(HeadsetHome.app()).getNextStartedService();
        }
        // Building from the captured intent gives the service the extras the app put on it.
        service = Robolectric.buildService(MainService.class, started).create().startCommand(0, 1).get();
        // Connects before logging in, the order this fixture sets up the gates in.
        HeadsetHome.connectHeadset("solreto T1", HEADSET);
        String[] account = ServerStandIn.newAccount();
        HeadsetHome.logIn(account[0], account[1]);
    }

    @Override
    public void close() throws Exception {
        // The service is ended before its static instance is cleared.
        service.onDestroy();
        // a new process starts with no service and no connected headset
        Field instance = MainService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainService.currentMode = 3;
        HeadsetHome.disconnect();
        MainService.asrRunning = false;
        ShadowAudioRecord.clearSource();
        // Closed last, after everything that may still call the engines has been reset.
        engines.close();
    }
}
