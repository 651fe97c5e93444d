/*
 * Shows a paged list of services for the id passed in the "taId" intent extra, with
 * pull-to-refresh and load-more. Both paths call presenter.loadServiceList with request code 901
 * and the page number as a string. onSuccess then uses pageIndex to tell a first page, which
 * replaces the list, from a later page, which is appended or ends loading.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solreto.headset.Friends.presenter.ITaServicePersenter;
import com.solreto.headset.Friends.presenter.impl.TaServicePersenter;
import com.solreto.headset.Friends.ui.adapter.ServiceAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.login.model.ServiceModel;

import app.device.RefreshController;
import app.upload.DialogParams;
import common.headset.app.friends.view.ITaServiceView;

import java.util.ArrayList;

public class Ac_ServiceList extends BaseActivityList implements ITaServiceView {

    private String taId;
    private ITaServicePersenter presenter;

    /**
     * Page 1 marks a refresh; each load-more raises it by one before requesting.
     */
    private int pageIndex = 1;
    private ArrayList<ServiceModel> serviceList;
    private ServiceAdapter serviceAdapter;
    @Override
    public int getContentViewId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_service_list;
    }

    @Override
    public void initData() {
        // Starts a refresh only while nothing has been loaded, so data already held is not fetched
        // again.
        if (serviceList == null){
            customRefreshHelper.startRefresh();
        }
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(this.getResources().getString(R.string.ta_service_list_title)));

        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // presenter as is.
        taId = getIntent().getStringExtra("taId");

        presenter = new TaServicePersenter(this);

        // serviceList is still null at this point; the adapter receives data later in onSuccess.
        serviceAdapter = new ServiceAdapter(serviceList);
        customRefreshHelper = new RefreshController(layRefresh, serviceAdapter);
        customRefreshHelper.setOnSwipeRefreshListener(this);
        customRefreshHelper.setRefreshEnabled(true);
        customRefreshHelper.setLoadMoreEnabled(true);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        serviceAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.loadServiceList(901, pageIndex + "",taId);
            }
        });
        recyclerView.setAdapter(serviceAdapter);



    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadServiceList(901, pageIndex + "",taId);
    }

    @Override
    public void onSuccess(final int requestCode,final BaseListModel model) {
        super.onSuccess(requestCode, model);
        // Posted to the list's message queue, and pageIndex is read when the runnable runs. For
        // example, after a refresh pageIndex is 1 and the adapter gets the new list; after two
        // load-mores it is 3, where an empty or null page ends loading and a non-empty one is
        // appended.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1){
                    customRefreshHelper.stopRefresh();
                    serviceList = (ArrayList<ServiceModel>) model.getData();
                    serviceAdapter.setNewData(serviceList);
                }else {
                    if (model.getData() == null || model.getData().isEmpty()){
                        serviceAdapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        serviceAdapter.getLoadMoreModule().loadMoreComplete();
                        serviceAdapter.addData(model.getData());
                    }
                }
            }
        });
    }
}
