package com.solreto.headset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.solreto.headset.version1.ui.TranslateHeadsetActivity;
import com.solreto.headset.version1.ui.TranslateHeadsetHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welcomeOpensTheHeadsetScreenWithItsHomeFragmentAndThePrivacyDialog() throws Exception {
        List<Activity> reached = AppStart.launch(1, false);
        assertEquals(Ac_Welcome.class, reached.get(0).getClass());
        assertTrue(reached.get(0).isFinishing());
        assertEquals(TranslateHeadsetActivity.class, reached.get(1).getClass());

        FragmentActivity headset = (FragmentActivity) reached.get(1);
        Fragment host = null;
        for (Fragment f : headset.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) host = f;
        }
        assertNotNull("no NavHostFragment", host);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof TranslateHeadsetHomeFragment);
        assertNotNull(shown.getView());

        // first start: no consent stored yet, so the privacy dialog shows
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_agree));
    }
}
