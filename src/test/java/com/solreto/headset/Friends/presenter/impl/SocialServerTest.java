/*
 * Signs in by writing a LoginModel to shared preferences and switches accounts by writing another,
 * then calls DynamicPersenter directly with Answers as its view. Every call carries its own
 * request code, and Answers files each reply under that code. Several calls can therefore be sent
 * before any answer is awaited, and the answers can be awaited in any order.
 */
package com.solreto.headset.Friends.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.app.core.friends.view.RefreshListView;

/**
 * The stand-in server keeps the posts for real, through DynamicPersenter: a published post is
 * listed, a like is counted once per user, a remark is counted, and only its author deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialServerTest {

    /** Keeps each answer by request code: the list, the model, or the failure message. */
    static class Answers implements RefreshListView {
        /**
         * Keyed by request code; the value is the list, the model, the failure message, or the
         * strings "empty" or "error", so each test casts by what it expects.
         */
        final Map<Integer, Object> got = new HashMap<>();
        @Override public void onListSuccess(int requestCode, BaseListModel result) { got.put(requestCode, result.getData()); }
        @Override public void onListEmpty(int requestCode) { got.put(requestCode, "empty"); }
        @Override public void onListLoaded(ArrayList<CountryModel> countryList) { }
        @Override public void onSuccess(BaseModel model, int requestCode) { got.put(requestCode, model); }
        @Override public void onFail(int ecode, String emsg, int requestCode) { got.put(requestCode, emsg); }
        @Override public void onError2(int requestCode) { got.put(requestCode, "error"); }
        @Override public void onMessage(String emsg) { }
        @Override public void onFinish2() { }
        @Override public String getString2(int resid) { return ""; }

        /**
         * Blocks until the code has an answer; reusing a code would return the old answer at once.
         */
        Object await(int requestCode) throws InterruptedException {
            ServerStandIn.await(() -> got.containsKey(requestCode));
            return got.get(requestCode);
        }
    }

    private static void logIn(String[] account) {
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        // The login is stored under the "askLoginModel" key of the "askSpName" preferences, and
        // later requests go out as this account.
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "askLoginModel", login);
    }

    @SuppressWarnings("unchecked")
    private static DynamicModel listed(Answers answers, int requestCode, String word) throws InterruptedException {
        new DynamicPersenter(answers).getFilterDynamicList(requestCode, 1, word, 1);
        List<DynamicModel> posts = (List<DynamicModel>) answers.await(requestCode);
        assertEquals(1, posts.size());
        return posts.get(0);
    }

    @Test
    public void publishedPostIsListedItsLikesAndRemarksCounted() throws Exception {
        // The nanoTime suffix keeps posts from earlier runs out of the filter.
        String word = "fair" + System.nanoTime();
        Answers answers = new Answers();
        logIn(ServerStandIn.newAccount());
        new DynamicPersenter(answers).publish(1, "Meet me at the " + word, "Hall 3", "", 1);
        // The publish must be answered before the list is queried, or the post may not be listed
        // yet.
        answers.await(1);
        DynamicModel post = listed(answers, 2, word);
        assertEquals("Meet me at the " + word, post.getPostlogDesc());

        logIn(ServerStandIn.newAccount());
        DynamicPersenter other = new DynamicPersenter(answers);
        // The first like is awaited, so the second is known to be a repeat by the same user.
        other.dynamicOptin(3, "" + post.getPostlogId());
        answers.await(3);
        other.dynamicOptin(4, "" + post.getPostlogId());
        // Sent without waiting; the answers are told apart by their codes 5 and 6.
        other.sendRemark(5, "" + post.getPostlogId(), "See you there");
        other.deleteDynamic(6, post.getPostlogId());
        answers.await(4);
        answers.await(5);
        // Deleting another user's post fails with the server's message.
        assertEquals("Not your post", answers.await(6));

        post = listed(answers, 7, word);
        // The repeated like from the same user isn't counted, so the count stays at 1.
        assertEquals(1, post.getPostlogOptinCount());
        assertEquals(1, post.getPostlogRemarkCount());
    }
}
