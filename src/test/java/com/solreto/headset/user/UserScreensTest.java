package com.solreto.headset.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.login.Taps;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.user.ui.Ac_AllLang;
import com.solreto.headset.user.ui.Ac_ChooseLang;
import com.solreto.headset.user.ui.Ac_Feedback;
import com.solreto.headset.user.ui.Ac_PerfectInformation;
import com.solreto.headset.user.ui.Ac_SelfIntroduction;
import com.solreto.headset.user.ui.Ac_Setting;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;
import com.solreto.headset.wastrans.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.dialog.ConfirmDialog;

/**
 * The user screens against the stand-in server, signed in as a new account: settings (cancel the
 * account), feedback, the app language, the self introduction and the profile
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Before
    public void tapsOn() throws Exception {
        Taps.enable();
    }

    /** Runs what the taps left queued: ButterKnife lets the next tap through only then. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account on the server, signed in as the app stores a login. */
    private static String[] signedIn() throws Exception {
        // Index 0 is the uid and index 1 the token, and both go into the stored login. Indices 2
        // and 3 are what the cancel test later sends to the login endpoint.
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        // Screens read the signed-in user from this preference, so it must be written before any
        // screen is built.
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
        return account;
    }

    @Test
    public void cancellingTheAccountSignsOutAndDeletesItOnTheServer() throws Exception {
        String[] account = signedIn();
        Ac_Setting setting = Robolectric.buildActivity(Ac_Setting.class).setup().get();
        // the app's service runs beside its screens (it ends the process when started alone)
        Robolectric.buildService(MainService.class).create();

        // This click opens the ConfirmDialog whose confirm button the next line presses.
        setting.findViewById(2131296410).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // Cancelling goes through the server, so the test polls until the screen finishes before
        // checking what it started.
        ServerStandIn.await(setting::isFinishing);

        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(TranslateHeadsetActivity.class.getName(), next.getComponent().getClassName());
        // The restart Intent carries signOut as true.
        assertTrue(next.getBooleanExtra("signOut", false));
        assertNull(SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel"));
        // A login with the account's credentials must now fail. This shows the account was deleted
        // on the server, not only signed out locally.
        String reply = ServerStandIn.post("app/duplicate/v2/login/en_US", "uid=" + account[2] + "&password=" + account[3]);
        assertTrue(reply, reply.contains("Wrong account or password"));
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() throws Exception {
        String[] account = signedIn();
        // feedback of only spaces is refused: the server's reason shows, not the thanks
        Ac_Feedback refused = Robolectric.buildActivity(Ac_Feedback.class).setup().get();
        ((EditText) refused.findViewById(R.id.et_content)).setText("   ");
        // Clearing earlier toasts makes getLatestToast below return the one shown for this submit.
        ShadowToast.reset();
        refused.findViewById(R.id.btn_submit).performClick();
        // Each poll advances the main looper's clock by one second so that delayed posts run. The
        // refused screen also finishes, so finishing alone does not tell acceptance from refusal;
        // the toast text does.
        ServerStandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return refused.isFinishing();
        });
        // The toast uses a custom view, so its text is read from toast_tv. trim ignores any
        // surrounding whitespace.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("Feedback is empty", toast.getText().toString().trim());

        Ac_Feedback feedback = Robolectric.buildActivity(Ac_Feedback.class).setup().get();
        // Submit starts out disabled while the field is empty.
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        // nanoTime makes the text unique, so a match in the stored files can only come from this
        // run.
        String text = "The left earphone is quiet " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        feedback.findViewById(R.id.btn_submit).performClick();
        ServerStandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return feedback.isFinishing();
        });

        File[] stored = new File(System.getProperty("standin.server.dir"), "feedback").listFiles();
        boolean found = false;
        for (File file : stored) {
            if (file.isFile()) {
                String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                // The |= keeps found true once any file holds both this text and the account's
                // userId line.
                found |= saved.contains(text) && saved.contains("userId: " + account[0]);
            }
        }
        assertTrue(found);
    }

    @Test
    public void chosenAppLanguageIsKeptAndTheAppRestartsInIt() throws Exception {
        // Starting from en_US makes the change to fr_FR observable.
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "en_US");
        Ac_ChooseLang choose = Robolectric.buildActivity(Ac_ChooseLang.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.rvData);
        // Layout creates only the rows that fit in 1080 by 1920, so the loop sees those rows alone
        // and the French row must be among them.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.bt_lang);
            // Rows are matched when their label contains Français, and every matching row is
            // clicked.
            if (row.getText().toString().contains("Français")) {
                row.performClick();
            }
        }
        choose.findViewById(R.id.btn_save).performClick();

        // Saving stores the chosen code under defaultLanguage and restarts the app at
        // TranslateHeadsetActivity.
        assertEquals("fr_FR", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        Intent restart = shadowOf(choose).getNextStartedActivity();
        assertEquals(TranslateHeadsetActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void selfIntroductionIsSavedToTheProfile() throws Exception {
        String[] account = signedIn();
        Activity screen = Robolectric.buildActivity(Ac_SelfIntroduction.class).setup().get();
        EditText intro = screen.findViewById(R.id.et_self_info);

        // A five-letter text is refused: the screen stays open after the save click.
        intro.setText("short");
        screen.findViewById(R.id.bt_save).performClick();
        assertTrue(!screen.isFinishing());
        // Idling releases the debounce so that the second save click is accepted.
        shadowOf(Looper.getMainLooper()).idle();

        intro.setText("I translate at trade fairs in Lyon.");
        screen.findViewById(R.id.bt_save).performClick();
        // An accepted save finishes the screen with RESULT_OK once the server answers.
        ServerStandIn.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The profile is fetched by userId alone, and it must contain the saved introduction.
        String profile = ServerStandIn.post("cwbizchat/bizs/personal/info", "userId=" + account[0]);
        assertTrue(profile, profile.contains("I translate at trade fairs in Lyon."));
    }

    @Test
    public void languageChosenInTheProfileFormComesBackOnReload() throws Exception {
        String[] account = signedIn();
        // Nationality and location are set on the server first, so the form has data to load.
        ServerStandIn.post("cwbizchat/bizs/editselfinfo", "uid=" + account[0] + "&token=" + account[1]
                + "&username=Ada%20Lee&nationality=France&location=Lyon");
        Ac_PerfectInformation form = Robolectric.buildActivity(Ac_PerfectInformation.class).setup().get();
        // Region showing Lyon marks the form's asynchronous load as done.
        ServerStandIn.await(() -> "Lyon".contentEquals(form.etRegion.getText()));

        form.etLanguage.performClick();
        // The language field starts the picker for a result. The shadow holds that Intent, so the
        // picker can be built from it.
        ShadowActivity.IntentForResult toPicker = shadowOf(form).getNextStartedActivityForResult();
        Ac_AllLang picker = Robolectric.buildActivity(Ac_AllLang.class, toPicker.intent).setup().get();
        // countries stays null until the picker's list has loaded.
        ServerStandIn.await(() -> picker.countries != null);
        int french = 0;
        while (!"fr".equals(picker.countries.get(french).getCountryCode())) french++;
        // Scrolling first brings that position into the laid-out window; otherwise
        // findViewHolderForAdapterPosition returns null for an off-screen row.
        picker.rlData.scrollToPosition(french);
        // Exact 1080 by 1920 specs fix the list's size, so layout creates the rows around the
        // scrolled position.
        picker.rlData.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.rlData.layout(0, 0, 1080, 1920);
        View row = picker.rlData.findViewHolderForAdapterPosition(french).itemView;
        assertEquals("French", ((TextView) row.findViewById(R.id.sub_country)).getText().toString());
        row.findViewById(R.id.layout_item).performClick();
        // The two activities are built separately, so the picker's result code and Intent are
        // handed to the form by hand.
        shadowOf(form).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        form.btSave.performClick();
        // Saving finishes the form once the server accepts it.
        ServerStandIn.await(form::isFinishing);
        // A new form loads from the server, so French in its language field shows the choice was
        // saved and not only kept on screen.
        Ac_PerfectInformation reloaded = Robolectric.buildActivity(Ac_PerfectInformation.class).setup().get();
        ServerStandIn.await(() -> "Lyon".contentEquals(reloaded.etRegion.getText()));
        assertEquals("French", reloaded.etLanguage.getText().toString());
    }
}
