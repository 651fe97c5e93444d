/*
 * Base for list pages: once the view exists it looks up the RecyclerView and the refresh layout by
 * id, then calls initView, initListener and initData in that order. Each of these is empty here
 * for subclasses to fill. The host Context is kept from onAttach, and onFirstUserVisible simply
 * forwards to lazyLoad.
 */
package com.solreto.headset.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solreto.headset.R;

import app.mvp.base.ListApiCallback;

/**
 * 带列表的Fragment
 * The layout holds rvData and, for pull-to-refresh, lay_refresh. Once the view exists initView
 * and then initData run; lazyLoad runs the first time the page is shown.
 */
public abstract class BaseFragmentList extends BaseFragment implements ListApiCallback {

    public RecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Older fragments' name for refreshLayout (the same view).
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The host, as mContext.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onViewCreated runs, so the init hooks can already use it.
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null when the layout lacks the id, so a subclass whose layout has
        // no rvData or lay_refresh sees null in these fields.
        recyclerView = view.findViewById(R.id.rvData);
        refreshLayout = view.findViewById(R.id.lay_refresh);
        swipeRefreshLayout = refreshLayout;
        // Views are found before initView, and listeners are wired before initData, so data loaded
        // in initData lands in views that are already set up.
        initView();
        initListener();
        initData();
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    public void onFirstUserVisible() {
        lazyLoad();
    }

    /**
     * 第一次可见时加载
     */
    public void lazyLoad() {
    }

    public void onNoMoreData() {
    }
}
