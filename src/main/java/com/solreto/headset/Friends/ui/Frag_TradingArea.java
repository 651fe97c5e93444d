/*
 * Shows a paged, pull-to-refresh list of posts for the user whose id comes from the host
 * activity's "taId" intent extra, and lets the viewer like, unlike and comment on them. Requests
 * go through TaDynamicPersenter, which reports back through the onSuccess and onCodeError
 * callbacks, and those callbacks edit the local list and the adapter in place. State is shared
 * between the listeners and the callbacks: page and loadingMore track paging, while optinPosition,
 * remarkPosition and remarkText remember which row the last request concerned so its reply can be
 * applied to that row. isSelf, read from the fragment arguments, switches the empty-state text and
 * shows the post button only on the user's own area.
 */
package com.solreto.headset.Friends.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.model.ReplyModel;
import com.solreto.headset.Friends.presenter.impl.TaDynamicPersenter;
import com.solreto.headset.Friends.ui.adapter.DynamicAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import common.headset.app.friends.view.ITaDynamicView;
import app.module.core.common.listener.OnCommentSendListener;
import app.ui.listener.OnPositionClickListener;
import app.device.RefreshController;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class Frag_TradingArea extends BaseFragmentList implements SwipeRefreshLayout.OnRefreshListener, ITaDynamicView {

    @BindView(R.id.emptyView)
    public View emptyView;
    @BindView(R.id.ll_release)
    public View llRelease;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    /**
     * Null until the first page arrives; lazyLoad uses that null to decide whether to start the
     * first refresh.
     */
    public ArrayList<DynamicModel> dynamics;
    public DynamicAdapter adapter;
    public TaDynamicPersenter presenter;
    /**
     * Starts at 1 and is reset to 1 by onRefresh, raised by each load-more request and lowered
     * again when that load-more fails.
     */
    public int page = 1;
    /**
     * True only between a load-more request and its reply, so onCodeError can tell a failed next
     * page from a failed refresh.
     */
    private boolean loadingMore;
    public String taId;
    public RefreshController refreshHelper;
    public boolean isSelf;

    /**
     * isSelf travels in the arguments bundle and is read back in onAttach.
     */
    public static Frag_TradingArea newInstance(boolean isSelf) {

        Bundle args = new Bundle();
        args.putBoolean("isSelf", isSelf);
        Frag_TradingArea fragment = new Frag_TradingArea();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.frag_trading_area;
    }

    @Override
    public void initView() {
        // Sent with every list request; it is null if the activity was started without the extra.
        taId = getActivity().getIntent().getStringExtra("taId");
        presenter = new TaDynamicPersenter(this);
        // dynamics is still null at this point; the real list reaches the adapter through
        // setNewData once page 1 arrives.
        adapter = new DynamicAdapter(dynamics);
        adapter.setShowRemarks(false);
        adapter.setContext(getActivity());
        adapter.setClickListener(childClickListener);
        adapter.setSession(presenter);
        adapter.setEmptyCallback(remarkListener);
        refreshHelper = new RefreshController(refreshLayout, adapter);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // page is raised before the request, so it holds the last page asked for, and is lowered
        // again when that page fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadingMore = true;
                presenter.loadDynamicList(909, page + "", taId);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // On the user's own area the layout's own empty text is kept.
        if (!isSelf) {
            tvInfo.setText(getString(R.string.ta_not_dynamic));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isSelf = arguments.getBoolean("isSelf", false);
        }
    }

    @Override
    public void lazyLoad() {
        // Only the first visit refreshes; later visits keep the list already loaded.
        if (dynamics == null) {
            refreshHelper.startRefresh();
        }

    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        // The request codes match those passed to dynamicOptin, dynamicUnOptin and sendRemark
        // below. The matching row is edited locally instead of reloading, using the position
        // stored when the request was sent, so a newer click before the reply replaces that
        // position.
        super.onSuccess(baseModel, requestCode);
        switch (requestCode) {
            case 1103:
                // A like adds an entry with the current uid and raises the count by one before the
                // row is redrawn.
                DynamicModel dynamicModel = dynamics.get(optinPosition);
                ArrayList<DynamicModel.BizPostlogOptinsBean> bizPostlogOptins = dynamicModel.getBizPostlogOptins();
                DynamicModel.BizPostlogOptinsBean bizPostlogOptinsBean = new DynamicModel.BizPostlogOptinsBean();
                bizPostlogOptinsBean.setUserId(presenter.getLoginModel().getUid());
                bizPostlogOptins.add(bizPostlogOptinsBean);
                dynamicModel.setBizPostlogOptins(bizPostlogOptins);
                dynamicModel.setPostlogOptinCount(dynamicModel.getPostlogOptinCount() + 1);
                adapter.setData(optinPosition, dynamicModel);
                break;
            case 1104:
                DynamicModel dynamicModel2 = dynamics.get(optinPosition);
                ArrayList<DynamicModel.BizPostlogOptinsBean> bizPostlogOptins2 = dynamicModel2.getBizPostlogOptins();
                int index2 = -1;
                // The loop does not stop at a match, so it keeps the last matching entry: with
                // user ids [5, 9, 5] and uid 5, index2 ends at 2.
                for (int i = 0; i < bizPostlogOptins2.size(); i++) {
                    if (bizPostlogOptins2.get(i).getUserId() == presenter.getLoginModel().getUid()) {
                        index2 = i;
                    }
                }
                if (index2 != -1) {
                    bizPostlogOptins2.remove(index2);
                }
                dynamicModel2.setBizPostlogOptins(bizPostlogOptins2);
                // The count is lowered by one whether or not a matching entry was found.
                dynamicModel2.setPostlogOptinCount(dynamicModel2.getPostlogOptinCount() - 1);
                adapter.setData(optinPosition, dynamicModel2);
                break;
            case 1105:
                DynamicModel dynamicModel3 = dynamics.get(remarkPosition);
                // The reply list is changed in place, so no setter call is needed before the row
                // is redrawn.
                ArrayList<ReplyModel> bizPostlogRemarks = dynamicModel3.getBizPostlogRemarks();
                ReplyModel replyModel = new ReplyModel();
                replyModel.setRemark(remarkText);
                replyModel.setUsername(presenter.getUserModel().getUsername() + "");
                bizPostlogRemarks.add(replyModel);
                adapter.setData(remarkPosition, dynamicModel3);
                break;
        }
    }

    @Override
    public void onSuccess(ArrayList list) {
        String message = "onSuccess :" + list;
    }

    @Override
    public void onSuccess(int requestCode, BaseListModel baseListModel) {
        // post queues the update on the recycler view's UI thread, so this callback may arrive on
        // any thread.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                refreshHelper.stopRefresh();
                loadingMore = false;
                // Page 1 replaces the whole list and switches between the list and the empty view;
                // the post button is shown only on the user's own area.
                if (page == 1) {
                    dynamics = baseListModel.getData();
                    adapter.setNewData(dynamics);
                    if (dynamics == null || dynamics.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        if (isSelf) {
                            llRelease.setVisibility(View.VISIBLE);
                        }
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // Fewer than a full page means this is the last one
                    if (baseListModel.getData().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                        adapter.addData(baseListModel.getData());
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(baseListModel.getData());
                    }
                }
            }
        });

    }

    @Override
    public void onCodeError(int code) {
        String message = "onCodeError :" + code;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Only a failed load-more rolls page back, so retrying asks for the same page
                // again: if page 3 fails, page returns to 2 and the next onLoadMore requests 3.
                refreshHelper.stopRefresh();
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Paging state and the load-more module are reset before page 1 is requested, so replies
        // to an earlier load-more are no longer counted as one.
        page = 1;
        loadingMore = false;
        adapter.getLoadMoreModule().loadMoreComplete();
        presenter.loadDynamicList(909, page + "", taId);
    }

    /**
     * Row index of the latest like or unlike request, read by onSuccess; -1 until the first click.
     */
    public int optinPosition = -1;
    public OnPositionClickListener childClickListener = new OnPositionClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.tv_share:
                    showShare("咨询分享", "www.baidu.com", "分享动态", "http://img.25pp.com/uploadfile/soft/images/2015/0121/20150121024533997.jpg");
                    break;
                case R.id.tv_like:
                    // With no login model, isOptin stays false and a like is sent.
                    boolean isOptin = false;
                    if (presenter.getLoginModel() != null) {
                        int uid = presenter.getLoginModel().getUid();
                        ArrayList<DynamicModel.BizPostlogOptinsBean> optins = dynamics.get(position).getBizPostlogOptins();
                        for (DynamicModel.BizPostlogOptinsBean optin : optins) {
                            if (uid == optin.getUserId()) {
                                isOptin = true;
                            }
                        }
                    }
                    // Stored before the request so the reply handler knows which row to update.
                    optinPosition = position;
                    if (isOptin) {
                        presenter.dynamicUnOptin(1104, dynamics.get(position).getPostlogId() + "");
                    } else {
                        presenter.dynamicOptin(1103, dynamics.get(position).getPostlogId() + "");
                    }
                    break;

            }
        }
    };
    /**
     * Hold the row and text of the latest comment; onSuccess uses them to add the reply locally.
     */
    public int remarkPosition = -1;
    public String remarkText = null;
    public OnCommentSendListener remarkListener = new OnCommentSendListener() {
        @Override
        public void onSend(View view, int position, String content) {
            remarkPosition = position;
            remarkText = content;
            presenter.sendRemark(1105, dynamics.get(position).getPostlogId() + "", content);
        }
    };

    public void showShare(String title, String url, String content, String imageUrl) {

    }

    @OnClick(R.id.ll_release)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_release) {
            // Converted to text and compared with "1"; any other value, including a null object
            // (which becomes "null"), shows the toast instead.
            String completed = String.valueOf(presenter.getUserModel().getCompleted());
            if ("1".equals(completed)) {
                Intent intent = new Intent(getContext(), Ac_ReleaseDynamic.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            } else {
                showToast(getString(R.string.complete_my_info));
            }
        }
    }
}
