/*
 * Four independent tests, each building one activity with Robolectric and checking what a tap or
 * its start does. The @Before hook runs AppStart.enableClicks before every test, as ModeTurn does,
 * so the view clicks reach their handlers. Tests that need an account store a login from
 * ServerStandIn as the app keeps it and wait with ServerStandIn.await for the answer. Started
 * activities and services are read from the shadow queues.
 */
package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.ui.Ac_PeoplSearch;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.test.TestActivity;
import com.solreto.headset.translation.ui.Ac_DialogueTranslation;
import com.solreto.headset.wastrans.MainService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens of other versions, each started as Android would and used as its code sets
 * out.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsScreenTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        AppStart.enableClicks();
    }

    @Test
    public void functionHomeAsksForConsentThenStartsTheService() {
        FunctionHomeActivity home = Robolectric.buildActivity(FunctionHomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The privacy dialog must be the latest one showing, or the click below would hit another
        // dialog.
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_determine).performClick();
        // Consent is stored under this key; false is the default when nothing was saved.
        assertTrue(SharedPreferencesUtil.getBoolean("askSpName", "sp_consent_to_privacy_agreement_74", false));
        // Advances the paused main looper 3 s so that posted work queued after consent runs before
        // the next started service is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void introductionShowsThePictureOfTheAppLanguage() {
        // The language is stored before the activity is built, so onCreate picks the picture and
        // ratio for it.
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "zh_CN");
        SolretoIntroduceActivity intro = Robolectric.buildActivity(SolretoIntroduceActivity.class).setup().get();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) intro.ivPicture.getLayoutParams();
        // "h,1:4.5" is the ratio expected for zh_CN.
        assertEquals("h,1:4.5", params.dimensionRatio);
        intro.findViewById(R.id.btn_back).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void dialogueTranslationListsPeopleAndSearchesByCountry() throws Exception {
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        // The uid must be numeric for parseInt.
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "askLoginModel", login);
        Ac_DialogueTranslation people = Robolectric.buildActivity(Ac_DialogueTranslation.class).setup().get();
        // Waits for the list to load; refreshing must then have stopped.
        ServerStandIn.await(() -> people.peopleModels != null);
        assertFalse(people.layRefresh.isRefreshing());

        GridView countries = people.headView.findViewById(R.id.countries);
        // Position 1 is clicked, so the search keyword must be element 1 of countryList.
        countries.performItemClick(null, 1, 1);
        Intent search = shadowOf(people).getNextStartedActivity();
        assertEquals(Ac_PeoplSearch.class.getName(), search.getComponent().getClassName());
        assertEquals(people.countryList.get(1), search.getStringExtra("keyWords"));
    }

    @Test
    public void testScreenShowsFiveRechargeRows() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView rows = test.findViewById(R.id.offlineRecyclerView);
        // Exactly five rows are expected in the list.
        assertEquals(5, rows.getAdapter().getItemCount());
    }
}
