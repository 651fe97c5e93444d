/*
 * Drives the login, registration and password-reset screens under Robolectric against
 * ServerStandIn. Each test types into fields, clicks, and builds each next screen from the intent
 * the previous screen started. Sign-in is checked through the LoginModel stored in shared
 * preferences: logIn clears it, taps log in, and waits until a login is stored or the progress
 * dialog is gone, and a login screen that finishes counts as a successful login. Accounts from
 * ServerStandIn.newAccount give the uid, token, login name and password at indexes 0 to 3, and
 * codes the server mails are read back with ServerStandIn.mailedCode. Every test enables Taps
 * first and idles the main looper afterwards.
 */
package com.solreto.headset.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.headset.AppStart;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.login.newLogin.EditPictureInformationActivity;
import com.solreto.headset.login.newLogin.ForgotEmailActivity;
import com.solreto.headset.login.newLogin.ForgotPhoneActivity;
import com.solreto.headset.login.newLogin.ForgotThreeActivity;
import com.solreto.headset.login.newLogin.ForgotTwoActivity;
import com.solreto.headset.login.newLogin.RegisterByEmailActivity;
import com.solreto.headset.login.newLogin.RegisterByPhoneActivity;
import com.solreto.headset.login.newLogin.RegisterFourActivity;
import com.solreto.headset.login.newLogin.RegisterOneActivity;
import com.solreto.headset.login.newLogin.RegisterTwoActivity;
import com.solreto.headset.login.ui.Ac_CountryList;
import com.solreto.headset.login.ui.Ac_Login;
import com.solreto.headset.login.ui.Ac_Register;
import com.solreto.headset.login.ui.Ac_RegisterNext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.dialog.MessageDialog;
import app.dialog.ResultDialog;

/**
 * The account screens against the stand-in server: log in, register and replace a
 * forgotten password, each driven through its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void tapsOn() throws Exception {
        Taps.enable();
    }

    /** Runs what the taps left queued: ButterKnife lets the next tap through only then. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null when no one is signed in.
     */
    private static LoginModel storedLogin() {
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel");
    }

    /** Types the account and password into Ac_Login and taps log in; returns the screen. */
    private static Ac_Login logIn(String account, String password) throws Exception {
        // Clearing first keeps storedLogin null until this attempt stores a login, so an earlier
        // login cannot pass as this one.
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", null);
        Ac_Login screen = Robolectric.buildActivity(Ac_Login.class).setup().get();
        ((EditText) screen.findViewById(2131296718)).setText(account);
        ((EditText) screen.findViewById(2131296705)).setText(password);
        screen.findViewById(2131297495).performClick();
        // The wait ends either on a stored login, which is a success, or on the progress dialog
        // being cleared; with a wrong password only the second happens.
        ServerStandIn.await(() -> storedLogin() != null || screen.progressDialog == null);
        return screen;
    }

    @Test
    public void loginScreenSignsInWithTheRightPasswordOnly() throws Exception {
        String[] account = ServerStandIn.newAccount();

        // With a wrong password nothing is stored and the screen stays open.
        Ac_Login wrong = logIn(account[2], "not-" + account[3]);
        assertNull(storedLogin());
        assertFalse(wrong.isFinishing());

        Ac_Login right = logIn(account[2], account[3]);
        // The wait in logIn can end on the stored login before the screen closes, so the closing
        // is awaited here.
        ServerStandIn.await(right::isFinishing);
        // The stored uid must be the account's own, index 0 of newAccount.
        assertEquals(Integer.parseInt(account[0]), storedLogin().getUid());
    }

    @Test
    public void registeringByEmailOpensTheProfileStepAndTheNewPasswordLogsIn() throws Exception {
        String email = "new" + System.nanoTime() + "@test.example";
        Ac_Register register = Robolectric.buildActivity(Ac_Register.class).setup().get();
        // The email option is checked before typing, so the email field is the one the screen
        // reads.
        register.rgType.check(R.id.rb_email);
        register.etEmail.setText(email);
        register.etPassword.setText("first-password");
        register.btNext.performClick();
        ServerStandIn.await(register::isFinishing);

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(Ac_RegisterNext.class.getName(), next.getComponent().getClassName());
        // Registering signs the new account in by itself, storing a positive uid.
        assertTrue(storedLogin().getUid() > 0);

        // logIn clears the stored login first, so this shows that the password works, not that the
        // registration's sign-in lingers.
        assertTrue(logIn(email, "first-password").isFinishing());
        assertFalse(logIn(email, "other-password").isFinishing());
    }

    /** Waits until the server has mailed a code to the address; returns it. */
    private static String awaitMailedCode(String email) throws Exception {
        // An exception from mailedCode counts as no code yet, so the wait goes on instead of
        // failing.
        ServerStandIn.await(() -> {
            try {
                return ServerStandIn.mailedCode(email) != null;
            } catch (Exception e) {
                return false;
            }
        });
        // Called a second time to return the code the wait saw.
        return ServerStandIn.mailedCode(email);
    }

    /** Types the password into the RegisterTwo step the intent opens and confirms the server's answer. */
    private static void choosePassword(Intent toPassword, String password) throws Exception {
        RegisterTwoActivity passwordStep = Robolectric.buildActivity(RegisterTwoActivity.class, toPassword).setup().get();
        passwordStep.etPassword.setText(password);
        passwordStep.rlNext.performClick();
        // The server's answer appears as a MessageDialog, and the step is awaited to finish only
        // after that dialog is confirmed.
        ServerStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ((MessageDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        ServerStandIn.await(passwordStep::isFinishing);
    }

    @Test
    public void registeringByEmailTakesTheMailedCodeThenThePasswordThatLogsIn() throws Exception {
        String email = "mailed" + System.nanoTime() + "@test.example";
        Ac_Login login = Robolectric.buildActivity(Ac_Login.class).setup().get();
        login.findViewById(2131297496).performClick();
        RegisterByEmailActivity byEmail = Robolectric.buildActivity(RegisterByEmailActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        byEmail.etEmail.setText(email);
        byEmail.cbAgree.setChecked(true);
        byEmail.findViewById(R.id.tv_register_next).performClick();
        // peek leaves the started intent in place, so the get below still returns it.
        ServerStandIn.await(() -> shadowOf(byEmail).peekNextStartedActivity() != null);

        RegisterOneActivity codeStep = Robolectric.buildActivity(RegisterOneActivity.class,
                shadowOf(byEmail).getNextStartedActivity()).setup().get();
        String code = awaitMailedCode(email);
        for (int i = 0; i < code.length(); i++) {
            // One character per box, box i taking character i; a four-character code fills boxes 0
            // to 3. Nothing is clicked afterwards, so filling the boxes is expected to submit the
            // code.
            codeStep.verificationCodeInput.boxes[i].setText(code.substring(i, i + 1));
        }
        ServerStandIn.await(codeStep::isFinishing);
        Intent toPassword = shadowOf(codeStep).getNextStartedActivity();
        assertEquals(RegisterTwoActivity.class.getName(), toPassword.getComponent().getClassName());

        choosePassword(toPassword, "mailed-password");

        assertTrue(logIn(email, "mailed-password").isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheMailedCode() throws Exception {
        String[] account = ServerStandIn.newAccount();

        ForgotEmailActivity forgot = Robolectric.buildActivity(ForgotEmailActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_email)).setText(account[2]);
        forgot.findViewById(R.id.rl_verify_account).performClick();
        ServerStandIn.await(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent toCode = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ForgotTwoActivity.class.getName(), toCode.getComponent().getClassName());

        ForgotTwoActivity codeStep = Robolectric.buildActivity(ForgotTwoActivity.class, toCode).setup().get();
        EditText code = codeStep.findViewById(R.id.et_forgot_two_code);
        code.setText(awaitMailedCode(account[2]));
        // The code is submitted through the keyboard's done action, not a button.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ServerStandIn.await(() -> shadowOf(codeStep).peekNextStartedActivity() != null);
        Intent toPassword = shadowOf(codeStep).getNextStartedActivity();
        assertEquals(ForgotThreeActivity.class.getName(), toPassword.getComponent().getClassName());

        ForgotThreeActivity passwordStep = Robolectric.buildActivity(ForgotThreeActivity.class, toPassword).setup().get();
        passwordStep.etPassword.setText("replaced-password");
        passwordStep.findViewById(R.id.rl_reset).performClick();
        // Any showing dialog is taken to mean the reset was answered; the dialog's kind is not
        // checked.
        ServerStandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        assertTrue(logIn(account[2], "replaced-password").isFinishing());
        // After the reset, the old password, account[3], must fail.
        assertFalse(logIn(account[2], account[3]).isFinishing());
    }

    @Test
    public void registeringByPhoneTakesThePasswordItChoseThatLogsIn() throws Exception {
        // 555 followed by the last seven digits of nanoTime gives a number unlikely to repeat
        // between runs; a nanoTime ending in 1234567 gives 5551234567.
        String phone = "555" + System.nanoTime() % 10000000;
        Ac_Login login = Robolectric.buildActivity(Ac_Login.class).setup().get();
        login.findViewById(2131297496).performClick();
        // Idled in the middle of the test so this click's queued work runs before the started
        // screen is read.
        settle();
        Intent toEmail = shadowOf(login).getNextStartedActivity();
        RegisterByEmailActivity byEmail = Robolectric.buildActivity(RegisterByEmailActivity.class, toEmail).setup().get();
        byEmail.cbAgree.setChecked(true);
        byEmail.findViewById(R.id.tv_register_phone).performClick();
        Intent toPhone = shadowOf(byEmail).getNextStartedActivity();
        assertEquals(RegisterByPhoneActivity.class.getName(), toPhone.getComponent().getClassName());

        RegisterByPhoneActivity byPhone = Robolectric.buildActivity(RegisterByPhoneActivity.class, toPhone).setup().get();
        // Picking france sets the dialling code, which is shown as +33 and sent on as 33 without
        // the plus.
        pickCountry(byPhone, R.id.ll_country_code, "france");
        assertEquals("+33", ((TextView) byPhone.findViewById(R.id.tv_country_code)).getText().toString());
        ((EditText) byPhone.findViewById(R.id.et_phone)).setText(phone);
        byPhone.findViewById(R.id.rl_create).performClick();
        ServerStandIn.await(() -> shadowOf(byPhone).peekNextStartedActivity() != null);
        Intent toPassword = shadowOf(byPhone).getNextStartedActivity();
        assertEquals(RegisterTwoActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals("33", toPassword.getStringExtra("countryCode"));

        choosePassword(toPassword, "phone-password");

        // the forgotten password of that number goes on under the country picked there
        shadowOf(byPhone).clearNextStartedActivities();
        ForgotPhoneActivity forgot = Robolectric.buildActivity(ForgotPhoneActivity.class).setup().get();
        pickCountry(forgot, R.id.rl_country_code, "france");
        forgot.etPhone.setText(phone);
        forgot.findViewById(R.id.rl_verify_account).performClick();
        ServerStandIn.await(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent toNewPassword = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ForgotThreeActivity.class.getName(), toNewPassword.getComponent().getClassName());
        // The country picked on the forgot screen also travels on as 33, and this path goes
        // straight to the new-password screen.
        assertEquals("33", toNewPassword.getStringExtra("countryCode"));

        assertTrue(logIn(phone, "phone-password").isFinishing());
        assertFalse(logIn(phone, "other-password").isFinishing());
    }

    /** Taps the screen's country selector, finds the country by name in the list and picks it. */
    private void pickCountry(Activity screen, int selector, String name) throws Exception {
        screen.findViewById(selector).performClick();
        // Idled so the selector's click has started the list before it is read.
        settle();
        Intent toList = shadowOf(screen).getNextStartedActivity();
        assertEquals(Ac_CountryList.class.getName(), toList.getComponent().getClassName());
        Ac_CountryList countries = Robolectric.buildActivity(Ac_CountryList.class, toList).setup().get();
        // The country map is filled after the list opens, so the looper is idled on each check
        // until the map exists.
        ServerStandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return countries.countryMap != null;
        });
        // Typing the name is expected to leave the match at position 0, which onItemClick then
        // picks without a row view.
        countries.etSearch.setText(name);
        countries.onItemClick(countries.lvCountry, null, 0, 0);
        // The list's result intent is handed back to the selecting screen as its RESULT_OK answer,
        // instead of finishing the list.
        shadowOf(screen).receiveResult(toList, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
    }

    @Test
    public void lastRegistrationStepSignsInAndOpensTheMainScreen() throws Exception {
        // The intent carries the extras this screen reads: a fresh account number starting with
        // 556, the password, country code 1 and the two names.
        Intent started = new Intent(AskApplication.getInstance(), RegisterFourActivity.class)
                .putExtra("account", "556" + System.nanoTime() % 10000000).putExtra("password", "four-password")
                .putExtra("countryCode", "1").putExtra("surName", "Ada").putExtra("lastName", "Lee");
        RegisterFourActivity last = Robolectric.buildActivity(RegisterFourActivity.class, started).setup().get();
        // The ImageLoader is set up once the screen exists, with the screen as its context, before
        // the picture is picked.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(last));
        last.findViewById(R.id.rl_picture).performClick();
        AppStart.pickPicture(last);
        settle();
        last.rlDone.performClick();
        // The server's answer appears as a ResultDialog, and confirming it is expected to finish
        // the screen and start MainActivity.
        ServerStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        ((ResultDialog) ShadowDialog.getLatestDialog()).getConfirmView().performClick();
        ServerStandIn.await(last::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        // The account number and password from the extras must now log in.
        assertTrue(logIn(started.getStringExtra("account"), "four-password").isFinishing());
    }

    @Test
    public void firstProfileStepsSendNoNationalityWhenNoneWasChosen() throws Exception {
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        // Signed in as a fresh account, so the profile that is written belongs to it.
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
        // what EditIntroduction hands on after EditLanguage and EditLocation
        Intent chain = new Intent(AskApplication.getInstance(), EditPictureInformationActivity.class)
                .putExtra("surName", "Ada").putExtra("lastName", "Lee").putExtra("language", "fr").putExtra("location", "Lyon");
        EditPictureInformationActivity picture = Robolectric.buildActivity(EditPictureInformationActivity.class, chain).setup().get();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(picture));
        picture.findViewById(R.id.rl_picture).performClick();
        AppStart.pickPicture(picture);
        settle();
        picture.findViewById(R.id.rl_done).performClick();
        ServerStandIn.await(picture::isFinishing);

        // The profile is read straight from the server by userId.
        String profile = ServerStandIn.post("cwbizchat/bizs/personal/info", "userId=" + account[0]);
        assertTrue(profile, profile.contains("Lyon"));
        // With no nationality chosen, nothing in the profile may read null.
        assertFalse(profile, profile.contains("null"));
    }
}
