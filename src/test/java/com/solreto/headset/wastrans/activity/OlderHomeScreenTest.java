package com.solreto.headset.wastrans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.EngineStandIns;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.version1.ui.MenuActivity;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.activity.fragment.NormalTranslateFragment;
import com.solreto.headset.wastrans.activity.fragment.PlayTranslateFragment;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.database.TransDao;
import app.headset.device.LanguageNameUtil;

/**
 * The older home screen (wastrans HomeActivity) with its three pages. With no headset it
 * stays on the connection page; the language bar swaps the pair, takes a picked language and
 * opens the menu. A typed turn is stored and comes back on refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeScreenTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        AppStart.enableClicks();
    }

    @Test
    public void homeShowsTheConnectionPageAndTheLanguageBarWorks() {
        // Stores English on the left and French on the right before the activity exists; the list
        // is kept so a German model can be handed back from the picker later.
        List<TranslateLanModel> languages = englishAnd("frFR");
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // its fragments exist for the checks below.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        ViewPager pages = home.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // A flag is set only when the fragment is added and also has a view, so a fragment whose
        // layout was never inflated fails the check.
        boolean normal = false, play = false;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            normal |= f instanceof NormalTranslateFragment && f.getView() != null;
            play |= f instanceof PlayTranslateFragment && f.getView() != null;
        }
        assertTrue(normal && play);
        TextView from = home.findViewById(R.id.tv_trans_from);
        TextView to = home.findViewById(R.id.tv_trans_to);
        String english = from.getText().toString();
        String french = to.getText().toString();

        home.findViewById(R.id.iv_switch_lang).performClick();
        // ButterKnife takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(french, from.getText().toString());
        assertEquals(english, to.getText().toString());

        home.findViewById(R.id.lay_title_trans_from).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The left title opens the picker with startActivityForResult; Robolectric queues that
        // request, and this call takes it off the queue.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectLangActivity.class.getName(), picker.intent.getComponent().getClassName());
        // receiveResult delivers the German model under the selectedLang extra to the activity's
        // onActivityResult, as the picker would return it.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedLang", find(languages, "deDE")));
        TranslateLanModel left = (TranslateLanModel) SharedPreferencesUtil.getPreferences(RuntimeEnvironment.getApplication(), "askSpName", "sp_translate_model_left");
        assertEquals("deDE", left.getFlagCode());
        assertEquals(LanguageNameUtil.getLocaleDisplayName(home, "deDE"), from.getText().toString());

        home.findViewById(R.id.iv_menu).performClick();
        // The menu opens with a plain startActivity, so it is read from the started-activity queue
        // and not the for-result one.
        Intent menu = shadowOf(home).getNextStartedActivity();
        assertNotNull(menu);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());

        // closing it leaves no listener on the service's event dispatcher
        screen.pause().stop().destroy();
        // currentMode is static, so the second test sets it back to 3 in its finally block and
        // this check holds whichever test runs first.
        assertEquals(3, MainService.currentMode);
    }

    /**
     * A sentence typed on the translation page is translated (Microsoft Translator, the loopback
     * stand-in) and stored, and comes back on the next start's pull to refresh.
     */
    @Test
    public void aTypedTurnIsStoredAndComesBackOnRefresh() throws Exception {
        EngineStandIns engines = EngineStandIns.start();
        englishAnd("esES");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        // The service is created here and destroyed in finally, where its static instance field is
        // also cleared.
        MainService service = Robolectric.buildService(MainService.class).create().get();
        try {
            NormalTranslateFragment normal = normalPage(screen.get());
            // the right-hand (Spanish) side types
            normal.etTrans.setText("hola mundo");
            normal.btTrans.performClick();
            // The same query is used twice: to poll for the stored turn and then to read it.
            TransDao history = new TransDao(RuntimeEnvironment.getApplication());
            // the service ends the turn 200 ms after the translation comes
            ServerStandIn.await(() -> {
                // Each check moves the paused looper's clock 50 ms ahead. After the translation
                // arrives, four checks cover the service's 200 ms delay. Without idleFor, the
                // delayed end of the turn would never run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return !history.queryTransList("", 0, 1).isEmpty();
            });
            TransLateModel stored = history.queryTransList("", 0, 1).get(0);
            assertEquals("hola mundo", stored.getContent());
            // The translation is the failure message, so a failing run shows what came back; case
            // is ignored when looking for "hello".
            assertTrue(stored.getTransContent(), stored.getTransContent().toLowerCase().contains("hello"));
            screen.pause().stop().destroy();

            // Reassigning screen lets finally destroy this second screen; if an assertion fails
            // earlier, finally destroys the first one instead.
            screen = Robolectric.buildActivity(HomeActivity.class).setup();
            NormalTranslateFragment reopened = normalPage(screen.get());
            reopened.onRefresh();
            // Matching uuids show that the first item after the refresh is the stored row itself,
            // not just a row with the same text.
            assertEquals(stored.getUuid(), reopened.translateModels.get(0).getUuid());
        } finally {
            screen.pause().stop().destroy();
            service.onDestroy();
            // a new process starts with no service
            Field instance = MainService.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // Robolectric keeps static fields between tests, so this puts back the value the first
            // test expects.
            MainService.currentMode = 3;
            engines.close();
        }
    }

    /**
     * English on the left and the given language on the right, as the pickers store them, and a
     * login as the app keeps it.
     */
    private static List<TranslateLanModel> englishAnd(String rightFlag) {
        LanguageNameUtil.loadLanguageJson(RuntimeEnvironment.getApplication());
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // TranslateLanModel objects rather than generic maps.
        List<TranslateLanModel> languages = new Gson().fromJson(LanguageNameUtil.languageJson,
                new TypeToken<ArrayList<TranslateLanModel>>() {
                }.getType());
        // Whole models are stored under the left and right keys; find throws if a flag code is
        // missing from the JSON, so the test fails before any screen is built.
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "sp_translate_model_left", find(languages, "enUS"));
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "sp_translate_model_right", find(languages, rightFlag));
        LoginModel login = new LoginModel();
        login.setUid(1);
        login.setToken("t");
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "askLoginModel", login);
        return languages;
    }

    /**
     * Returns the first NormalTranslateFragment among the added fragments; the AssertionError
     * fails with a named cause instead of a null pointer later.
     */
    private static NormalTranslateFragment normalPage(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalTranslateFragment) return (NormalTranslateFragment) f;
        }
        throw new AssertionError("no NormalTranslateFragment");
    }

    /**
     * Matches the flag code exactly and returns the first match; a code that is absent throws with
     * the code as the message.
     */
    private static TranslateLanModel find(List<TranslateLanModel> languages, String flag) {
        for (TranslateLanModel model : languages) {
            if (flag.equals(model.getFlagCode())) return model;
        }
        throw new AssertionError(flag);
    }
}
