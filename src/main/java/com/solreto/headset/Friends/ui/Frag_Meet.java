/*
 * Shows a paged, pull-to-refresh list of meet entries and lets the user filter it by a language
 * code or by a set of search criteria that arrive as broadcasts. A swipe refresh or a screening
 * broadcast sets pageIndex to 1 and asks MeetPersenter for the first page. Scrolling to the end
 * increments pageIndex and asks for the next page. The presenter answers through onSuccess,
 * onError or onCodeError, which replace or append the adapter data or roll pageIndex back.
 * onRefresh and the load-more listener read the same filter fields and flags, so both build the
 * same query.
 */
package com.solreto.headset.Friends.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.Friends.ui.adapter.MeetAdapter;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.login.model.LoginModel;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.shared.base.friends.view.MeetView;
import app.device.RefreshController;

import java.util.ArrayList;

/**
 * 约见
 */
public class Frag_Meet extends BaseFragmentList implements SwipeRefreshLayout.OnRefreshListener, MeetView {


    public RefreshController refreshHelper;//下拉刷新加载封装
    public MeetAdapter adapter;
    public ArrayList<MeetModel> meetList;
    /**
     * Page last requested, where 1 means a fresh load. It is incremented before each load-more
     * request and decremented if that request fails, so the next attempt asks for the same page
     * again.
     */
    public int pageIndex = 1;
    public MeetPersenter presenter;
    public String lang;
    /**
     * After a screening broadcast exactly one flag is true: langFiltered when a language code came
     * with it, criteriaFiltered otherwise. Both false means an unfiltered request.
     */
    public boolean criteriaFiltered = false, langFiltered = false;

    /**
     * Criteria from the last screening broadcast. Any of them may be null or empty, and is then
     * left out of the search string.
     */
    public String nationality, language, home, keyword;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131493002;
    }

    @Override
    public void initData() {
        // Registered here and removed in onDestroy. initData relies on refreshHelper, which
        // initView creates, so initView has to run first.
        IntentFilter intent = new IntentFilter();
        intent.addAction("screening");
        intent.addAction("refreshMeetList");
        context.registerReceiver(screeningReceiver, intent);
        // The first load runs only when no list is held yet. It goes through the refresh
        // controller, which was given this fragment as its swipe listener.
        if (meetList == null) refreshHelper.startRefresh();
    }

    @Override
    public void initView() {
        presenter = new MeetPersenter(this);

        // Default language code saved in shared preferences. It is also sent as the filter value
        // when langFiltered is set.
        lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        adapter = new MeetAdapter(meetList);
        refreshHelper = new RefreshController(refreshLayout, adapter);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter.setLanguage(lang);
        //加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is raised before the request, and onError and onCodeError undo it on
                // failure.
                pageIndex++;
                // The same three-way choice as onRefresh, but with the advanced page number.
                if (langFiltered) {
                    presenter.loadMeetList(1101, pageIndex + "", lang, langFiltered, criteriaFiltered);
                } else {
                    if (criteriaFiltered) {
                        // Non-empty criteria are joined by single spaces. For example, nationality
                        // "X", an empty language, home "Y" and a null keyword give "X Y ", which
                        // trim turns into "X Y".
                        String keys = "";
                        if (!TextUtils.isEmpty(nationality)) {
                            keys += nationality + " ";
                        }
                        if (!TextUtils.isEmpty(language)) {
                            keys += language + " ";
                        }
                        if (!TextUtils.isEmpty(home)) {
                            keys += home + " ";
                        }
                        if (!TextUtils.isEmpty(keyword)) {
                            keys += keyword + " ";
                        }
                        presenter.loadMeetList(1101, pageIndex + "", keys.trim(), langFiltered, criteriaFiltered);
                    } else {
                        presenter.loadMeetList(1101, pageIndex + "");
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemOnClickListener(new MeetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeetModel m) {
                // Taps are ignored while isDrawerOpen() is true.
                if (isDrawerOpen()) return;
                Intent intent = new Intent(context, Ac_MeetDetails.class);
                // The null check keeps a missing login model from breaking the comparison. Only
                // entries whose user id matches the stored uid open Ac_MyMeetDetails.
                if (getLoginModel() != null && m.getUserId() == getLoginModel().getUid()) {
                    //是自己的约见
                    intent = new Intent(context, Ac_MyMeetDetails.class);
                }
                // The id is sent as a string extra.
                intent.putExtra("dateId", m.getDateId() + "");
                context.startActivity(intent);
            }
        });
    }


    /**
     * Clears every filter so the next refresh is an unfiltered request for page one.
     */
    public void resetFilters(int type) {
        nationality = null;
        language = null;
        home = null;
        keyword = null;
        criteriaFiltered = false;
        langFiltered = false;

        refreshHelper.startRefresh();
    }

    public boolean isDrawerOpen() {
        // Returns false when the fragment is detached or hosted outside MainActivity.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).isTabSwitchEnabled();
        }
        return false;
    }

    public String getDefaultLanguage() {
        return lang;
    }

    public LoginModel getLoginModel() {
        // Reads the stored login model again on each call, from the same preference file as the
        // default language.
        LoginModel loginModel = (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "askLoginModel");
        return loginModel;
    }


    @Override
    public void onError(int code) {
        super.onError(code);
        // View.post runs the UI updates on the main thread, whatever thread the presenter reports
        // from.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A failed first page only stops the spinner and keeps the old list. A failed
                // later page rolls pageIndex back, for example from 3 to 2, so the next load-more
                // asks for page 3 again.
                if (pageIndex == 1) refreshHelper.stopRefresh();
                else {
                    pageIndex--;
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onCodeError(int code) {
        // The same recovery as onError, without calling the base class.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1) refreshHelper.stopRefresh();
                else {
                    pageIndex--;
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Every refresh starts from page one, so onSuccess replaces the data rather than appending
        // to it.
        pageIndex = 1;
        if (langFiltered) {
            presenter.loadMeetList(1101, pageIndex + "", lang, langFiltered, criteriaFiltered);
        } else {
            if (criteriaFiltered) {
                String keys = "";
                if (!TextUtils.isEmpty(nationality)) {
                    keys += nationality + " ";
                }
                if (!TextUtils.isEmpty(language)) {
                    keys += language + " ";
                }
                if (!TextUtils.isEmpty(home)) {
                    keys += home + " ";
                }
                if (!TextUtils.isEmpty(keyword)) {
                    keys += keyword + " ";
                }
                presenter.loadMeetList(1101, pageIndex + "", keys.trim(), langFiltered, criteriaFiltered);
            } else {
                presenter.loadMeetList(1101, pageIndex + "");
            }
        }
    }

    @Override
    public void onSuccess(int code, BaseListModel listModel) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // pageIndex picks the mode. Page 1 replaces the adapter data and keeps it in
                // meetList, so initData will not reload it. Any later page appends its rows, or
                // ends load-more when the page is empty.
                if (pageIndex == 1) {
                    refreshHelper.stopRefresh();// 结束刷新
                    meetList = listModel.getData();
                    adapter.setNewData(meetList);
                } else {
                    refreshHelper.stopRefresh();// 结束刷新
                    // An empty later page ends load-more, so no further pages are requested.
                    if (listModel.getData().size() == 0)
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                    else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(listModel.getData());
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSuccess(ArrayList list) {

    }
    /**
     * Handles two actions: screening stores new filter values and reloads, and refreshMeetList
     * reloads with the current filters.
     */
    public BroadcastReceiver screeningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "screening":
                    nationality = intent.getStringExtra("nationality");
                    language = intent.getStringExtra("language");
                    // lang is overwritten even when the extra is absent. A non-empty value
                    // switches to language filtering, where the other criteria are stored but not
                    // sent.
                    lang = intent.getStringExtra("lang");
                    home = intent.getStringExtra("home");
                    keyword = intent.getStringExtra("keyword");
                    if (!TextUtils.isEmpty(lang)) {
                        langFiltered = true;
                        criteriaFiltered = false;
                    } else {
                        langFiltered = false;
                        criteriaFiltered = true;
                    }
                    refreshHelper.startRefresh();
                    // The adapter keeps its previous language when no code was given.
                    if (!TextUtils.isEmpty(lang))
                        adapter.setLanguage(lang);
                    break;
                case "refreshMeetList":
                    // This action calls onRefresh directly rather than going through
                    // refreshHelper.startRefresh().
                    onRefresh();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered, for example if initData
        // never ran. The catch keeps onDestroy from failing in that case.
        try {
            context.unregisterReceiver(screeningReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
