/*
 * Shows the user's collected meet entries one page at a time. onRefresh loads page 1, and the
 * adapter's load-more callback asks the presenter for the next page. onSuccess then either
 * replaces the list or appends to it, or ends paging when a page comes back empty. pageIndex is
 * the shared state: it is advanced before each request, and onSuccess reads it to tell a first
 * page from a later one.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.Friends.ui.adapter.MyMeetCollectionAdapter;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;

import app.upload.DialogParams;
import app.shared.base.friends.view.MeetView;

import java.util.ArrayList;

/**
 * 我收藏的约聊页面
 */
public class Ac_MyMeetCollection extends BaseActivityList implements MeetView {
    /**
     * Set to 1 by onRefresh and pre-incremented by every load-more, so the first load-more
     * requests page "2".
     */
    public int pageIndex;//页码
    public MeetPersenter presenter;
    public ArrayList<MeetModel> meets;//我收藏的约聊数据
    public MyMeetCollectionAdapter adapter;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_my_meet_collection;
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getString(R.string.my_meet_collection)));
        presenter = new MeetPersenter(this);
        meets = new ArrayList<>();
        adapter = new MyMeetCollectionAdapter(meets);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes to the presenter as a string.
                presenter.mylike(1, nextPage() + "");
            }
        });
        adapter.setLanguage(SharedPreferencesUtil.getString("askSpName", "defaultLanguage"));
        initList(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess take the replace branch.
        pageIndex = 1;
        presenter.mylike(1, pageIndex + "");
    }

    //下一页
    private int nextPage() {
        // Pre-increment returns the new value, so 1 becomes 2 and 2 is requested.
        return ++pageIndex;
    }

    @Override
    public void onSuccess(int type, BaseListModel model) {
        super.onSuccess(type, model);

        // Posted to recyclerView so the adapter changes run on the UI thread's message queue.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Both branches stop the refresh indicator; only page 1 replaces the data.
                if (pageIndex == 1) {
                    customRefreshHelper.stopRefresh();
                    // meets is pointed at the model's list, and that list is handed to the adapter
                    // as its new data.
                    meets = (ArrayList<MeetModel>) model.getData();
                    adapter.setNewData(meets);
                } else {
                    customRefreshHelper.stopRefresh();
                    // For example, if page 3 returns 0 items, loadMoreEnd stops further paging; a
                    // non-empty page is appended and load-more re-arms.
                    if (model.getData().size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(model.getData());
                    }
                }
            }
        });

    }
}
