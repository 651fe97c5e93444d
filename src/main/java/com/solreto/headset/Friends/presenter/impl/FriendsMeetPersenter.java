/*
 * Sets up a one-page ViewPager holding a Frag_Meet and forwards page changes to the view. It also
 * requests the ad list as BaseListModel<AdsModel>. The view given to the constructor serves both
 * as the pager host and as the list callback.
 */
package com.solreto.headset.Friends.presenter.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.AdsModel;
import com.solreto.headset.Friends.presenter.IFriendsPersenter;
import com.solreto.headset.Friends.ui.Frag_Meet;
import com.solreto.headset.core.adapter.FragmentAdapter;
import com.solreto.headset.core.model.BaseListModel;

import lib.app.core.friends.view.FriendsView;
import app.mvp.base.ListApiCallback;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class FriendsMeetPersenter extends ApiRequest implements IFriendsPersenter {

    public FriendsView friendsView;
    /**
     * This list is null until initViewPagerData runs.
     */
    public ArrayList<Fragment> fragments;
    public Frag_Meet frag_meet;
    public FragmentAdapter fragmentAdapter;
    public ListApiCallback baseView;
    public Context mContext;

    public FriendsMeetPersenter(ApiCallback baseView) {
        super(baseView);
        // baseView must implement both ListApiCallback and FriendsView; if either cast fails,
        // construction throws ClassCastException.
        this.baseView = (ListApiCallback) baseView;
        friendsView = (FriendsView) baseView;
    }

    @Override
    public void initViewPagerData(FragmentManager supportFragmentManager) {

        fragments = new ArrayList<>();
        frag_meet = new Frag_Meet();
        fragments.add(frag_meet);

        // Read right after the fragment is created, before any transaction attaches it to the
        // pager.
        mContext = frag_meet.getContext();

        fragmentAdapter = new FragmentAdapter(supportFragmentManager, fragments);
        friendsView.getViewPager().setAdapter(fragmentAdapter);
        // The limit equals the page count, which is 1 here.
        friendsView.getViewPager().setOffscreenPageLimit(fragments.size());
        friendsView.getViewPager().setCurrentItem(0);
        friendsView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page selections are forwarded to the view, matching FriendsCirclePersenter.
                friendsView.onPageChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Ad results go to the ListApiCallback field under requestCode.
     */
    public void loadAds(int requestCode) {
        Type type = new TypeToken<BaseListModel<AdsModel>>() {
        }.getType();
        HashMap<String, Object> map = new HashMap<>();
        if (getLoginModel() != null) {
            map.put("uid", getLoginModel().getUid() + "");
            // The logged-in uid is sent both as uid and as userId.
            map.put("userId", getLoginModel().getUid() + "");
            map.put("token", getLoginModel().getToken() + "");
        }
        // The language comes from stored preferences, not from a parameter.
        map.put("lang", SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        doPostListNoLangParams(type, ApiUrls.adsUrl, map, baseView, requestCode);
    }
}
