package com.solreto.headset.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solreto.headset.R;
import com.solreto.headset.core.model.BaseListModel;

import app.mvp.base.ListApiCallback;

import java.util.ArrayList;

/**
 * 带列表的Activity
 */
public abstract class BaseActivityList extends BaseActivity implements ListApiCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The layout must contain rvData and lay_refresh, or binding throws in onCreate.
     */
    @BindView(R.id.rvData)
    public RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    public SwipeRefreshLayout layRefresh;

    /**
     * Left empty so list screens do not show the loading dialog that the base class opens here.
     */
    @Override
    public void onFinish2() {

    }

    @Override
    public void onListLoaded(ArrayList dataList) {

    }

    @Override
    public void onListSuccess(int optype, BaseListModel data) {

    }

    @Override
    public void onListEmpty(int optype) {

    }

}
