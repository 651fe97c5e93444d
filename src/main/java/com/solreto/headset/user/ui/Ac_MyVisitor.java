/*
 * Shows the user's visitors as a paged list with pull-to-refresh and load-more. initView builds
 * the presenter, the backing list and the adapter, and hooks the adapter's load-more to a request
 * for the next page. onRefresh resets the page counter to 1 and asks for page 1. onSuccess then
 * uses that shared counter to decide whether the reply replaces the list or is appended to it.
 */
package com.solreto.headset.user.ui;

import android.os.Bundle;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.impl.DynamicPersenter;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.user.adapter.VisitorAdapter;

import lib.app.core.friends.view.RefreshListView;
import app.upload.DialogParams;

import java.util.ArrayList;

/**
 * @Description: 我的访客
 */
public class Ac_MyVisitor extends BaseActivityList implements RefreshListView {
    public DynamicPersenter presenter;
    /**
     * Page last requested. onRefresh sets it to 1 and load-more pre-increments it, so onSuccess
     * can tell a first page from a later one.
     */
    public int page;
    public ArrayList<PeopleModel> visitList;
    public VisitorAdapter adapter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_my_visitor;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getString(R.string.title_visitors)));
        presenter = new DynamicPersenter(this);
        visitList = new ArrayList<>();
        adapter = new VisitorAdapter(visitList);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment happens before the call, so after a refresh (page 1) the next
                // load-more asks for page 2.
                presenter.getMyVisitor(1, ++page);
            }
        });
        adapter.setLanguage(SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        initList(adapter);
    }


    @Override
    public void onRefresh() {
        page = 1;
        presenter.getMyVisitor(1, 1);
    }

    @Override
    public void onSuccess(int tag, final BaseListModel listModel) {
        super.onSuccess(tag, listModel);
        // The result is handled in a runnable queued on the RecyclerView, which runs it on the UI
        // thread where the adapter and the refresh helper are changed.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A first page stops the refresh spinner and replaces the whole list, dropping
                // anything appended earlier.
                if (page == 1) {
                    customRefreshHelper.stopRefresh();
                    visitList = listModel.getData();
                    adapter.setNewData(visitList);
                } else {
                    // An empty later page calls loadMoreEnd so no further pages are requested; a
                    // non-empty page finishes the load-more and appends its rows.
                    if (listModel.getData().size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(listModel.getData());
                    }
                }
            }
        });
    }
}
