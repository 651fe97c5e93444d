package com.solreto.headset.Friends.ui;

import static org.junit.Assert.assertEquals;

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
 * J25 against the stand-in server: a keyword typed into the search screen finds the post that
 * holds it, and the keyword is kept in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private String[] account;

    @Before
    public void signIn() throws Exception {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AskApplication.getInstance()));
        account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
    }

    @Test
    public void keywordFindsPostAndStaysInHistory() throws Exception {
        String keyword = "earbuds" + System.nanoTime();
        ServerStandIn.post("cwbizchat/bizsv3/postlog/save", "uid=" + account[0] + "&token=" + account[1]
                + "&type=1&postlogDesc=new+" + keyword + "+in+stock");

        Ac_Search search = Robolectric.buildActivity(Ac_Search.class).setup().get();
        search.et_content.setText(keyword);
        search.et_content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, search.flContentView.getVisibility());
        assertEquals(View.GONE, search.llSearchView.getVisibility());

        Frag_SearchContent results = (Frag_SearchContent) search.getSupportFragmentManager().findFragmentById(R.id.flContentView);
        ServerStandIn.await(() -> results.friendsCircleFragment.presenter != null
                && results.friendsCircleFragment.presenter.frag_dynamic.dynamics != null
                && results.friendsCircleFragment.presenter.frag_dynamic.dynamics.size() == 1);
        assertEquals("new " + keyword + " in stock",
                results.friendsCircleFragment.presenter.frag_dynamic.dynamics.get(0).getPostlogDesc());

        Ac_Search again = Robolectric.buildActivity(Ac_Search.class).setup().get();
        assertEquals(1, again.historyRecyclerView.getAdapter().getItemCount() - 1);
    }
}
