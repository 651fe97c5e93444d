package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.headset.AskApplication;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J26 against the stand-in server: someone's meet is in the meet list, its row opens the meet's
 * details, and saving it there puts it among the saved meets.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetsTest {

    private String[] publisher;

    @Before
    public void signIn() throws Exception {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        publisher = ServerStandIn.newAccount();
        String[] me = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(me[0]));
        login.setToken(me[1]);
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
    }

    @Test
    public void listedMeetOpensAndIsSaved() throws Exception {
        String title = "Tea with buyers " + System.nanoTime();
        ServerStandIn.post("cwbizchat/bizsv3/bizdate/save", "uid=" + publisher[0] + "&token=" + publisher[1]
                + "&title=" + title.replace(' ', '+') + "&content=Bring+samples&imgs=&dateMode=1");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Frag_Meet meets = new Frag_Meet();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meets).commitNow();
        ServerStandIn.await(() -> meets.meetList != null && !meets.meetList.isEmpty()
                && title.equals(meets.meetList.get(0).getTitle()));

        meets.recyclerView.measure(0, 0);
        meets.recyclerView.layout(0, 0, 1080, 1920);
        meets.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Ac_MeetDetails.class.getName(), opened.getComponent().getClassName());

        Ac_MeetDetails details = Robolectric.buildActivity(Ac_MeetDetails.class, opened).setup().get();
        ServerStandIn.await(() -> title.equals(details.tvTitle.getText().toString()));
        details.findViewById(com.solreto.headset.R.id.layLike).performClick();
        String saved = details.getString(com.solreto.headset.R.string.fr_saved);
        ServerStandIn.await(() -> saved.equals(details.tvCollection.getText().toString()));

        Ac_MyMeetCollection collection = Robolectric.buildActivity(Ac_MyMeetCollection.class).setup().get();
        ServerStandIn.await(() -> collection.meets.size() == 1 && title.equals(collection.meets.get(0).getTitle()));
    }
}
