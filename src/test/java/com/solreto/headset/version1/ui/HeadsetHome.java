/*
 * Launches the app's screens with Robolectric and holds the activity that every test taps and
 * inspects, while static helpers build app state through the same stores the app reads: granted
 * permissions, languages loaded from the bundled asset, a stored login and a Bluetooth headset
 * broadcast. readyForModes chains these helpers in order and builds the service the app asked to
 * start. waitFor and idle advance the paused main looper so that posted work and answers from
 * other threads are delivered. Tests that call readyForModes must call close, because MainService
 * and the connected-headset model keep statics across tests in the process.
 */
package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.version1.model.HeadsetConnectModel;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TimeLengthMode;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.device.TimeLengthStore;
import app.dialog.MessageDialog;
import standin.cloud.DebianTools;

/**
 * The headset screen as the app opens it (Ac_Welcome, then TranslateHeadsetActivity with its home
 * fragment), and the app state behind the home fragment's mode gates: the Bluetooth permission,
 * a login stored as the app stores it, a headset connected through the Bluetooth shadows.
 */
final class HeadsetHome {
    /**
     * The screen the tests drive; the navigation host is looked up among its support fragments.
     */
    final FragmentActivity activity;
    /**
     * Set only by readyForModes; close skips onDestroy when it is null.
     */
    private MainService service;

    HeadsetHome() throws Exception {
        // Element 1 of the launch result is the activity the tests drive; the cast is needed for
        // getSupportFragmentManager.
        activity = (FragmentActivity) AppStart.launch(1, false).get(1);
    }

    /**
     * The home screen with every gate open that the stand-ins can open: permissions, English and
     * Spanish as the pickers store them, privacy accepted (the app then starts MainService, built
     * here as Android would), a logged-in stand-in account with translation time as the app keeps
     * the server's answer, and a headset connected.
     */
    static HeadsetHome readyForModes() throws Exception {
        grantBluetooth();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HeadsetHome home = new HeadsetHome();
        SharedPreferencesUtil.putPreferences(app(), "askSpName", "sp_translate_model_left", language("enUS"));
        SharedPreferencesUtil.putPreferences(app(), "askSpName", "sp_translate_model_right", language("esES"));
        // Consent is given on the dialog showing at launch; the app requests MainService only
        // after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent started = null;
        // Polls the started-service queue for up to 100 rounds of 100 ms of looper time, that is
        // 10 s, since the start request is posted rather than sent at once.
        for (int i = 0; i < 100 && started == null; i++) {
            idle(100);
            started = shadowOf(app()).getNextStartedService();
        }
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        // the app fetches the server's engine config on the privacy consent (engines with stand-ins)
        waitFor(() -> String.valueOf(SharedPreferencesUtil.getString("askSpName", "sp_save_config_engine")).contains("\"ip\""), 10);
        String[] account = ServerStandIn.newAccount();
        logIn(account[0], account[1]);
        // endTime is the current time plus 3600000 ms, so the time stays valid for one hour; the
        // key is the account's uid.
        TimeLengthStore.getInstance().saveTimeLength(new Gson().fromJson("{\"online\":{\"key\":\"" + account[0]
                + "\",\"status\":1,\"endTime\":" + (System.currentTimeMillis() + 3600_000L) + "}}", TimeLengthMode.class));
        connectHeadset("solreto T1", "00:11:22:33:44:55");
        // Built from the captured intent and then given create and startCommand with flags 0 and
        // start id 1, as Android would start it.
        home.service = Robolectric.buildService(MainService.class, started).create().startCommand(0, 1).get();
        return home;
    }

    /**
     * A mode opened by the home fragment's own action. The stand-in server authorises no headset
     * (none was sold), so a try of a mode begins behind that gate.
     */
    Fragment open(int action) {
        // Idling 500 ms lets the navigation transaction and the fragment's first posted work run
        // before the shown fragment is read.
        nav().navigate(action);
        idle(500);
        return shown();
    }

    NavController nav() {
        return host().getNavController();
    }

    /** The fragment the graph shows now. */
    Fragment shown() {
        // The primary navigation fragment of the host's child manager is the destination currently
        // on screen.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavHostFragment host() {
        // Returns the first NavHostFragment found; the test fails with an AssertionError if the
        // activity has none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) return (NavHostFragment) f;
        }
        throw new AssertionError("no NavHostFragment");
    }

    void tap(int id) {
        // Idling 100 ms after the click runs what the click handler posted, so callers can assert
        // immediately.
        activity.findViewById(id).performClick();
        idle(100);
    }

    /** Ends the service and clears what outlives a test in this process (statics). */
    void close() throws Exception {
        // The service is ended first, before its statics are reset, so that its teardown sees the
        // state it ran with.
        if (service != null) service.onDestroy();
        MainService.asrRunning = false;
        MainService.currentMode = 3;
        // The private static instance is cleared by reflection so the next test does not find this
        // test's service.
        Field instance = MainService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        disconnect();
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears the sentence spoken (espeak-ng), then quiet, in real time. */
    static void microphoneHears(String sentence) throws Exception {
        // The WAV is split on its "data" chunk id. Decoding with ISO-8859-1 maps each byte to one
        // char, so the string index equals the byte offset. The PCM starts 8 bytes after the id,
        // past the 4-byte chunk size.
        byte[] wav = DebianTools.speak(sentence, "en-us", 16000, false);
        int data = new String(wav, StandardCharsets.ISO_8859_1).indexOf("data");
        byte[] speech = Arrays.copyOfRange(wav, data + 8, wav.length);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int pos;

            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                try {
                    // Sleeping len / 32 ms paces reads at 32000 bytes a second (16000 two-byte
                    // samples), so 3200 bytes take 100 ms, as a live microphone would.
                    Thread.sleep(len / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // The buffer is zeroed first, so once the speech is used up n is 0 and every read
                // returns silence.
                Arrays.fill(b, off, off + len, (byte) 0);
                int n = Math.max(0, Math.min(len, speech.length - pos));
                System.arraycopy(speech, pos, b, off, n);
                pos += n;
                // Always reports a full buffer, so the recorder never sees an end of stream and
                // keeps reading silence after the sentence.
                return len;
            }
        });
    }

    /** The message of the dialog showing last, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a MessageDialog that is still showing; a dismissed
        // prompt counts as none.
        return dialog instanceof MessageDialog && dialog.isShowing()
                ? ((MessageDialog) dialog).getMessageView().getText().toString() : null;
    }

    static void grantBluetooth() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    /** A login as the app keeps it after signing in (ApiRequest.saveLoginModel). */
    static void logIn(String uid, String token) {
        LoginModel model = new LoginModel();
        // The uid must be numeric, because parseInt throws on anything else.
        model.setUid(Integer.parseInt(uid));
        model.setToken(token);
        SharedPreferencesUtil.putPreferences(app(), "askSpName", "askLoginModel", model);
    }

    /** A named headset connects: the system's headset broadcast, as the Bluetooth stack sends it. */
    static BluetoothDevice connectHeadset(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled before the broadcast, so that receivers checking the adapter
        // state accept the connection.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        app().sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        // Idling 100 ms delivers the broadcast to the registered receivers before returning.
        idle(100);
        return device;
    }

    /** The app keeps the connected headset in statics, which outlive a test in this process. */
    static void disconnect() {
        // Both the connected device and the playing device are cleared, so a later test starts
        // with no headset.
        HeadsetConnectModel.Companion.setConnectedDevice(null);
        HeadsetConnectModel.Companion.setConnectedDevicePlay(null);
    }

    static TranslateLanModel language(String flag) throws Exception {
        // Reads the bundled language list on each call and returns the entry whose flag code
        // matches. An unknown code fails the test with the code as its message.
        List<TranslateLanModel> all = new Gson().fromJson(new InputStreamReader(app().getAssets().open("was_language.json"), "UTF-8"),
                new TypeToken<List<TranslateLanModel>>() { }.getType());
        for (TranslateLanModel model : all) {
            if (flag.equals(model.getFlagCode())) return model;
        }
        throw new AssertionError(flag);
    }

    /** Runs the main looper (and its clock) until the condition holds; answers come from other threads. */
    static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // The deadline uses wall-clock time. Each round advances the main looper by 50 ms and then
        // sleeps 20 ms of real time, so that threads answering in the background make progress.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not within " + seconds + " s");
            idle(50);
            Thread.sleep(20);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
