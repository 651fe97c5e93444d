/*
 * Shows a paged, pull-to-refresh list of meet entries from MeetPersenter, requesting noyetdate
 * when mode is 1 and mypostall when mode is 2. pageNum links requests to callbacks. Refresh sets
 * it to 1 so the result replaces the list, and load-more raises it first so the result is
 * appended. Failures on later pages step it back. A broadcast receiver, registered in initView and
 * unregistered in onDestroy, reloads the list from page 1 whenever a refreshMeetDel broadcast
 * arrives.
 */
package com.solreto.headset.Friends.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.Friends.ui.adapter.ManagerMeetAdapter;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;

import app.shared.base.friends.view.MeetView;
import app.device.RefreshController;

import java.util.ArrayList;

public class Frag_Manager_Meet extends BaseFragmentList implements MeetView, SwipeRefreshLayout.OnRefreshListener {
    public RefreshController refreshHelper;
    public ManagerMeetAdapter adapter;
    /**
     * Page of the latest request; the callbacks use it to choose between replacing and appending.
     */
    public int pageNum=1;
    /**
     * Values other than 1 and 2 send no request on refresh or load-more.
     */
    public int mode=1;
    public MeetPersenter presenter;
    public ArrayList<MeetModel> meets;
    public String language;

    /** The system re-creates the page after a restart through this; mode comes back from the arguments. */
    public Frag_Manager_Meet() {
    }

    public Frag_Manager_Meet(int mode) {
        this.mode = mode;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131493002;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // After re-creation the field is back at 1, so the bundle holds the value that counts.
            mode = getArguments().getInt("mode", mode);
        }
        presenter=new MeetPersenter(this);
        language = SharedPreferencesUtil.getString("askSpName","defaultLanguage");
        adapter = new ManagerMeetAdapter(meets);
        refreshHelper = new RefreshController(refreshLayout, adapter);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter.setLanguage(language);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, reaching the end requests page 2; if that fails,
                // pageNum drops back to 1 and the next scroll asks for page 2 again.
                pageNum++;
                if(mode==1){
                    presenter.noyetdate(1101,pageNum+"");
                }else if(mode==2){
                    presenter.mypostall(1101,pageNum+"");
                }
            }
        });
        recyclerView.setAdapter(adapter);
        //注册广播后要在相应位置记得销毁广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMeetDel");
        // Registered on context, so broadcasts arrive even while this page is off screen, until
        // onDestroy unregisters it.
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void lazyLoad() {
        // Only the first visible load triggers a fetch; after that the list is kept.
        if(meets==null){
            refreshHelper.startRefresh();
        }
    }

    @Override
    public void onSuccess(ArrayList data) {
    }

    @Override
    public void onSuccess(int type, BaseListModel model) {
        // Posting to the list view runs the update on the main thread.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(pageNum==1) {
                    refreshHelper.stopRefresh();
                    meets = model.getData();
                    adapter.setNewData(meets);
                }else{
                    refreshHelper.stopRefresh();
                    // An empty later page ends load-more; a non-empty one is appended after the
                    // previous pages.
                    if(model.getData().size()==0){
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(model.getData());
                    }
                }
            }
        });
    }

    @Override
    public void onError(int type) {
        super.onError(type);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A failed first page only stops the spinner; a failed later page undoes the
                // increment made by load-more.
                if(pageNum==1) {
                    refreshHelper.stopRefresh();
                }else {
                    pageNum--;
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });

    }

    @Override
    public void onCodeError(int code) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(pageNum==1) {
                    refreshHelper.stopRefresh();
                }else {
                    pageNum--;
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onRefresh() {
        pageNum=1;
        if(mode==1){
            presenter.noyetdate(1101,pageNum+"");
        }else if(mode==2){
            presenter.mypostall(1101,pageNum+"");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消广播注册
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, as when initView never ran; the catch lets destruction continue in that
            // case.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Created as a field initializer, so the same instance exists before initView registers it and
     * is the one onDestroy unregisters.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refreshMeetDel broadcast goes through onRefresh, which resets to page 1 so the
            // list is replaced by a fresh first page.
            switch (action) {
                case "refreshMeetDel"://這裡是廣播中的action 自定義即可
                    //刷新
                    //執行相應的操作
                    onRefresh();
                    break;
            }

        }
    };
}
