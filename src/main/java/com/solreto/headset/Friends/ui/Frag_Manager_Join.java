/*
 * Shows a paged, pull-to-refresh list of meet entries requested through MeetPersenter; mode picks
 * myjoin_bechosen for 1 and myjoin for 2. pageNum is the state shared between requests and
 * callbacks. Refresh resets it to 1, and load-more raises it before asking. Each callback branches
 * on it, replacing the list on page 1 and appending or ending it on later pages. Failures on a
 * later page step pageNum back, so the same page is asked for again.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.Friends.ui.adapter.ManagerJoinAdapter;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import app.shared.base.friends.view.MeetView;
import app.device.RefreshController;

import java.util.ArrayList;

public class Frag_Manager_Join extends BaseFragmentList implements MeetView, SwipeRefreshLayout.OnRefreshListener {
    public RefreshController refreshHelper;
    public ManagerJoinAdapter adapter;
    /**
     * Page of the latest request; the callbacks read it to decide between replacing and appending.
     */
    public int pageNum=1;
    /**
     * Any value other than 1 or 2 makes refresh and load-more send no request.
     */
    public int mode=1;
    public MeetPersenter presenter;
    /**
     * Null until the first page arrives; lazyLoad uses that to fetch only once.
     */
    public ArrayList<MeetModel> meets;
    public String language;

    /** The system re-creates the page after a restart through this; mode comes back from the arguments. */
    public Frag_Manager_Join() {
    }

    /**
     * Writes mode into the arguments as well as the field; initView takes the arguments' value and
     * uses the field as fallback.
     */
    public Frag_Manager_Join(int mode) {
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
        // Reading the arguments matters after re-creation, when the no-argument constructor leaves
        // mode at its default of 1.
        if (getArguments() != null) {
            mode = getArguments().getInt("mode", mode);
        }
        presenter=new MeetPersenter(this);
        language = SharedPreferencesUtil.getString("askSpName","defaultLanguage");
        adapter = new ManagerJoinAdapter(meets,presenter);
        refreshHelper = new RefreshController(refreshLayout, adapter);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter.setLanguage(language);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, scrolling to the end sets pageNum to 2 and requests
                // page 2; if that fails, the error callbacks return it to 1.
                pageNum++;
                if(mode==1){
                    presenter.myjoin_bechosen(1101,pageNum+"");
                }else if(mode==2){
                    presenter.myjoin(1101,pageNum+"");
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        // Later visits to the page keep the loaded list instead of reloading it.
        if(meets==null){
            refreshHelper.startRefresh();
        }
    }

    @Override
    public void onSuccess(ArrayList data) {
    }

    @Override
    public void onSuccess(int type, BaseListModel model) {
        // View.post moves the update onto the main thread, whatever thread the presenter reports
        // on.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(pageNum==1) {
                    refreshHelper.stopRefresh();
                    meets = model.getData();
                    adapter.setNewData(meets);
                }else{
                    refreshHelper.stopRefresh();
                    // An empty later page marks the end of the list, so load-more stops asking for
                    // more.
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
    public void onSuccess(BaseModel data, int type) {
        // Results of type 1 or 2 reload the list from page 1; other types are ignored.
        switch (type){
            case 1:onRefresh();
                break;
            case 2:onRefresh();
                break;
        }
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onRefresh() {
        pageNum=1;
        if(mode==1){
            presenter.myjoin_bechosen(1101,pageNum+"");
        }else if(mode==2){
            presenter.myjoin(1101,pageNum+"");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
