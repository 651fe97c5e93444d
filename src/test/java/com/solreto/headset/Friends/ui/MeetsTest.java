/*
 * Drives the meet screens under Robolectric, with ServerStandIn answering their requests. Each
 * test signs an account in by writing a LoginModel into shared preferences. It then builds
 * activities, or attaches fragments to a bare AppCompatActivity host, and waits on the server's
 * answers before asserting. signIn creates two accounts, a publisher and me, and leaves me signed
 * in; a test that publishes switches to the publisher and back, since the signed-in account is
 * whichever one signInAs stored last. Taps go through tap, which idles the main looper so the
 * previous click's queued work runs before the next click.
 */
package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.headset.AppStart;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


import java.time.Duration;

/**
 * Against the stand-in server: meets published on the publish screen, with a picture and their
 * dates, are listed and shown in their details, and custom screening narrows the list; someone's meet opens from the list, is joined and saved; the trade
 * fairs are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetsTest {

    /**
     * Each account is the array ServerStandIn.newAccount returns: index 0 is parsed as the uid and
     * index 1 is the token.
     */
    private String[] publisher;
    private String[] me;

    @Before
    public void signIn() throws Exception {
        Taps.enable();
        // The ImageLoader singleton is set up before any screen that shows pictures is built.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        publisher = ServerStandIn.newAccount();
        me = ServerStandIn.newAccount();
        // me is stored last, so every test starts signed in as me; the publisher is used only
        // after an explicit signInAs.
        signInAs(me);
    }

    /**
     * Signs in by storing a LoginModel under the preference file and key the app reads its login
     * from, with no server call, so the uid and token must belong to an account ServerStandIn
     * created. A later call overwrites the stored login.
     */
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
        // Relies on the picker being the most recently shown AlertDialog; an older dialog that is
        // still open would not be confirmed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Frag_Meet meetList() {
        // Hosts the fragment in a plain AppCompatActivity; commitNow attaches it synchronously, so
        // its views exist when this returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Frag_Meet meets = new Frag_Meet();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meets).commitNow();
        return meets;
    }

    /** Opens the date picker of the view and picks today, or the same day in the year given. */
    private static void pickDate(TextView view, int year) {
        // tap opens the dialog; with a year of 0 or less the dialog is confirmed as it opened,
        // which the caller relies on as today.
        tap(view);
        if (year > 0) {
            // the wheels' row: year, month, day
            NumberPicker years = (NumberPicker) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
            int was = years.getValue();
            years.setValue(year);
            // NumberPicker.setValue does not notify the listener, so the listener is called by
            // hand with the old and new values; without this the dialog would still answer with
            // the old year. With 2030, the year becomes 2030 and the month and day stay as they
            // were.
            shadowOf(years).getOnValueChangeListener().onValueChange(years, was, year);
        }
        confirm();
    }

    @Test
    public void publishedMeetsAreListedAndScreened() throws Exception {
        // Both meets are published as the publisher, so the list is later read by a different
        // account.
        signInAs(publisher);
        // The nanoTime suffix makes the keyword unique to this run, so screening by it can match
        // only these two meets.
        String word = "pumps" + System.nanoTime();
        String[] titles = {"Buyers for " + word, "Sellers of valves for " + word};
        String[] languages = {"English", "French"};
        String[] pictures = new String[2];
        String[][] dates = new String[2][];
        for (int i = 0; i < 2; i++) {
            // A fresh publish screen for each meet: i picks the title and language, and only the
            // first meet gets a picture.
            Ac_PublishMeet publish = Robolectric.buildActivity(Ac_PublishMeet.class).setup().get();
            // the trade fairs (request 6): the first is chosen, and the picker offers them all
            ServerStandIn.await(() -> publish.tvExhibition.getText().length() > 0);
            // Confirming the picker as it opened keeps the first fair, whose venue region the
            // screen then shows.
            tap(publish.findViewById(R.id.tv_exhibition_select));
            confirm();
            assertEquals("Canton Fair", publish.tvVenueRegion.getText().toString());

            publish.etTitle.setText(titles[i]);
            publish.etContent.setText("Meet at the fair");
            tap(publish.findViewById(R.id.layChooseLanguage));
            CountryModel language = new CountryModel();
            language.setCountryLanguage(languages[i]);
            // The code is the first two letters in lower case, so English gives en and French
            // gives fr; the list check later expects en on the English meet.
            language.setCountryCode(languages[i].substring(0, 2).toLowerCase());
            // The language list is answered by handing its started intent back with RESULT_OK and
            // the CountryModel under data, instead of running the list screen.
            shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("data", language));
            if (i == 0) {
                // the add cell opens the picture picker; the picked picture is uploaded
                publish.gvImg.measure(0, 0);
                publish.gvImg.layout(0, 0, 1080, 400);
                publish.gvImg.getChildAt(0).performClick();
                // AppStart.pickPicture answers the picker for this screen; the upload is done once
                // imageList holds one entry, and its path is kept for the details check.
                AppStart.pickPicture(publish);
                ServerStandIn.await(() -> publish.imageList.size() == 1);
                pictures[i] = publish.imageList.get(0).getImgPath();
            }
            // starts today, ends in the last year the picker offers
            pickDate(publish.tvStartDate, 0);
            pickDate(publish.tvEndDate, 2030);
            // The dates are read back from the views, so the later comparison holds whatever
            // format the screen writes.
            dates[i] = new String[]{publish.tvStartDate.getText().toString(), publish.tvEndDate.getText().toString()};
            publish.findViewById(R.id.title_mezo_right).performClick();
            // the screen closes 10 s after the server took the meet
            ServerStandIn.await(() -> {
                // Each check advances the main looper by one second, so the ten-second close delay
                // passes over about ten checks without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return publish.isFinishing();
            });
        }

        // Back to me before the list is built, so the list is fetched by an account other than the
        // publisher.
        signInAs(me);
        Frag_Meet meets = meetList();
        // The newest meet comes first: titles[1] was published last, so it sits at index 0 and
        // titles[0] at index 1. The size check of at least two leaves room for other meets on the
        // server.
        ServerStandIn.await(() -> meets.meetList != null && meets.meetList.size() >= 2
                && titles[1].equals(meets.meetList.get(0).getTitle()) && titles[0].equals(meets.meetList.get(1).getTitle()));
        assertEquals("en", meets.meetList.get(1).getSpeakingLanguage());

        // screening by the word and a language finds the meet in that language only
        Ac_CustomScreening screening = Robolectric.buildActivity(Ac_CustomScreening.class).setup().get();
        screening.keyword.setText(word);
        tap(screening.findViewById(R.id.layChooseLanguage));
        CountryModel english = new CountryModel();
        // Only the language name is set here, whereas the publish step also set a code.
        english.setCountryLanguage("English");
        shadowOf(screening).receiveResult(shadowOf(screening).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", english));
        tap(screening.select);
        assertTrue(screening.isFinishing());
        // Only titles[0] matches both the word and English; the French meet drops out.
        ServerStandIn.await(() -> meets.meetList.size() == 1 && titles[0].equals(meets.meetList.get(0).getTitle()));

        // its details: its picture and its own start and end dates
        meets.recyclerView.measure(0, 0);
        meets.recyclerView.layout(0, 0, 1080, 1920);
        meets.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        // The details screen is built from the intent the row click started, so it gets whatever
        // extras the list put on it.
        Ac_MeetDetails details = Robolectric.buildActivity(Ac_MeetDetails.class,
                shadowOf(meets.getActivity()).getNextStartedActivity()).setup().get();
        ServerStandIn.await(() -> titles[0].equals(details.tvTitle.getText().toString()));
        // Item 0 of the grid's adapter is compared with the path recorded after the upload.
        assertEquals(pictures[0], details.gvImg.getAdapter().getItem(0));
        assertEquals(dates[0][0], details.tvStartDate.getText().toString());
        assertEquals(dates[0][1], details.tvEndDate.getText().toString());
    }

    @Test
    public void listedMeetOpensIsJoinedAndSaved() throws Exception {
        String title = "Tea with buyers " + System.nanoTime();
        // Publishes as the publisher straight through the request, skipping the publish screen.
        // Spaces in the title become + in the form body, and imgs is empty, so this meet has no
        // picture.
        ServerStandIn.post("cwbizchat/bizsv3/bizdate/save", "uid=" + publisher[0] + "&token=" + publisher[1]
                + "&title=" + title.replace(' ', '+') + "&content=Bring+samples&imgs=&dateMode=1");

        Frag_Meet meets = meetList();
        // The fresh meet is expected at index 0, as the newest.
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
        // The join screen is built from the intent the sign-up tap started.
        Ac_MeetJoin joining = Robolectric.buildActivity(Ac_MeetJoin.class, join).setup().get();
        joining.etContent.setText("I will bring two buyers");
        joining.btPublish.performClick();
        ServerStandIn.await(joining::isFinishing);
        // The details screen learns of the join only from this result: the intent is handed back
        // with RESULT_OK and no data, and signedUp is awaited after it.
        shadowOf(details).receiveResult(join, Activity.RESULT_OK, null);
        ServerStandIn.await(() -> details.signedUp);

        tap(details.findViewById(R.id.layLike));
        // The saved label is compared with the resource string, so the check does not depend on
        // its wording.
        String saved = details.getString(R.string.fr_saved);
        ServerStandIn.await(() -> saved.equals(details.tvCollection.getText().toString()));

        Ac_MyMeetCollection collection = Robolectric.buildActivity(Ac_MyMeetCollection.class).setup().get();
        // Exactly one saved meet is expected, since me is a fresh account.
        ServerStandIn.await(() -> collection.meets.size() == 1 && title.equals(collection.meets.get(0).getTitle()));

        // the meets joined, still listed once the screen is re-created
        ActivityController<Ac_MeetManger> manager = Robolectric.buildActivity(Ac_MeetManger.class,
                new Intent(details, Ac_MeetManger.class).putExtra("isCheckedNumber", 2)).setup();
        manager.recreate();
        // Pages are found by type among the attached fragments; get fails the test if no
        // Frag_Manager_Join is attached.
        Frag_Manager_Join joined = (Frag_Manager_Join) manager.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof Frag_Manager_Join).findFirst().get();
        ServerStandIn.await(() -> {
            // Idling on each check lets the re-created page's queued work run.
            shadowOf(Looper.getMainLooper()).idle();
            return joined.meets != null && joined.meets.size() == 1 && title.equals(joined.meets.get(0).getTitle());
        });

        // a meet deleted before its details load: like and sign-up open and send nothing
        Ac_MeetDetails gone = Robolectric.buildActivity(Ac_MeetDetails.class,
                new Intent(details, Ac_MeetDetails.class).putExtra("dateId", "987654")).setup().get();
        tap(gone.findViewById(R.id.layLike));
        tap(gone.findViewById(R.id.tvSignUp));
        shadowOf(Looper.getMainLooper()).idle();
        // Only started activities are checked: the result is null when neither tap opened a
        // screen.
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void tradeFairsAreListedByMonth() throws Exception {
        Ac_ChoiceExhibition fairs = Robolectric.buildActivity(Ac_ChoiceExhibition.class).setup().get();
        // Three fairs are expected from the server's data.
        ServerStandIn.await(() -> fairs.adapter.getData().size() == 3);
        fairs.recyclerView.measure(0, 0);
        fairs.recyclerView.layout(0, 0, 1080, 1920);
        // Row 0's month label is compared as the row shows it, year and month joined by a dot.
        TextView month = fairs.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.m_month);
        assertEquals("2026.4", month.getText().toString());
    }
}
