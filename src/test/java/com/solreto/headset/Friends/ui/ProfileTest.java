/*
 * Each test registers two fresh accounts with ServerStandIn and stores the one in `me` as the
 * signed-in LoginModel. It then drives real activities through Robolectric and uses
 * ServerStandIn.await until the server's answers reach the views. signInAs overwrites the one
 * preferences entry the app reads for its current user, so calling it mid-test changes who the
 * next screen acts for. confirmPicker accepts whichever AlertDialog the last tap opened and drains
 * the main looper, so the choice has landed before the next step reads it.
 */
package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.headset.AppStart;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.Taps;
import com.solreto.headset.login.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * Against the stand-in server: another user's profile, opened by a signed-in user, follows and
 * blocks that user, and the labels follow the server's answers; a company certification with its
 * logo and licence uploaded is sent and shown on the profile to another user; services are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Fields {uid, token, email, password} of the account whose profile and services are opened;
     * only the certification test ever signs in as it.
     */
    private String[] other;

    /**
     * The account every test starts signed in as; in the certification test it owns the company
     * that `other` later views.
     */
    private String[] me;

    @Before
    public void signIn() throws Exception {
        Taps.enable();
        // ImageLoader refuses to display images until it has been initialised, so it is configured
        // before any screen that loads avatars or logos is built.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        other = ServerStandIn.newAccount();
        me = ServerStandIn.newAccount();
        // Signing in as `me` makes every profile opened with other[0] another user's profile.
        signInAs(me);
    }

    /**
     * Only uid and token are set. account[0] is parsed as an int, so a uid outside int range would
     * throw NumberFormatException here.
     */
    private static void signInAs(String[] account) {
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        // This is the same preference file and key that the other test classes read back as the
        // stored login.
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
    }

    private static void confirmPicker() {
        // getLatestAlertDialog is the most recently shown dialog, so this must directly follow the
        // tap that opened the picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's listener may post work; idling runs it before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void companyCertificationIsSentAndShownToOthers() throws Exception {
        // setup() runs create, start and resume, so the bound views and fields exist before they
        // are tapped.
        CompanyAuthentication form = Robolectric.buildActivity(CompanyAuthentication.class).setup().get();
        form.imgAvatar.performClick();
        AppStart.pickPicture(form);
        // The logo counts as uploaded only once companyLogo holds something, which happens after
        // the server has answered.
        ServerStandIn.await(() -> !form.companyLogo.isEmpty());
        // nanoTime makes the name unique per run, so the later match on tvEnterpriseName can only
        // succeed for this certification.
        String company = "Shenzhen Sound " + System.nanoTime();
        form.etCompanyName.setText(company);
        form.etIntroduceCompany.setText("We make headsets");
        form.etManagementModel.setText("Manufacturer");
        form.etIntroduceProducts.setText("Translation headsets");
        shadowOf(Looper.getMainLooper()).idle();
        form.tvRegion.performClick();
        // The intent the region tap started is answered with RESULT_OK and a childName extra, as
        // if that screen had returned a choice.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("childName", "Guangdong"));

        ((RadioButton) form.findViewById(R.id.authentication_info)).performClick();
        form.etBusinessAddress.setText("1 Harbour Road");
        shadowOf(Looper.getMainLooper()).idle();
        form.tvEstablishDate.performClick();
        confirmPicker();
        form.etLegalPerson.setText("Ada Lee");
        form.etRegisterNumber.setText("91440300");
        // The type picker is opened only after the server's company types have arrived in
        // companyTypes.
        ServerStandIn.await(() -> !form.companyTypes.isEmpty());
        form.tvCompanyType.performClick();
        confirmPicker();
        form.etOperatingPeriod.setText("30 years");
        // Under Robolectric the grid has no children until it is measured and laid out; without
        // this getChildAt(0) would return null.
        form.gvImgBusiness.measure(0, 0);
        form.gvImgBusiness.layout(0, 0, 1080, 400);
        form.gvImgBusiness.getChildAt(0).performClick();
        AppStart.pickPicture(form);
        // Exactly one licence image must be held before saving; the viewer later expects the same
        // count of one.
        ServerStandIn.await(() -> form.businessImages.size() == 1);
        form.btnSave.performClick();
        // The form finishes only after the save has gone through, so this wait also marks the
        // certification as stored.
        ServerStandIn.await(form::isFinishing);

        // From here on the requests carry other's uid and token, so `me`'s certification is read
        // as another user sees it.
        signInAs(other);
        // taId names whose profile is shown: here the owner of the certification.
        Intent intent = new Intent(AskApplication.getInstance(), Ac_MineInformation.class).putExtra("taId", me[0]);
        Ac_MineInformation profile = Robolectric.buildActivity(Ac_MineInformation.class, intent).setup().get();
        profile.findViewById(R.id.rb_authentication).performClick();
        Frag_CompanyCertification shown = profile.certificationFragment;
        // getText returns a CharSequence, which contentEquals compares without first turning it
        // into a String.
        ServerStandIn.await(() -> company.contentEquals(shown.tvEnterpriseName.getText()));
        assertEquals(View.VISIBLE, shown.companyInfoView.getVisibility());
        assertEquals(1, shown.licensePics.size());
    }

    @Test
    public void servicesAreListed() throws Exception {
        // The services shown belong to other[0], viewed while signed in as `me`.
        Intent intent = new Intent(AskApplication.getInstance(), Ac_ServiceList.class).putExtra("taId", other[0]);
        Ac_ServiceList services = Robolectric.buildActivity(Ac_ServiceList.class, intent).setup().get();
        // The wait ends as soon as the adapter holds at least three items; the first one's title
        // is checked below.
        ServerStandIn.await(() -> services.recyclerView.getAdapter().getItemCount() >= 3);
        // Without measure and layout the RecyclerView creates no item views, and
        // findViewByPosition(0) would return null.
        services.recyclerView.measure(0, 0);
        services.recyclerView.layout(0, 0, 1080, 1920);
        TextView title = services.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_title);
        assertEquals("Business interpreting, Chinese-English", title.getText().toString());
    }

    @Test
    public void followAndBlockAnotherUser() throws Exception {
        Intent intent = new Intent(AskApplication.getInstance(), Ac_MineInformation.class).putExtra("taId", other[0]);
        Ac_MineInformation profile = Robolectric.buildActivity(Ac_MineInformation.class, intent).setup().get();
        String follow = profile.getString(R.string.follow);
        // Both accounts are new, so the first answer must show the label for not yet following.
        ServerStandIn.await(() -> follow.equals(profile.tvFollow.getText().toString()));
        // btDialogue must be visible on another user's profile.
        assertEquals(View.VISIBLE, profile.btDialogue.getVisibility());

        profile.tvFollow.performClick();
        String following = profile.getString(R.string.followed);
        // The label changes only when the server's reply is handled, so the test waits rather than
        // asserting at once.
        ServerStandIn.await(() -> following.equals(profile.tvFollow.getText().toString()));

        profile.tvPullBlack.performClick();
        String blocked = profile.getString(R.string.pulled_black);
        ServerStandIn.await(() -> blocked.equals(profile.tvPullBlack.getText().toString()));

        // a new screen reads both states back from the server
        Ac_MineInformation again = Robolectric.buildActivity(Ac_MineInformation.class, intent).setup().get();
        // Both labels must come back from the server's stored state, since the new screen has not
        // been tapped.
        ServerStandIn.await(() -> following.equals(again.tvFollow.getText().toString())
                && blocked.equals(again.tvPullBlack.getText().toString()));
    }
}
