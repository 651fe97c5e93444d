/*
 * Lists meetups that match a search keyword, with pull to refresh and paged load more, in the same
 * way as the people search list. A refresh requests page 1 through the presenter; results and
 * errors are posted to the list view to replace data, append a page, or roll page back. A
 * broadcast receiver registered in initData and removed in onDestroy takes filter values and
 * refresh requests from elsewhere in the app. Clicking an item opens a detail screen that depends
 * on whether the meetup belongs to the logged-in user.
 */
package com.solreto.headset.Friends.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shared.base.friends.view.MeetView;
import app.device.RefreshController;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.Friends.ui.adapter.MeetAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.login.model.LoginModel;

import java.util.ArrayList;

public class Frag_Search_Meet extends BaseFragmentList implements MeetView, SwipeRefreshLayout.OnRefreshListener {

    public RefreshController refreshHelper;
    public MeetAdapter meetAdapter;
    public ArrayList<MeetModel> meetList;
    /**
     * Page last requested: 1 replaces the list, and higher values are appended by onSuccess.
     */
    public int page = 1;
    public String langFilter;
    /**
     * Set by the screening broadcast from whether the lang extra is empty; the two flags are
     * always opposites.
     */
    public boolean filterActive, filterCleared;
    public MeetPersenter presenter;
    /**
     * Filter extras copied from the screening broadcast.
     */
    public String nationality, languageFilter, homeFilter, keywordFilter;
    /**
     * Keyword sent with every request; empty means onRefresh requests nothing.
     */
    public String searchKeyword;

    /**
     * Reads the stored login object from preferences and casts it; returns null when nothing is
     * stored.
     */
    public LoginModel getLoginModel() {
        Object object = SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "askLoginModel");
        if (object != null) {
            LoginModel model = (LoginModel) object;
            return model;
        }
        return null;
    }

    @Override
    public void initView() {
        // Created here, before initData triggers the first refresh, so the presenter exists for
        // every request.
        presenter = new MeetPersenter(this);
        langFilter = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");

        meetAdapter = new MeetAdapter(meetList);
        refreshHelper = new RefreshController(refreshLayout, meetAdapter);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        meetAdapter.setLanguage(langFilter);
        meetAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page goes up before the request and is stepped back by onCodeError or onError if
                // it fails.
                page++;
                presenter.loadFilterMeetList(1101, page + "", searchKeyword);
            }
        });
        recyclerView.setAdapter(meetAdapter);
        meetAdapter.setOnItemOnClickListener(new MeetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeetModel item) {
                Intent intent = new Intent(context, Ac_MeetDetails.class);
                // The user's own meetups open Ac_MyMeetDetails and all others open Ac_MeetDetails;
                // without a stored login the generic screen is used.
                if (getLoginModel() != null && item.getUserId() == getLoginModel().getUid()) {
                    intent = new Intent(context, Ac_MyMeetDetails.class);
                }
                // The date id is passed as a string.
                intent.putExtra("dateId", item.getDateId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.bs_home_three;
    }

    @Override
    public void onSuccess(ArrayList data) {

    }

    @Override
    public void onSuccess(int reqCode, BaseListModel listModel) {
        // Posted to the list view so that adapter updates run on the UI thread.
        Frag_Search_Meet.this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the list; on later pages an empty result ends load more, while
                // any data is appended and load more is reopened.
                if (page == 1) {
                    refreshHelper.stopRefresh();
                    meetList = listModel.getData();
                    meetAdapter.setNewData(meetList);
                } else {
                    refreshHelper.stopRefresh();
                    if (listModel.getData().size() == 0) {
                        meetAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        meetAdapter.getLoadMoreModule().loadMoreComplete();
                        meetAdapter.addData(listModel.getData());
                    }
                }
            }
        });
    }

    /**
     * 加载失败
     */
    @Override
    public void onCodeError(int errCode) {
        Frag_Search_Meet.this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A failed first page only stops the refresh; a failed later page lowers page so
                // the next load more asks for the same page again.
                if (page == 1) {
                    refreshHelper.stopRefresh();
                } else {
                    page--;
                    meetAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, for example when
        // initData did not run; the exception is caught and printed.
        try {
            context.unregisterReceiver(filterReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int errCode) {
        // Base error handling first, then the same page rollback as onCodeError.
        super.onError(errCode);
        Frag_Search_Meet.this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    refreshHelper.stopRefresh();
                } else {
                    page--;
                    meetAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    public BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "screening"://筛选
                    nationality = intent.getStringExtra("nationality");
                    languageFilter = intent.getStringExtra("language");
                    langFilter = intent.getStringExtra("lang");
                    homeFilter = intent.getStringExtra("home");
                    keywordFilter = intent.getStringExtra("keyword");
                    // An empty lang extra marks the filter as cleared; for example "en" sets
                    // filterActive true and filterCleared false.
                    if (!TextUtils.isEmpty(langFilter)) {
                        filterActive = true;
                        filterCleared = false;
                    } else {
                        filterActive = false;
                        filterCleared = true;
                    }
                    refreshHelper.startRefresh();
                    // The adapter keeps its previous language when the broadcast has no lang, even
                    // though langFilter has been cleared.
                    if (!TextUtils.isEmpty(langFilter)) {
                        meetAdapter.setLanguage(langFilter);
                    }


                    break;
                case "refreshMeetList":
                    // Calls onRefresh directly, so page resets and a request is made only if
                    // searchKeyword is set.
                    onRefresh();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        page = 1;
        // Without a keyword only the refresh indicator is stopped.
        if (!TextUtils.isEmpty(searchKeyword)) {
            presenter.loadFilterMeetList(1101, page + "", searchKeyword);
        } else {
            refreshHelper.stopRefresh();
        }
    }

    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        // The host Ac_Search provides the initial keyword; applyKeyword in Frag_SearchContent can
        // replace it later.
        if (activity != null && activity instanceof Ac_Search) {
            searchKeyword = ((Ac_Search) activity).getSearchText();
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("screening");
        intentFilter.addAction("refreshMeetList");
        // Registered on the fragment's context and unregistered in onDestroy.
        context.registerReceiver(filterReceiver, intentFilter);

        // A list kept from an earlier load is not fetched again automatically.
        if (meetList == null) {
            refreshHelper.startRefresh();
        }
    }

    @Override
    public void initListener() {

    }
}
