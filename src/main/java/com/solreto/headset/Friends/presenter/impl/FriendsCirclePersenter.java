/*
 * Sets up a three-page ViewPager of Frag_Dynamic fragments built with 1, 2 and 3. It keeps the
 * pager, a radio-button menu and a tab layout in step. Page swipes are reported to the view, and a
 * menu selection moves the pager. search() pushes a keyword into every fragment, so it has effect
 * only after initViewPagerData has built the list.
 */
package com.solreto.headset.Friends.presenter.impl;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.presenter.IFriendsPersenter;
import com.solreto.headset.Friends.ui.Frag_Dynamic;
import com.solreto.headset.R;
import com.solreto.headset.core.adapter.FragmentAdapter;

import lib.app.core.friends.view.FriendsView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;

import java.util.ArrayList;

public class FriendsCirclePersenter extends ApiRequest implements IFriendsPersenter {

    /**
     * The view must supply the pager, the menu and the tab layout; if it is not a FriendsView,
     * construction throws ClassCastException.
     */
    public FriendsView friendsView;
    /**
     * This list is null until initViewPagerData runs and is replaced on each later call.
     */
    public ArrayList<Fragment> fragments;
    public Frag_Dynamic frag_dynamic;
    public FragmentAdapter fragmentAdapter;
    public Frag_Dynamic frag_product_show,frag_product_need;
    /**
     * Stored at construction and copied into every fragment's arguments under "fromSearch".
     */
    public boolean fromSearch;


    public FriendsCirclePersenter(ApiCallback baseView, boolean fromSearch) {
        super(baseView);
        friendsView = (FriendsView) baseView;
        this.fromSearch = fromSearch;
    }

    @Override
    public void initViewPagerData(FragmentManager supportFragmentManager) {
        // The three titles are listed in the same order as the fragments added below, and the tab
        // layout pairs them by index.
        String[] tabTitlte = {AskApplication.getContext().getString(R.string.ask_headservice_friends_type_trend), AskApplication.getContext().getString(R.string.ask_headservice_friends_type_need), AskApplication.getContext().getString(R.string.ask_headservice_friends_type_product)};

        // One Bundle instance is given to all three fragments, so they share the same arguments
        // object.
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromSearch",fromSearch);
        fragments = new ArrayList<>();
        // The three fragments differ only in the int passed to the constructor, 1, 2 and 3, in
        // page order.
        frag_dynamic = new Frag_Dynamic(1);
        frag_dynamic.setArguments(bundle);
        fragments.add(frag_dynamic);

        frag_product_need = new Frag_Dynamic(2);
        frag_product_need.setArguments(bundle);
        fragments.add(frag_product_need);

        frag_product_show = new Frag_Dynamic(3);
        frag_product_show.setArguments(bundle);
        fragments.add(frag_product_show);

        fragmentAdapter = new FragmentAdapter(supportFragmentManager, fragments);
        friendsView.getViewPager().setAdapter(fragmentAdapter);
        // Setting the limit to the page count, 3, keeps every page alive when the user swipes away
        // from it.
        friendsView.getViewPager().setOffscreenPageLimit(fragments.size());
        friendsView.getViewPager().setCurrentItem(0);
        friendsView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page selections made by swipe or by menu are forwarded to the view as index 0 to
                // 2.
                friendsView.onPageChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        friendsView.getMenu().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each menu button maps to a fixed page index, and false jumps there without the
                // scroll animation; an unknown id changes nothing.
                switch (checkedId) {
                    case R.id.rb_dynamic:
                        friendsView.getViewPager().setCurrentItem(0, false);// friend
                        break;
                    case R.id.rb_product_need:
                        friendsView.getViewPager().setCurrentItem(1, false);// need
                        break;
                    case R.id.rb_product_show:
                        friendsView.getViewPager().setCurrentItem(2, false);// product
                        break;
                    default:
                        break;
                }
            }
        });
        // The tab layout is bound last, after the pager already has its adapter and listeners.
        friendsView.getTabLayout().setViewPager(friendsView.getViewPager(), tabTitlte);
    }

    /**
     * 根据搜索关键词筛选动态、需求、产品
     */
    public void search(String s) {

        // Before initViewPagerData runs, fragments is null and search does nothing.
        if (fragments!=null && fragments.size()>0){
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment!=null && fragment instanceof Frag_Dynamic){
                    Frag_Dynamic frag_dynamic = (Frag_Dynamic) fragment;
                    // Each Frag_Dynamic gets the same keyword in turn.
                    frag_dynamic.setKeyword(s);
                }
            }
        }

    }
}
