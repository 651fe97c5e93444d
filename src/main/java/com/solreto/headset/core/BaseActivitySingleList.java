/*
 * Base for screens with one plain list on rvData and no refresh. ButterKnife binds the
 * RecyclerView during BaseActivity.onCreate, and setupRecyclerView, also reachable as initList,
 * gives it a vertical layout manager and the adapter. The list callbacks only pass on to
 * BaseActivity.
 */
package com.solreto.headset.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.login.model.CountryModel;

import app.mvp.base.ListApiCallback;

import java.util.ArrayList;

public abstract class BaseActivitySingleList extends BaseActivity implements ListApiCallback {


    @BindView(R.id.rvData)
    public RecyclerView rlData;

    public void setupRecyclerView(BaseQuickAdapter mAdapter) {
        // Uses the activity field, which BaseActivity.onCreate sets before initView and initData,
        // so this must be called from those hooks or later; before that the field is null.
        rlData.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rlData.setAdapter(mAdapter);
    }

    /**
     * Older screens' name for setupRecyclerView.
     */
    public void initList(BaseQuickAdapter adapter) {
        setupRecyclerView(adapter);
    }

    @Override
    public void onListLoaded(ArrayList<CountryModel> dataList) {
        super.onListLoaded(dataList);
    }

    @Override
    public void onListSuccess(int opType, BaseListModel data) {
        super.onListSuccess(opType, data);
    }

    @Override
    public void onListEmpty(int opType) {
        super.onListEmpty(opType);
    }
}
