/*
 * Shows a paged, pull-to-refresh list of posts and lets the user like or unlike each one. initView
 * builds the presenter, adapter and refresh controller. A refresh or a load-more asks the
 * presenter for request 1102, choosing the keyword search, the language-filtered list or the plain
 * list. Results come back through the onSuccess overloads: 1102 replaces or appends list data,
 * while 1103, 1104 and 1105 patch one post in place. A broadcast receiver registered in initView
 * and unregistered in onDestroy lets other screens trigger a refresh or a language filter.
 */
package com.solreto.headset.Friends.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.app.core.friends.view.RefreshListView;
import app.ui.listener.OnPositionClickListener;
import app.device.RefreshController;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.model.ReplyModel;
import com.solreto.headset.Friends.presenter.impl.DynamicPersenter;
import com.solreto.headset.Friends.ui.adapter.DynamicAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import java.util.ArrayList;

/**
 * Serves as both the swipe-refresh listener and the view the presenter reports to, so every
 * request result and error arrives in the callbacks below.
 */
public class Frag_Dynamic extends BaseFragmentList implements RefreshListView,
        SwipeRefreshLayout.OnRefreshListener {
    public DynamicPersenter                 presenter;//功能模块
    /**
     * Null until the first page arrives, which is what lazyLoad checks. The like and remark
     * handlers index into it by adapter position.
     */
    public ArrayList<DynamicModel>           dynamics;
    public DynamicAdapter adapter;
    public RefreshController                   refresher;
    public String                          language;
    public Boolean                         fromSearch = false;
    public String                          keyword;
    /**
     * Passed unchanged to every list request, and stays 1 unless the int constructor is used.
     */
    public int                             pageType = 1;
    /**
     * One-based page counter. onRefresh resets it and load-more raises it before requesting. The
     * 1102 handler reads it to choose between replacing and appending, so after two load-mores it
     * is 3 and page 3 is appended.
     */
    public int                             pageIndex = 1;
    public int clickedPosition = -1;

    public OnPositionClickListener optinClickListener= new OnPositionClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            switch (v.getId()){
                case R.id.tv_like:
                    // The post counts as liked when any entry in its like list carries the
                    // logged-in uid. With no login model it stays false, so a like request is
                    // sent.
                    boolean upvoted = false;

                    if(presenter.getLoginModel()!=null) {
                        int uid = presenter.getLoginModel().getUid();
                        for (DynamicModel.BizPostlogOptinsBean data : dynamics.get(position).getBizPostlogOptins()) {
                            if (uid == data.getUserId()) {
                                upvoted = true;
                            }
                        }
                    }
                    // Saved before the request because the success callback receives only the
                    // request code. The 1103 and 1104 branches read this index back.
                    clickedPosition = position;
                    if(upvoted){
                        presenter.dynamicUnOptin(1104, ""+dynamics.get(position).getPostlogId());
                    }else {
                        presenter.dynamicOptin(1103, ""+dynamics.get(position).getPostlogId());
                    }
                    break;
            }
        }
    };
    /**
     * Read only by the 1105 branch, so both must hold a valid post index and the reply text before
     * that request succeeds.
     */
    public int remarkPosition = -1;
    public String remark = null;
    /**
     * Set only when a screening broadcast brings a non-empty language. After that, refresh and
     * load-more send the language with the request.
     */
    public boolean filtered = false;


    public Frag_Dynamic(){}


    public Frag_Dynamic(int pageType){
        this.pageType = pageType;
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131493002;
    }

    public String getLanguage(){return this.language;}

    /**
     * refresher exists only after initView, so the isAdded check skips the refresh on a detached
     * fragment. The keyword is used only when fromSearch is true.
     */
    public void setKeyword(String keyword) {
        if(isAdded()) {
            this.keyword = keyword;

            refresher.startRefresh();
        }
    }

    //刷新广播接收者
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取广播事件
            String str_action = intent.getAction();

            switch(str_action){
                case "refreshDynamic":
                   // ✨执行刷新操作✨
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            //调用刷新数据
                            refresher.startRefresh();
                        }
                    });
                    break;
                case "screening":
                    //获取传递的 Intent 中的数据
                    language = intent.getStringExtra("lang");
                    //数据筛选
                    adapter.setLanguage(language);
                    if(!TextUtils.isEmpty(language)){
                        filtered = true;
                        refresher.startRefresh();
                    }

                default:
                    break;
            }

        }
    };

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Search mode comes from the arguments, and without them it stays false.
            fromSearch = getArguments().getBoolean("fromSearch", false);
        }

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof Ac_Search) {
            // Inside Ac_Search, the current search text becomes the initial keyword.
            keyword = ((Ac_Search)activity).getSearchText();
        }

        // Starting language read from shared preferences. The adapter uses it, and list requests
        // use it once filtered is true.
        language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        presenter = new DynamicPersenter(this);
        // dynamics is still null here. The first successful page supplies the real list through
        // setNewData.
        adapter = new DynamicAdapter(dynamics);
        adapter.setShowRemarks(false);
        adapter.setContext(context);
        adapter.setLanguage(language);
        adapter.setClickListener(optinClickListener);
        adapter.setSession(presenter);

        refresher=new RefreshController(refreshLayout, adapter);
        refresher.setRefreshEnabled(true);
        refresher.setOnSwipeRefreshListener(this);
        refresher.setLoadMoreEnabled(true);

        // 第二个参数对应的是布局方向，第三个参数是是否反向布局
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter.setSelectedIndex(10);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2.
                pageIndex++;
                if(fromSearch) {
                    presenter.getFilterDynamicList(1102, pageIndex, keyword, pageType);
                } else {
                    if(filtered){
                        presenter.getDynamicList(1102, pageIndex,language, pageType);
                    } else {
                        presenter.getDynamicList(1102, pageIndex, pageType);
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // 注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshDynamic");
        intentFilter.addAction("screening");
        // Registered on the context, so it must be unregistered in onDestroy to avoid leaking this
        // fragment.
        context.registerReceiver(refreshReceiver, intentFilter);

    }

    @Override
    public void onSuccess(ArrayList list) {

    }

    @Override
    public void onCodeError(int requestCode) {
        // Stops the spinner on any failed request, including like requests, so the list never
        // stays stuck refreshing.
        refresher.stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消注册广播接收者
        try {
            // Android throws IllegalArgumentException if the receiver was never registered, for
            // example when initView did not run. It is caught here so destruction continues.
            context.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int requestCode) {
        super.onError(requestCode);
        refresher.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, and the 1102 handler then replaces the whole
        // list.
        pageIndex= 1;
        if(fromSearch) {
            presenter.getFilterDynamicList(1102, pageIndex,keyword, pageType);
        } else {
            if (filtered) {
                presenter.getDynamicList(1102, pageIndex, language, pageType);
            } else {
                presenter.getDynamicList(1102, pageIndex, pageType);
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseListModel result) {
        switch(requestCode){
            case 1102:
                // Posted to the RecyclerView so the adapter is changed on its UI thread.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pageIndex == 1) {
                            refresher.stopRefresh();
                            // Rebinds dynamics to the returned list, so later like and remark
                            // handlers index the same data the adapter shows.
                            dynamics = result.getData();
                            adapter.setNewData(dynamics);
                        } else {
                            refresher.stopRefresh();
                            // An empty page marks the end of loading. A non-empty page is appended
                            // and load-more is re-armed.
                            if (result.getData().size() == 0) {    //已经无数据了
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                            }
                            else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                                adapter.addData(result.getData());
                            }

                        }

                    }
                });

                break;
        }
    }

    @Override
    public void lazyLoad() {
        // Loads only the first time the page becomes visible. Later visits keep the list already
        // shown.
        if(dynamics==null) {
            refresher.startRefresh();
        }
    }

    @Override
    public void onCodeError(int requestCode, String error, int status) {
        super.onCodeError(requestCode, error, status);

        refresher.stopRefresh();
    }

    @Override
    public void onSuccess(BaseModel result, int requestCode) {
        super.onSuccess(result, requestCode);
        //点赞的逻辑
        switch(requestCode) {
            case 1103:
                // Mirrors the like locally without reloading. A record holding only the user id is
                // added and the count goes up by one, so 4 likes become 5.
                DynamicModel dynOptin = dynamics.get(clickedPosition);
                ArrayList<DynamicModel.BizPostlogOptinsBean> optins = dynOptin.getBizPostlogOptins();
                DynamicModel.BizPostlogOptinsBean gData = new DynamicModel.BizPostlogOptinsBean();
                gData.setUserId(presenter.getLoginModel().getUid());
                optins.add(gData);

                dynOptin.setBizPostlogOptins(optins);
                dynOptin.setPostlogOptinCount(dynOptin.getPostlogOptinCount() + 1);
                adapter.setData(clickedPosition, dynOptin);
                break;
            case 1104:
                DynamicModel dynUnOptin = dynamics.get(clickedPosition);
                ArrayList<DynamicModel.BizPostlogOptinsBean> unOptins = dynUnOptin.getBizPostlogOptins();

                // Finds the last entry with the user's uid. The count is lowered by one whether or
                // not an entry was found, so 5 becomes 4.
                int removeIndex = -1;
                for(int i=0;i<unOptins.size();i++){
                    if(unOptins.get(i).getUserId() == presenter.getLoginModel().getUid()){
                        removeIndex = i;
                    }
                }

                if(removeIndex !=-1){
                    unOptins.remove(removeIndex);
                }

                dynUnOptin.setBizPostlogOptins(unOptins);
                dynUnOptin.setPostlogOptinCount(dynUnOptin.getPostlogOptinCount()-1);
                adapter.setData(clickedPosition,dynUnOptin);
                break;
            case 1105:
                // Appends a reply built from the saved remark text and the current username to the
                // post at remarkPosition, then redraws that row.
                DynamicModel dynRemark = dynamics.get(remarkPosition);
                ArrayList<ReplyModel> remarks = dynRemark.getBizPostlogRemarks();

                ReplyModel reply = new ReplyModel();
                reply.setRemark(remark);
                reply.setUsername(""+presenter.getUserModel().getUsername());

                remarks.add(reply);
                adapter.setData(remarkPosition,dynRemark);
                break;
        }
    }

    @Override
    public void onNoMoreData() {
    }
}
