/*
 * Shows a two-column grid of cities loaded through ChoiceCityPresenter and reloads it on pull-down
 * or when a filter broadcast arrives. initView builds the presenter, adapter and refresh
 * controller, then starts a refresh. onRefresh requests page 1 with the current locCode, and
 * onSuccess, onError and onCodeError settle the refresh or load-more state on the main thread. A
 * receiver registered in initData and unregistered in onDestroy updates the filter fields and
 * reloads. Nothing in this class raises pageNumber above 1.
 */
package com.solreto.headset.Friends.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.R;
import com.solreto.headset.Friends.model.ChoiceCityModel;
import com.solreto.headset.Friends.presenter.impl.ChoiceCityPresenter;
import com.solreto.headset.Friends.ui.adapter.ChoiceCityAdapter;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.ui.Ac_ChooseLang;

import core.shared.app.common.listener.PhotoItemListener;
import app.device.RefreshController;

import java.util.ArrayList;
import java.util.List;

public class Ac_ChoiceCity extends BaseActivityList implements PhotoItemListener {
    public ChoiceCityPresenter presenter;
    public List<ChoiceCityModel> cities = new ArrayList<>();
    public ChoiceCityAdapter adapter;
    @BindView(R.id.title)
    public TextView mTitle;
    /**
     * locCode is the language code sent with each load. It starts as the stored preference and is
     * replaced by the "lang" extra of a screening broadcast.
     */
    public String locCode;
    public int pageNumber = 1;
    /**
     * Set together by the screening broadcast, always to opposite values.
     */
    public boolean languageSet,languageEmpty;

    @Override
    public void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("screening");
        intentFilter.addAction("refreshMeetList");
        // The receiver is unregistered in onDestroy; leaving it registered would leak it past the
        // activity.
        mContext.registerReceiver(screeningReceiver, intentFilter);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.activity_filter;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.service_value));
        presenter = new ChoiceCityPresenter(this);
        // locCode is set before startRefresh below, so the first request carries the saved
        // language.
        locCode = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        adapter = new ChoiceCityAdapter(cities, this);
        customRefreshHelper = new RefreshController(layRefresh, adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.addItemDecoration(new SpaceItemDecoration());

        customRefreshHelper.setOnSwipeRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        customRefreshHelper.setRefreshEnabled(true);
        customRefreshHelper.setLoadMoreEnabled(false);
        customRefreshHelper.startRefresh();
        recyclerView.setAdapter(adapter);
    }

    // Two-column grid spacing: top gap on every item, outer gap on the left and right column.
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DisplayUtil.dip2px(Ac_ChoiceCity.this,40);

            // With the default one span per item, even positions 0, 2, 4 fall in the left column
            // and get a left gap, while odd positions fall in the right column and get a right
            // gap.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = DisplayUtil.dip2px(Ac_ChoiceCity.this,20);
            }
            if (parent.getChildLayoutPosition(view) % 2 == 1) {
                outRect.right = DisplayUtil.dip2px(Ac_ChoiceCity.this,20);
            }
        }
    }

    @OnClick({R.id.et_lang, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_lang:
                // If a screening broadcast without "lang" cleared locCode, it is reloaded from
                // preferences before the language picker opens. Both branches launch the picker
                // with request code 100.
                if (!TextUtils.isEmpty(locCode)) {
                    startActivityForResult(new Intent(mContext, Ac_ChooseLang.class).putExtra("isBroadcast",true).putExtra("des",getResString(R.string.select_language_hint)).putExtra("locCode", locCode), 100);
                } else {
                    locCode = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
                    startActivityForResult(new Intent(mContext, Ac_ChooseLang.class).putExtra("isBroadcast",true).putExtra("des",getResString(R.string.select_language_hint)).putExtra("locCode", locCode), 100);
                }
                break;
        }
    }

    public BroadcastReceiver screeningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter from initData admits only these two actions, so action holds one of them.
            switch (action) {
                case "screening":
                    nationality = intent.getStringExtra("nationality");
                    language = intent.getStringExtra("language");
                    locCode = intent.getStringExtra("lang");
                    home = intent.getStringExtra("home");
                    keyword = intent.getStringExtra("keyword");
                    // For example, a screening intent with an empty "lang" sets languageSet false
                    // and languageEmpty true, and leaves locCode empty for the next onRefresh to
                    // send.
                    if (!TextUtils.isEmpty(locCode)){
                        languageSet = true;
                        languageEmpty = false;
                    }else {
                        languageSet = false;
                        languageEmpty = true;
                    }
                    customRefreshHelper.startRefresh();
                    break;
                case "refreshMeetList":
                    onRefresh();
                    break;
            }
        }
    };

    public String nationality;
    public String language;
    public String home;
    public String keyword;

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // Catching it lets super.onDestroy still run.
        try {
            mContext.unregisterReceiver(screeningReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int requestId, Object data) {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the result callbacks take the first-page branch, which
        // replaces the list rather than appending to it.
        pageNumber = 1;
        adapter.getLoadMoreModule().loadMoreComplete();
        presenter.loadData(11011, "" + pageNumber, locCode);
    }

    @Override
    public void onError(int requestId) {
        super.onError(requestId);
        // Posting to recyclerView runs the update on the main thread, where view and adapter
        // changes must happen.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // page 1 means a pull-to-refresh is in progress; later pages mean a load-more
                // footer is showing.
                if (pageNumber == 1) {
                    customRefreshHelper.stopRefresh();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onCodeError(int requestId) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageNumber == 1) {
                    customRefreshHelper.stopRefresh();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onSuccess(int requestId, BaseListModel model) {
        super.onSuccess(requestId, model);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The first page replaces the adapter data and ends load-more. Later pages are
                // appended when non-empty, and load-more is ended either way.
                if (pageNumber == 1) {
                    customRefreshHelper.stopRefresh();
                    ArrayList data = model.getData();
                    adapter.setNewData(data);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    if (model.getData().size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(model.getData());
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                }
            }
        });
    }


}
