package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J27 against the stand-in server: another user's profile, opened by a signed-in user, follows and
 * blocks that user, and the labels follow the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private String[] other;

    @Before
    public void signIn() throws Exception {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        other = ServerStandIn.newAccount();
        String[] me = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(me[0]));
        login.setToken(me[1]);
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
    }

    @Test
    public void followAndBlockAnotherUser() throws Exception {
        Intent intent = new Intent(AskApplication.getInstance(), Ac_MineInformation.class).putExtra("taId", other[0]);
        Ac_MineInformation profile = Robolectric.buildActivity(Ac_MineInformation.class, intent).setup().get();
        String follow = profile.getString(R.string.follow);
        ServerStandIn.await(() -> follow.equals(profile.tvFollow.getText().toString()));
        assertEquals(View.VISIBLE, profile.btDialogue.getVisibility());

        profile.tvFollow.performClick();
        String following = profile.getString(R.string.followed);
        ServerStandIn.await(() -> following.equals(profile.tvFollow.getText().toString()));

        profile.tvPullBlack.performClick();
        String blocked = profile.getString(R.string.pulled_black);
        ServerStandIn.await(() -> blocked.equals(profile.tvPullBlack.getText().toString()));

        // a new screen reads both states back from the server
        Ac_MineInformation again = Robolectric.buildActivity(Ac_MineInformation.class, intent).setup().get();
        ServerStandIn.await(() -> following.equals(again.tvFollow.getText().toString())
                && blocked.equals(again.tvPullBlack.getText().toString()));
    }
}
