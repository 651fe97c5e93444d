package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.device.TimeLengthStore;

/**
 * The profile shows the time left that the server reports (none bought), shares the
 * bundled picture through the FileProvider, and links to the purchase history, which lists the
 * account's (empty) records from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        AppStart.enableClicks();
    }

    @Test
    public void profileShowsNoTimeLeftSharesThePictureAndOpensAnEmptyPurchaseHistory() throws Exception {
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "askLoginModel", login);
        // as Ac_Welcome stores it on the first start
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "en_US");
        // a phone has an Android id; Robolectric's settings start empty
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0ff1cepr0f");

        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        ServerStandIn.await(() -> TimeLengthStore.getInstance().getOfflineTime() != null);
        assertEquals(0, TimeLengthStore.getInstance().getOfflineTime().getStatus());
        assertEquals(profile.getString(R.string.default_time),
                ((TextView) profile.findViewById(R.id.tvOfflineTime)).getText().toString());

        profile.findViewById(R.id.rl_Share).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solreto.headset.fileProvider", picture.getAuthority());
        assertTrue(new File(profile.getFilesDir(), "ic_solreto_share_en.jpg").length() > 0);

        profile.findViewById(R.id.ll_alliance).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(PurchaseHistoryActivity.class.getName(), next.getComponent().getClassName());

        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class, next).setup().get();
        ServerStandIn.await(() -> !history.binding.layRefresh.isRefreshing());
        assertEquals(View.VISIBLE, history.binding.emptyView.getVisibility());
        assertEquals(0, history.binding.recyclerView.getAdapter().getItemCount());
    }
}
