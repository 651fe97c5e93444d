/*
 * Opens earth mode on a ModeTurn and taps its menu button, then builds the captured MenuActivity
 * intent with Robolectric. The test checks the headset rows against the stored device time and the
 * account query answered through ServerStandIn. It then clicks each row and reads the started
 * activities in order from the shadow queue. Last, it builds a second menu from the same intent
 * with BLUETOOTH_CONNECT denied.
 */
package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.user.ui.Ac_ChooseLang;
import com.solreto.headset.user.ui.Ac_Setting;
import com.solreto.headset.version1.viewmodel.CommonViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api2.ApiUrls;
import app.device.TimeLengthStore;
import app.upload.TimeFormatUtil;

/**
 * The menu that earth mode opens shows the connected headset and its time, asks the server
 * about the account's devices, sends the unbind request and opens settings, language and
 * instructions.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuShowsTheHeadsetAndSendsTheUnbind() throws Exception {
        try (ModeTurn turn = new ModeTurn()) {
            turn.home.tap(R.id.iv_interpretation_home);
            ShadowDialog.getLatestDialog().dismiss();
            turn.home.tap(R.id.ivMenu);
            Intent opened = shadowOf(turn.home.activity).getNextStartedActivity();
            assertEquals(MenuActivity.class.getName(), opened.getComponent().getClassName());
            // the headset's time as the app keeps it; the menu shows it before asking the server
            String expires = TimeFormatUtil.formatTime(TimeLengthStore.getInstance().getDeviceTime(ModeTurn.HEADSET).getEndTime());
            // setup runs the full lifecycle to resumed; idling 100 ms then runs the work it
            // posted.
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, opened).setup().get();
            HeadsetHome.idle(100);

            assertEquals(menu.getString(R.string.sr_text_headset), text(menu, R.id.tvDevice));
            assertEquals("solreto T1", text(menu, R.id.tvDeviceName));
            assertEquals(menu.getString(R.string.str_setting_connect), text(menu, R.id.tvHeadsetConnect));
            assertEquals(View.VISIBLE, menu.findViewById(R.id.clDeviceDate).getVisibility());
            assertEquals(expires, text(menu, R.id.tvDeviceExpirationData));

            // the server knows one device of this account at most: no unbind row
            CommonViewModel model = new ViewModelProvider(menu,
                    new CommonViewModel.CommonViewModelFactory(AskApplication.translateRepository)).get(CommonViewModel.class);
            ServerStandIn.await(() -> model.getQueryBinding().getValue() != null);
            assertEquals(View.GONE, menu.findViewById(R.id.rlDisConnect).getVisibility());
            // the row's unbind request (sent here although the row is hidden) reaches the server,
            // which refuses it: it has bound no device to this account
            ShadowToast.reset();
            menu.findViewById(R.id.rlDisConnect).performClick();
            ServerStandIn.await(() -> ShadowToast.getLatestToast() != null);
            // The toast uses a custom view, so its text is read from toast_tv and trimmed.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
            assertEquals(menu.getString(R.string.network_error), toast.getText().toString().trim());
            // The refused unbind leaves the connection label unchanged.
            assertEquals(menu.getString(R.string.str_setting_connect), text(menu, R.id.tvHeadsetConnect));

            // Each click queues one started activity, read back in click order.
            menu.findViewById(R.id.rlUnBidingDevice).performClick();
            assertEquals(Ac_Setting.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            menu.findViewById(R.id.rlLeadLaguageType).performClick();
            assertEquals(Ac_ChooseLang.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            menu.findViewById(R.id.rlInstructionsType).performClick();
            Intent instructions = shadowOf(menu).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), instructions.getComponent().getClassName());
            assertTrue(instructions.getStringExtra("url").startsWith(ApiUrls.instructionsUrl));

            // with the Bluetooth permission taken back, the menu opens without the headset's name
            shadowOf(AskApplication.getInstance()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
            // The second menu is built from the same intent, so only the denied permission differs
            // from the first.
            MenuActivity denied = Robolectric.buildActivity(MenuActivity.class, opened).setup().get();
            assertEquals("", text(denied, R.id.tvDeviceName));
        }
    }

    private static String text(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }
}
