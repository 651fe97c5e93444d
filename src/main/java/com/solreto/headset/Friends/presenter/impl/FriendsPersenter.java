/*
 * Builds a three-page ViewPager for the friends screen and keeps it in step with a RadioGroup menu
 * and a tab strip that the view supplies. The constructor stores the callback as a FriendsView.
 * initViewPagerData must run after that, because it creates the fragment list, the adapter and the
 * listeners the pager and menu depend on. Page swipes reach the view through onPageChanged, while
 * menu checks move the pager directly.
 */
package com.solreto.headset.Friends.presenter.impl;

import android.content.Context;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.presenter.IFriendsPersenter;
import com.solreto.headset.Friends.ui.Frag_People;
import com.solreto.headset.R;
import com.solreto.headset.core.adapter.FragmentAdapter;

import lib.app.core.friends.view.FriendsView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;

import java.util.ArrayList;

public class FriendsPersenter  extends ApiRequest implements IFriendsPersenter {
    public ArrayList<Fragment> fragments;
    public FriendsView friendsView;
    public Frag_People frag_china,frag_foreign,frag_oac;
    public Context mContext;
    public FragmentAdapter fragmentAdapter;
    public FriendsPersenter(ApiCallback view) {
        super(view);
        // The cast throws ClassCastException at construction if the callback is not a FriendsView.
        this.friendsView= (FriendsView) view;
    }

    @Override
    public void initViewPagerData(FragmentManager manager) {
        // The order of the list sets page positions: index 0 holds the fragment built with 2,
        // index 1 the one built with 3, and index 2 the one built with 1.
        fragments = new ArrayList();
        frag_foreign=Frag_People.newInstance(2);
        fragments.add(frag_foreign);
        frag_oac=Frag_People.newInstance(3);
        fragments.add(frag_oac);
        frag_china=Frag_People.newInstance(1);
        fragments.add(frag_china);
        mContext= frag_foreign.getContext();
        // The three titles come from application string resources looked up by numeric id, and
        // they are handed to the tab layout together with the pager at the end of this method.
        String[] mTitles= {AskApplication.instance.getString(2131887744), AskApplication.instance.getString(2131887746),
                AskApplication.instance.getString(2131887733)};

        fragmentAdapter = new FragmentAdapter(manager, fragments);
        friendsView.getViewPager().setAdapter(fragmentAdapter);
        // The limit equals the page count (3), so every page stays alive while any other page is
        // shown.
        friendsView.getViewPager().setOffscreenPageLimit(fragments.size());
        friendsView.getViewPager().setCurrentItem(0);
        friendsView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                friendsView.onPageChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        friendsView.getMenu().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.switch_main_private:
                        // Passing false jumps without a scroll animation. Each radio id maps to a
                        // fixed index, so reordering the fragment list changes which page each
                        // button opens.
                        friendsView.getViewPager().setCurrentItem(0, false);
                        break;
                    case R.id.switch_main_public:
                        friendsView.getViewPager().setCurrentItem(1, false);
                        break;
                    case R.id.switch_main_group:
                        friendsView.getViewPager().setCurrentItem(2, false);
                        break;

                }
            }
        });

        friendsView.getTabLayout().setViewPager(friendsView.getViewPager(),mTitles);
    }
}
