/*
 * Checks the home fragment's gates in a fixed order on a freshly launched HeadsetHome with no
 * setup, opening one gate before each tap on a different mode entry. After each tap it asserts
 * that navigation stayed on fragment_home and checks the prompt. Because earlier gates stay open,
 * the prompt shown is always that of the next closed gate. The @After hook clears the
 * connected-headset statics left by connectHeadset.
 */
package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The home fragment's mode entries stay shut while a gate is closed, each gate with its own
 * prompt: Bluetooth permission, login, a connected headset, the server's device authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGatesTest {

    @After
    public void forgetHeadset() {
        HeadsetHome.disconnect();
    }

    @Test
    public void eachClosedGateKeepsTheModesShut() throws Exception {
        HeadsetHome home = new HeadsetHome();

        // With no permission granted yet, the tap requests BLUETOOTH_CONNECT instead of
        // navigating.
        home.tap(R.id.tv_interpretation_home);
        assertEquals(R.id.fragment_home, home.nav().getCurrentDestination().getId());
        assertTrue(Arrays.asList(shadowOf(home.activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.BLUETOOTH_CONNECT));

        HeadsetHome.grantBluetooth();
        home.tap(R.id.tv_one_line_translation_home);
        assertEquals(R.id.fragment_home, home.nav().getCurrentDestination().getId());
        assertEquals(home.activity.getString(R.string.dialog_nologin_des), HeadsetHome.dialogMessage());

        String[] account = ServerStandIn.newAccount();
        HeadsetHome.logIn(account[0], account[1]);
        // Logged in now, so the remaining block is the missing headset connection.
        home.tap(R.id.iv_interpretation_home);
        assertEquals(R.id.fragment_home, home.nav().getCurrentDestination().getId());
        assertEquals(home.activity.getString(R.string.dialog_phone_bluetooth_notopen_info), HeadsetHome.dialogMessage());

        // the headset connects; the stand-in server authorises no device (none was sold)
        HeadsetHome.connectHeadset("solreto T1", "00:11:22:33:44:55");
        // Polls up to 10 s for a prompt naming the connected address, which is shown once the
        // device answer arrives.
        HeadsetHome.waitFor(() -> String.valueOf(HeadsetHome.dialogMessage()).contains("00:11:22:33:44:55"), 10);
        home.tap(R.id.iv_one_line_translation_home);
        assertEquals(R.id.fragment_home, home.nav().getCurrentDestination().getId());
        // startsWith is used because the message continues past the expired title.
        assertTrue(HeadsetHome.dialogMessage().startsWith(home.activity.getString(R.string.headset_expired_title)));
    }
}
