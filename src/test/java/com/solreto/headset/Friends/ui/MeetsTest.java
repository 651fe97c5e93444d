package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.Taps;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * J26 against the stand-in server: meets published on the publish screen are listed, and custom
 * screening narrows the list; someone's meet opens from the list, is joined and saved; the trade
 * fairs are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetsTest {

    private String[] publisher;
    private String[] me;

    @Before
    public void signIn() throws Exception {
        Taps.enable();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        publisher = ServerStandIn.newAccount();
        me = ServerStandIn.newAccount();
        signInAs(me);
    }

    private static void signInAs(String[] account) {
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
    }

    /** A ButterKnife tap: lets the previous tap's re-enabling run first. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Confirms the picker dialog on top; its answer comes through the main looper. */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Frag_Meet meetList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Frag_Meet meets = new Frag_Meet();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meets).commitNow();
        return meets;
    }

    @Test
    public void publishedMeetsAreListedAndScreened() throws Exception {
        signInAs(publisher);
        String word = "pumps" + System.nanoTime();
        String[] titles = {"Buyers for " + word, "Sellers of valves " + System.nanoTime()};
        for (String title : titles) {
            Ac_PublishMeet publish = Robolectric.buildActivity(Ac_PublishMeet.class).setup().get();
            // the trade fairs (request 6): the first is chosen, and the picker offers them all
            ServerStandIn.await(() -> publish.tvExhibition.getText().length() > 0);
            tap(publish.findViewById(R.id.tv_exhibition_select));
            confirm();
            assertEquals("Canton Fair", publish.tvVenueRegion.getText().toString());

            publish.etTitle.setText(title);
            publish.etContent.setText("Meet at the fair");
            tap(publish.findViewById(R.id.layChooseLanguage));
            CountryModel english = new CountryModel();
            english.setCountryLanguage("English");
            english.setCountryCode("en");
            shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("data", english));
            tap(publish.tvEndDate);
            confirm();
            publish.findViewById(R.id.title_mezo_right).performClick();
            // the screen closes 10 s after the server took the meet
            ServerStandIn.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return publish.isFinishing();
            });
        }

        signInAs(me);
        Frag_Meet meets = meetList();
        ServerStandIn.await(() -> meets.meetList != null && meets.meetList.size() >= 2
                && titles[1].equals(meets.meetList.get(0).getTitle()) && titles[0].equals(meets.meetList.get(1).getTitle()));
        assertEquals("en", meets.meetList.get(0).getSpeakingLanguage());

        Ac_CustomScreening screening = Robolectric.buildActivity(Ac_CustomScreening.class).setup().get();
        screening.keyword.setText(word);
        tap(screening.select);
        assertTrue(screening.isFinishing());
        ServerStandIn.await(() -> meets.meetList.size() == 1 && titles[0].equals(meets.meetList.get(0).getTitle()));
    }

    @Test
    public void listedMeetOpensIsJoinedAndSaved() throws Exception {
        String title = "Tea with buyers " + System.nanoTime();
        ServerStandIn.post("cwbizchat/bizsv3/bizdate/save", "uid=" + publisher[0] + "&token=" + publisher[1]
                + "&title=" + title.replace(' ', '+') + "&content=Bring+samples&imgs=&dateMode=1");

        Frag_Meet meets = meetList();
        ServerStandIn.await(() -> meets.meetList != null && !meets.meetList.isEmpty()
                && title.equals(meets.meetList.get(0).getTitle()));

        meets.recyclerView.measure(0, 0);
        meets.recyclerView.layout(0, 0, 1080, 1920);
        meets.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(meets.getActivity()).getNextStartedActivity();
        assertEquals(Ac_MeetDetails.class.getName(), opened.getComponent().getClassName());

        Ac_MeetDetails details = Robolectric.buildActivity(Ac_MeetDetails.class, opened).setup().get();
        ServerStandIn.await(() -> title.equals(details.tvTitle.getText().toString()));
        tap(details.findViewById(R.id.tvSignUp));
        Intent join = shadowOf(details).getNextStartedActivity();
        Ac_MeetJoin joining = Robolectric.buildActivity(Ac_MeetJoin.class, join).setup().get();
        joining.etContent.setText("I will bring two buyers");
        joining.btPublish.performClick();
        ServerStandIn.await(joining::isFinishing);
        shadowOf(details).receiveResult(join, Activity.RESULT_OK, null);
        ServerStandIn.await(() -> details.signedUp);

        tap(details.findViewById(R.id.layLike));
        String saved = details.getString(R.string.fr_saved);
        ServerStandIn.await(() -> saved.equals(details.tvCollection.getText().toString()));

        Ac_MyMeetCollection collection = Robolectric.buildActivity(Ac_MyMeetCollection.class).setup().get();
        ServerStandIn.await(() -> collection.meets.size() == 1 && title.equals(collection.meets.get(0).getTitle()));
    }

    @Test
    public void tradeFairsAreListedByMonth() throws Exception {
        Ac_ChoiceExhibition fairs = Robolectric.buildActivity(Ac_ChoiceExhibition.class).setup().get();
        ServerStandIn.await(() -> fairs.adapter.getData().size() == 3);
        fairs.recyclerView.measure(0, 0);
        fairs.recyclerView.layout(0, 0, 1080, 1920);
        TextView month = fairs.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.m_month);
        assertEquals("2026.4", month.getText().toString());
    }
}
