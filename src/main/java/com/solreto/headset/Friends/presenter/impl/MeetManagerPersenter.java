package com.solreto.headset.Friends.presenter.impl;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solreto.headset.Friends.presenter.IFriendsPersenter;
import com.solreto.headset.Friends.ui.Frag_Manager_Meet;
import com.solreto.headset.R;
import com.solreto.headset.core.adapter.FragmentAdapter;

import lib.shared.base.contract.view.ManagerPagerView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;

import java.util.ArrayList;

/**
 * Sets up the meeting-management ViewPager with one page and keeps it tied to the view's meet
 * radio menu. The callback is cast to ManagerPagerView in the constructor. initViewPagerData has
 * to run before the pager has an adapter, and it routes page selections to onMeetPageSelected.
 */
public class MeetManagerPersenter  extends ApiRequest implements IFriendsPersenter {
    public ArrayList<Fragment> fragments;
    public ManagerPagerView friendsView;
    public Frag_Manager_Meet frag_meet_no,frag_meet_all;
    public FragmentAdapter fragmentAdapter;
    public MeetManagerPersenter(ApiCallback view) {
        super(view);
        // The cast makes construction throw ClassCastException for any callback that is not a
        // ManagerPagerView.
        this.friendsView= (ManagerPagerView) view;
    }

    @Override
    public void initViewPagerData(FragmentManager manager) {
        fragments = new ArrayList();
        // A single fragment, built with 2, forms the whole page list, so index 0 is the only valid
        // page.
        frag_meet_all=new Frag_Manager_Meet(2);
        fragments.add(frag_meet_all);
        fragmentAdapter = new FragmentAdapter(manager, fragments);
        friendsView.getMeetViewPager().setAdapter(fragmentAdapter);
        // Tying the limit to the list size keeps every page in the list retained, even if more are
        // added above.
        friendsView.getMeetViewPager().setOffscreenPageLimit(fragments.size());
        friendsView.getMeetViewPager().setCurrentItem(0);
        friendsView.getMeetViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes reach the view only here; the menu listener below moves the pager
                // without calling the view.
                friendsView.onMeetPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        friendsView.getMeetMenu().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Only rb_meet_all is mapped. Other ids leave the current page unchanged.
                switch (i) {
                    case R.id.rb_meet_all:
                        // false skips the scroll animation. With a single page, index 0 is always
                        // the target.
                        friendsView.getMeetViewPager().setCurrentItem(0, false);
                        break;

                }
            }
        });
    }
}
