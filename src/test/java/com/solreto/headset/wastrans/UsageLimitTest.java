/*
 * Checks that MainService refuses to translate for a logged-in account with no bought time and no
 * free uses, asking for a purchase instead. Setup stores a new ServerStandIn account, launches the
 * app, accepts the privacy dialog and builds the service the app asked to start. The test waits
 * for the server's free counts and engine config before handing the service text, and stop()
 * clears the service's static instance.
 */
package com.solreto.headset.wastrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.bluetooth.FreeUseLimiter;
import app.config.WeChatConfig;

/**
 * The usage limits as MainService applies them, with the engine config and free counts that
 * RemoteConfigManager fetches from the server: a logged-in user who bought no time and has no free
 * uses left is asked to purchase, and nothing is translated.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageLimitTest {
    private Application app;
    private MainService service;

    @Before
    public void startLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A fixed device id, written before the app starts, so the free-use request is made for
        // the same device every run.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1d0ff1ce");
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        // The login is stored before launch, so the app starts already logged in.
        SharedPreferencesUtil.putPreferences(app, "askSpName", "askLoginModel", login);

        AppStart.launch(1, false);
        // Every showing dialog with an agree button is accepted, not only the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View agree = dialog.findViewById(R.id.tv_agree);
            if (agree != null && dialog.isShowing()) {
                agree.performClick();
            }
        }
        Intent started = null;
        // Polls up to 100 times, 100 ms of looper time each, for the app's start of MainService,
        // then builds it from that intent.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(app).getNextStartedService();
        }
        service = Robolectric.buildService(MainService.class, started).create().get();
    }

    @After
    public void stop() throws Exception {
        if (service != null) {
            service.onDestroy();
        }
        // instance is private and static, so it is reset by reflection for the next test.
        Field instance = MainService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void noFreeUsesLeftAsksToPurchase() throws Exception {
        // the service asked the server for this device's free uses when it started
        waitFor(() -> FreeUseLimiter.getInstance().headsetCounts != null);
        assertEquals(0, FreeUseLimiter.getInstance().headsetCounts.getTotalCounts());
        // and the engine config when the user agreed to the privacy policy
        waitFor(() -> SharedPreferencesUtil.getString("askSpName", "sp_save_config_engine").contains("\"other\""));
        // Emptied first, so the final check fails if handling the text assigns it.
        WeChatConfig.token = "";
        MainService.currentMode = 4;

        service.handleRecognizedText("hello world");
        // One idle runs whatever handleRecognizedText posted to the main thread before the
        // broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();

        boolean asked = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Accumulates over every broadcast sent, while each one is also checked not to be the
            // login request.
            asked |= "action_need_purchase_use".equals(sent.getAction());
            assertFalse("a logged-in user is not asked to log in", "action_need_login_use".equals(sent.getAction()));
        }
        assertTrue(asked);
        assertEquals("nothing is translated", "", WeChatConfig.token);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 10 s deadline; each round advances the looper 50 ms and sleeps 50 ms of real time so
        // server replies can land.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
