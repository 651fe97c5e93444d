/*
 * Shows a two-column, pull-to-refresh grid of exhibitions fetched through a presenter, and reacts
 * to app broadcasts that change the filters or ask for a reload. initView builds the adapter,
 * refresh controller and grid, then starts the first refresh. initData registers the broadcast
 * receiver, and onDestroy unregisters it. onRefresh resets pageNumber to 1 and asks the presenter
 * for data filtered by languageCode. The presenter answers through onSuccess, onError or
 * onCodeError, and each of these checks pageNumber to decide whether to replace the list or finish
 * a load-more step.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.R;
import com.solreto.headset.Friends.model.ExhibitionModel;
import com.solreto.headset.Friends.presenter.impl.ChoiceExhibitionPresenter;
import com.solreto.headset.Friends.ui.adapter.ChoiceExhibitionAdapter;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.ui.Ac_ChooseLang;

import core.shared.app.common.listener.PhotoItemListener;
import app.device.RefreshController;

import java.util.ArrayList;
import java.util.List;

public class Ac_ChoiceExhibition extends BaseActivityList implements PhotoItemListener {
    @BindView(R.id.title)
    public TextView mTitle;
    public ChoiceExhibitionAdapter adapter;

    public ChoiceExhibitionPresenter presenter;
    /**
     * Initial list given to the adapter; results then arrive through adapter.setNewData and
     * addData, not by editing this field.
     */
    public List<ExhibitionModel> exhibitions = new ArrayList<>();
    /**
     * Page to request; every result callback reads 1 as "first page, replace the list" and any
     * other value as "appended page".
     */
    public int pageNumber = 1;
    public boolean languageSet;
    public boolean languageEmpty;
    public String languageCode;
    public String nationality;
    public String language;
    public String home;
    public String keyword;
    /**
     * Handles two actions: "screening" copies the filter extras sent by the screening form and
     * restarts the refresh, while "refreshMeetList" reloads page one directly. Any missing extra
     * comes back null from getStringExtra.
     */
    public BroadcastReceiver screeningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "screening":
                    nationality = intent.getStringExtra("nationality");
                    language = intent.getStringExtra("language");
                    languageCode = intent.getStringExtra("lang");
                    home = intent.getStringExtra("home");
                    keyword = intent.getStringExtra("keyword");
                    // A null or empty "lang" extra counts as no language, so languageSet and
                    // languageEmpty always end up with opposite values.
                    if (!TextUtils.isEmpty(languageCode)) {
                        languageSet = true;
                        languageEmpty = false;
                    } else {
                        languageSet = false;
                        languageEmpty = true;
                    }
                    // Restarts through the refresh controller, unlike the "refreshMeetList" case,
                    // which calls onRefresh directly.
                    customRefreshHelper.startRefresh();
                    break;
                case "refreshMeetList":
                    onRefresh();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(View view, int position, Object item) {

    }

    @Override
    public int getContentViewId(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_choice_exhibition;
    }


    @Override
    public void initView() {
        mTitle.setText(getString(R.string.conference_screening));
        presenter = new ChoiceExhibitionPresenter(this);
        // The initial language code is read from shared preferences with the keys "askSpName" and
        // "defaultLanguage"; a later "screening" broadcast can overwrite it.
        languageCode = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        adapter = new ChoiceExhibitionAdapter(exhibitions, this);
        // The controller takes both the refresh layout and the adapter, so the adapter must be
        // built first. Load-more is switched off below, leaving pull-to-refresh as the only fetch
        // trigger.
        customRefreshHelper = new RefreshController(layRefresh, adapter);
        customRefreshHelper.setOnSwipeRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing in SpaceItemDecoration assumes the two spans set on the line above.
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        customRefreshHelper.setRefreshEnabled(true);
        customRefreshHelper.setLoadMoreEnabled(false);
        customRefreshHelper.startRefresh();
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.back, R.id.chooseLangView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chooseLangView:
                // Both branches open the same language picker with request code 100. When no code
                // is held, the stored default is read again first, so the picker gets that value
                // instead of an empty one.
                if (!TextUtils.isEmpty(languageCode)) {
                    startActivityForResult(new Intent(mContext, Ac_ChooseLang.class).putExtra("isBroadcast", true).putExtra("des", getResString(R.string.broadcast_desc)).putExtra("locCode", languageCode), 100);
                } else {
                    languageCode = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
                    startActivityForResult(new Intent(mContext, Ac_ChooseLang.class).putExtra("isBroadcast", true).putExtra("des", getResString(R.string.broadcast_desc)).putExtra("locCode", languageCode), 100);
                }
                break;
        }
    }

    @Override
    public void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("screening");
        intentFilter.addAction("refreshMeetList");
        // Registered on mContext and paired with the unregister in onDestroy.
        mContext.registerReceiver(screeningReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is guarded; it runs before super.onDestroy.
        try {
            mContext.unregisterReceiver(screeningReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so onSuccess replaces the list instead of appending. loadMoreComplete clears
        // any pending load-more state, and the page goes out as a string, e.g. "1".
        pageNumber = 1;
        adapter.getLoadMoreModule().loadMoreComplete();
        presenter.loadData(11012, "" + pageNumber, languageCode);
    }


    @Override
    public void onSuccess(int requestCode, BaseListModel model) {
        super.onSuccess(requestCode, model);
        // Posted to recyclerView so the adapter changes on the thread that owns the view. On page
        // 1 the spinner stops, the data is replaced and load-more is marked ended.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageNumber == 1) {
                    customRefreshHelper.stopRefresh();
                    ArrayList data = model.getData();
                    adapter.setNewData(data);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    // A later page with zero rows only ends loading; otherwise its rows are
                    // appended and loading is then marked ended as well.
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

    @Override
    public void onError(int requestCode) {
        super.onError(requestCode);
        // Failures only clear the progress state for the current page: page 1 stops the pull
        // spinner, any other page finishes the load-more step. The rows already shown stay.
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
    public void onCodeError(int codeError) {
        // Same page-based cleanup as onError.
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

    /**
     * Spacing for the two-column grid: every cell gets 40dp on top, even layout positions (left
     * column) get 20dp on the left, and odd ones (right column) get 20dp on the right. For
     * example, position 5 gives 5 % 2 = 1, so it is a right-column cell with a right inset. dip2px
     * converts dp to pixels for this activity.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = DisplayUtil.dip2px(Ac_ChoiceExhibition.this, 40);
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = DisplayUtil.dip2px(Ac_ChoiceExhibition.this, 20);
            }
            if (parent.getChildLayoutPosition(view) % 2 == 1) {
                outRect.right = DisplayUtil.dip2px(Ac_ChoiceExhibition.this, 20);
            }
        }
    }
}
