/*
 * The test seeds the server over plain HTTP and then drives Ac_Search as a user would. The
 * signed-in account publishes a post, and a second account publishes a meet; both contain a
 * keyword that nanoTime makes unique. Results are read from the fragments that Frag_SearchContent
 * holds, after waiting on nested presenter fields that stay null until the answers arrive. A
 * second search with an unmatched word must empty those same lists. A fresh Ac_Search then shows
 * the stored history and the hot words.
 */
package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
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
 * Against the stand-in server: a keyword typed into the search screen finds the post and the
 * meet that hold it, another word finds neither, and the keyword is kept in the search history
 * and comes back among the server's hot words.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Fields {uid, token, email, password} of the signed-in account, which also publishes the
     * post.
     */
    private String[] account;

    @Before
    public void signIn() throws Exception {
        // ImageLoader must be initialised before any result row tries to display an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        // The app reads this entry as its current user, so the search requests carry this uid and
        // token.
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
    }

    @Test
    public void keywordFindsPostAndMeetAndStaysInHistory() throws Exception {
        // Earlier runs cannot have used this keyword, so exactly one post and one meet can match
        // it.
        String keyword = "earbuds" + System.nanoTime();
        // In form encoding '+' stands for a space, so the stored description is "new <keyword> in
        // stock", as asserted below.
        ServerStandIn.post("cwbizchat/bizsv3/postlog/save", "uid=" + account[0] + "&token=" + account[1]
                + "&type=1&postlogDesc=new+" + keyword + "+in+stock");
        // The meet comes from a different account than the searcher's.
        String[] publisher = ServerStandIn.newAccount();
        ServerStandIn.post("cwbizchat/bizsv3/bizdate/save", "uid=" + publisher[0] + "&token=" + publisher[1]
                + "&title=Trying+" + keyword + "&content=At+the+fair&dateMode=1");

        Ac_Search search = Robolectric.buildActivity(Ac_Search.class).setup().get();
        search.et_content.setText(keyword);
        // An Enter key-down on the field starts the search; no button is tapped.
        search.et_content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A search swaps the history panel for the results container at once, before any answer
        // arrives.
        assertEquals(View.VISIBLE, search.flContentView.getVisibility());
        assertEquals(View.GONE, search.llSearchView.getVisibility());

        Frag_SearchContent results = (Frag_SearchContent) search.getSupportFragmentManager().findFragmentById(R.id.flContentView);
        // Each link in the chain stays null until its fragment, presenter and list exist, so all
        // of them are checked before the size.
        ServerStandIn.await(() -> results.friendsCircleFragment.presenter != null
                && results.friendsCircleFragment.presenter.frag_dynamic.dynamics != null
                && results.friendsCircleFragment.presenter.frag_dynamic.dynamics.size() == 1);
        assertEquals("new " + keyword + " in stock",
                results.friendsCircleFragment.presenter.frag_dynamic.dynamics.get(0).getPostlogDesc());

        // the meet tab shows the meet search's results
        results.tvYs.performClick();
        // Idling runs the fragment transaction the tab tap queued; until then meetFragment may
        // still be hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(results.meetFragment.isHidden());
        ServerStandIn.await(() -> results.meetFragment.meetList != null && results.meetFragment.meetList.size() == 1);
        assertEquals("Trying " + keyword, results.meetFragment.meetList.get(0).getTitle());

        search.et_content.setText("nothing" + System.nanoTime());
        search.et_content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both lists must become empty in the same fragment objects, so a new search replaces the
        // earlier results rather than adding to them.
        ServerStandIn.await(() -> results.meetFragment.meetList.isEmpty()
                && results.friendsCircleFragment.presenter.frag_dynamic.dynamics.isEmpty());

        Ac_Search again = Robolectric.buildActivity(Ac_Search.class).setup().get();
        // The adapter holds one item beyond the history entries, so 3 items mean the two searches
        // made above.
        assertEquals(2, again.historyRecyclerView.getAdapter().getItemCount() - 1);
        // the server's most searched words, both of this test's among them, replace the fixed tags
        ServerStandIn.await(() -> java.util.Arrays.asList(again.tvHot1.getText().toString(), again.tvHot2.getText().toString(),
                again.tvHot3.getText().toString()).contains(keyword));
    }
}
