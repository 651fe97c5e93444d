/*
 * Shows a paged, pull-to-refresh list of people for the category given as typeId, narrowed by
 * listType, a language code or search criteria that arrive in a screening broadcast. A swipe
 * refresh, a broadcast or resetFilters sets pageIndex to 1 and asks PeoplePersenter for the first
 * page. Scrolling to the end increments pageIndex and asks for the next page. The presenter
 * answers through onSuccess, onError or onCodeError, which replace or append the adapter data or
 * roll pageIndex back. onRefresh and the load-more listener share the filter fields and flags, so
 * both build the same query.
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
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.IPeoplePersenter;
import com.solreto.headset.Friends.presenter.impl.PeoplePersenter;
import com.solreto.headset.Friends.ui.adapter.PeopleAdapter;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.home.ui.MainActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import common.headset.app.friends.view.IPeopleView;
import app.device.RefreshController;

import java.util.ArrayList;

/**
 * 人
 */
public class Frag_People extends BaseFragmentList implements SwipeRefreshLayout.OnRefreshListener, IPeopleView {


    public RefreshController refreshHelper;//下拉刷新加载封装
    public PeopleAdapter adapter;
    public ArrayList<PeopleModel> peopleList;
    /**
     * pageIndex is raised before each load-more request and lowered again if it fails. typeId is
     * sent with every request. It comes from the fragment arguments and stays 1 without them.
     */
    public int pageIndex = 1, typeId = 1;
    public IPeoplePersenter presenter;
    public String lang;
    /**
     * Sent only with unfiltered requests. It is set by resetFilters.
     */
    public int listType = 0;
    /**
     * After a screening broadcast exactly one flag is true: langFiltered when a language code came
     * with it, criteriaFiltered otherwise.
     */
    public boolean criteriaFiltered = false, langFiltered = false;

    /**
     * Criteria from the last screening broadcast. Null or empty values are left out of the search
     * string.
     */
    public String nationality, language, home, keyword;

    /**
     * typeId is stored in the arguments Bundle, which is kept when the fragment is re-created.
     * onAttach reads it back.
     */
    public static Frag_People newInstance(int typeId) {
        Frag_People fragment = new Frag_People();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 1 when the key is absent.
            typeId = bundle.getInt("typeId", 1);
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131493002;
    }

    @Override
    public void initView() {
        presenter = new PeoplePersenter(this);

        // Default language code from shared preferences. It is also sent as the filter value when
        // langFiltered is set.
        lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

        adapter = new PeopleAdapter(peopleList);
        refreshHelper = new RefreshController(refreshLayout, adapter);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter.setLocale(lang);
        //加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is raised before the request, and onError and onCodeError undo it on
                // failure.
                pageIndex++;
                // The same three-way choice as onRefresh, but with the advanced page number.
                if (langFiltered) {
                    presenter.loadPeopleList(1101, pageIndex + "", lang, langFiltered, criteriaFiltered, typeId);
                } else {
                    if (criteriaFiltered) {
                        // Non-empty criteria are joined by spaces and trimmed. For example,
                        // nationality "X", a null language, home "Y" and an empty keyword give "X
                        // Y".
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
                        presenter.loadPeopleList(1101, pageIndex + "", keys.trim(), langFiltered, criteriaFiltered, typeId);
                    } else {
                        // Unfiltered requests carry listType instead of filter values.
                        presenter.loadPeopleList(1101, pageIndex + "", listType, typeId);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemOnClickListener(new PeopleAdapter.ItemClickListener() {
            @Override
            public void OnItemOnClick(PeopleModel s, String code) {
                // Taps are ignored while isDrawerOpen() is true.
                if (isDrawerOpen()) return;
                Intent intent = new Intent(context, Ac_MineInformation.class);
                // Passes the person's uid as a string, plus the language code the adapter supplies
                // with the tap.
                intent.putExtra("taId", s.getUid() + "");
                intent.putExtra("lang", code);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Clears every filter and switches listType before reloading. For example, resetFilters(2)
     * fetches page one of an unfiltered list with listType 2.
     */
    public void resetFilters(int type) {
        nationality = null;
        language = null;
        home = null;
        keyword = null;
        criteriaFiltered = false;
        langFiltered = false;
        listType = type;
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

    @Override
    public void onError(int code) {
        super.onError(code);
        // View.post runs the UI updates on the main thread, whatever thread the presenter reports
        // from.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A failed first page only stops the spinner and keeps the old list. A failed
                // later page rolls pageIndex back, for example from 4 to 3, so the next load-more
                // asks for page 4 again.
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
            presenter.loadPeopleList(1101, pageIndex + "", lang, langFiltered, criteriaFiltered, typeId);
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
                presenter.loadPeopleList(1101, pageIndex + "", keys.trim(), langFiltered, criteriaFiltered, typeId);
            } else {
                presenter.loadPeopleList(1101, pageIndex + "", listType, typeId);
            }
        }
    }

    @Override
    public void onSuccess(int code, BaseListModel listModel) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // pageIndex picks the mode. Page 1 replaces the adapter data and keeps it in
                // peopleList, so initData will not reload it. Any later page appends its rows, or
                // ends load-more when the page is empty.
                if (pageIndex == 1) {
                    refreshHelper.stopRefresh();// 结束刷新
                    peopleList = listModel.getData();
                    adapter.setNewData(peopleList);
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
    public void initData() {
        // Only the screening action is registered, and it is removed in onDestroy. initData needs
        // refreshHelper, which initView creates.
        IntentFilter intent = new IntentFilter();
        intent.addAction("screening");
        context.registerReceiver(screeningReceiver, intent);
        // The first load runs only when no list is held yet, through the refresh controller that
        // has this fragment as its swipe listener.
        if (peopleList == null) refreshHelper.startRefresh();
    }

    @Override
    public void onSuccess(ArrayList list) {
    }

    @Override
    public void initListener() {
    }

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
                    // The adapter keeps its previous locale when no code was given.
                    if (!TextUtils.isEmpty(lang))
                        adapter.setLocale(lang);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered. The catch keeps onDestroy
        // from failing in that case.
        try {
            context.unregisterReceiver(screeningReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
