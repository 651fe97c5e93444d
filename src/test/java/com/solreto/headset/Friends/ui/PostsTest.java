/*
 * Checks the post flow under Robolectric, with ServerStandIn as the server. One fresh account
 * publishes a post with a picture on Ac_ReleaseDynamic. A second fresh account, signed in by
 * overwriting the stored LoginModel, then lists posts in Frag_Dynamic hosted in a bare
 * AppCompatActivity, likes the first post and opens its details. Every step waits on the server
 * before asserting, and the like is checked on the model, the list row and the details page.
 */
package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.headset.AppStart;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Against the stand-in server: a post with a picture, written on the publish screen by one
 * account, comes back in another account's post list, where the like button likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @Before
    public void signIn() throws Exception {
        // the image loader that Ac_Welcome sets up when the app starts
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        signInAs(ServerStandIn.newAccount());
    }

    /**
     * Stores the login where the app reads it; calling this again replaces the signed-in account.
     */
    private static void signInAs(String[] account) {
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
    }

    @Test
    public void publishedPictureIsListedAndLiked() throws Exception {
        String text = "Looking for headset dealers " + System.nanoTime();
        Ac_ReleaseDynamic release = Robolectric.buildActivity(Ac_ReleaseDynamic.class).setup().get();
        release.etContent.setText(text);
        // the add cell opens the picture picker; the picked picture is uploaded
        release.gv_photo.measure(0, 0);
        // Measured and laid out so the grid has children; child 0 is the add cell.
        release.gv_photo.layout(0, 0, 1080, 400);
        release.gv_photo.getChildAt(0).performClick();
        AppStart.pickPicture(release);
        // Publishing waits until the upload has put one image in the list.
        ServerStandIn.await(() -> release.images.size() == 1);
        release.btPublish.performClick();
        ServerStandIn.await(release::isFinishing);

        // A second account, so that the like comes from someone other than the author.
        signInAs(ServerStandIn.newAccount());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Frag_Dynamic posts = new Frag_Dynamic(1);
        // commitNow attaches the fragment synchronously, so its views exist before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        // The fresh post is expected at index 0 as the newest, matched by its nanoTime text.
        ServerStandIn.await(() -> posts.dynamics != null && !posts.dynamics.isEmpty()
                && text.equals(posts.dynamics.get(0).getPostlogDesc()));

        posts.recyclerView.measure(0, 0);
        posts.recyclerView.layout(0, 0, 1080, 1920);
        posts.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_like).performClick();
        // post is the model object the list holds, and it is expected to change in place when the
        // like's answer arrives.
        DynamicModel post = posts.dynamics.get(0);
        ServerStandIn.await(() -> post.getPostlogOptinCount() == 1);
        assertEquals(1, post.getBizPostlogOptins().size());
        // The listed picture path must equal the path the upload returned to the publish screen.
        assertEquals(release.images.get(0).getImgPath(), post.getBizPostlogImgs().get(0).getPostlogImgPath());
        TextView likes = posts.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.mOptins);
        assertEquals("1", likes.getText().toString());
        assertTrue(release.isFinishing());

        // the post's own page shows it as liked by this account
        Ac_DynamicDetail detail = Robolectric.buildActivity(Ac_DynamicDetail.class,
                new Intent(host, Ac_DynamicDetail.class).putExtra("dynamicId", post.getPostlogId() + "")).setup().get();
        ServerStandIn.await(() -> "1".equals(detail.tv_optincount.getText().toString()));
        // The praise icon is checked by the resource its drawable was created from.
        assertEquals(R.mipmap.c_label_icon, shadowOf(detail.iv_praise.getDrawable()).getCreatedFromResId());
    }
}
