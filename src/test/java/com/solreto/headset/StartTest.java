/*
 * Both tests start the app through AppStart.launch and inspect the activities it returns and the
 * dialogs Robolectric recorded. The first walks from the finished welcome activity to the headset
 * activity's NavHostFragment and checks the fragment it shows, plus the privacy dialog. The second
 * lowers the installed version to 0 so that the server's newest release counts as newer. It then
 * accepts privacy and waits for the update offer.
 */
package com.solreto.headset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.solreto.headset.version1.ui.TranslateHeadsetActivity;
import com.solreto.headset.version1.ui.TranslateHeadsetHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welcomeOpensTheHeadsetScreenWithItsHomeFragmentAndThePrivacyDialog() throws Exception {
        // In the returned list, index 0 is the welcome activity and index 1 the headset activity
        // it hands over to.
        List<Activity> reached = AppStart.launch(1, false);
        assertEquals(Ac_Welcome.class, reached.get(0).getClass());
        assertTrue(reached.get(0).isFinishing());
        assertEquals(TranslateHeadsetActivity.class, reached.get(1).getClass());

        FragmentActivity headset = (FragmentActivity) reached.get(1);
        Fragment host = null;
        // If the manager held several NavHostFragments, the last one found would be kept.
        for (Fragment f : headset.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) host = f;
        }
        assertNotNull("no NavHostFragment", host);
        // The primary navigation fragment is the destination the host is currently showing.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof TranslateHeadsetHomeFragment);
        assertNotNull(shown.getView());

        // first start: no consent stored yet, so the privacy dialog shows
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_agree));
    }

    /**
     * Once privacy is accepted, an installed release older than the server's newest (and not
     * below its forced version) is offered the update; "Later" closes the offer.
     */
    @Test
    public void anOlderReleaseIsOfferedTheUpdateAndLaterClosesIt() throws Exception {
        // This record is the one the app's PackageManager returns, so the changes below are what
        // the app sees when it reads its own version.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The app may read either the int or the long version code, so both are set to 0.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);
        AppStart.launch(1, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // the consent is taken a second after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The update offer depends on the server's version answer, which arrives through the
        // network; tv_update tells it apart from the privacy dialog.
        ServerStandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update) != null);

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.tv_cancel).performClick();
        // "Later" only dismisses the dialog; the test checks nothing else.
        assertFalse(update.isShowing());
    }
}
