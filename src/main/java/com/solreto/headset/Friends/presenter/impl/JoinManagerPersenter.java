/*
 * Sets up the join-management ViewPager with a single page and links it to the view's join radio
 * menu. The constructor casts the callback to ManagerPagerView. initViewPagerData must be called
 * before the pager has an adapter or listeners, and it reports selected pages back through
 * onJoinPageSelected.
 */
package com.solreto.headset.Friends.presenter.impl;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solreto.headset.Friends.presenter.IFriendsPersenter;
import com.solreto.headset.Friends.ui.Frag_Manager_Join;
import com.solreto.headset.R;
import com.solreto.headset.core.adapter.FragmentAdapter;

import lib.shared.base.contract.view.ManagerPagerView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;

import java.util.ArrayList;

public class JoinManagerPersenter extends ApiRequest implements IFriendsPersenter {
    public ArrayList<Fragment> fragments;
    public ManagerPagerView friendsView;
    public Frag_Manager_Join frag_join_meeted,frag_join_all;
    public FragmentAdapter fragmentAdapter;
    public JoinManagerPersenter(ApiCallback view) {
        super(view);
        // A callback that is not a ManagerPagerView fails here with ClassCastException.
        this.friendsView= (ManagerPagerView) view;
    }

    @Override
    public void initViewPagerData(FragmentManager manager) {
        fragments = new ArrayList();
        // Only the fragment built with 2 is added, so the pager has exactly one page, at index 0.
        frag_join_all = new Frag_Manager_Join(2);
        fragments.add(frag_join_all);
        fragmentAdapter = new FragmentAdapter(manager, fragments);
        friendsView.getJoinViewPager().setAdapter(fragmentAdapter);
        // The limit follows the list size, so fragments added to the list above stay retained
        // without changing this line.
        friendsView.getJoinViewPager().setOffscreenPageLimit(fragments.size());
        friendsView.getJoinViewPager().setCurrentItem(0);
        friendsView.getJoinViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The view learns page changes only through this listener; the radio listener
                // below moves the pager but does not notify the view itself.
                friendsView.onJoinPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        friendsView.getJoinMenu().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Only rb_join_all is mapped. Other ids leave the current page unchanged.
                switch (i) {
                    case R.id.rb_join_all:
                        // false switches without animation. Index 0 is the only page, so this
                        // always targets that single fragment.
                        friendsView.getJoinViewPager().setCurrentItem(0, false);
                        break;

                }
            }
        });
    }
}
