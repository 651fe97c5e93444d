/*
 * Base for screens showing one list with pull-to-refresh. ButterKnife binds rvData and
 * lay_refresh, and initList attaches the adapter. It then wraps both in a RefreshController that
 * routes swipes to onRefresh and starts the first refresh; subclasses override onRefresh to load.
 * onFinish2 is emptied, so request starts do not open BaseActivity's loading dialog, and the list
 * callbacks pass on to BaseActivity's routing.
 */
package com.solreto.headset.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.model.BaseListModel;

import app.device.RefreshController;
import app.mvp.base.ListApiCallback;

import java.util.ArrayList;

/**
 * 带列表的Activity
 */
public abstract class BaseActivityList extends BaseActivity implements ListApiCallback, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvData)
    public RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    public SwipeRefreshLayout layRefresh;

    /**
     * Made by initList; older list screens finish their refresh through it.
     */
    public RefreshController customRefreshHelper;

    /**
     * Older list screens hand their adapter here: a vertical list on rvData, pull-to-refresh on
     * lay_refresh calling onRefresh, and a first refresh started at once.
     */
    public void initList(BaseQuickAdapter adapter) {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        customRefreshHelper = new RefreshController(layRefresh, adapter);
        customRefreshHelper.setOnSwipeRefreshListener(this);
        customRefreshHelper.startRefresh();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onListLoaded(ArrayList dataList) {
        super.onListLoaded(dataList);
    }

    @Override
    public void onListSuccess(int optype, BaseListModel data) {
        super.onListSuccess(optype, data);
    }

    @Override
    public void onListEmpty(int optype) {
        super.onListEmpty(optype);
    }

}
