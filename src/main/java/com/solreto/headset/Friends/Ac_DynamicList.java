/*
 * Shows a paged list of posts for the user id passed in the "taId" intent extra, and lets the
 * viewer like, unlike or comment on each row. All loading goes through the presenter with a page
 * number: a swipe refresh sets page to 1 and replaces the adapter data, while the adapter's
 * load-more callback raises page and appends what comes back. Like and comment actions first store
 * the tapped row position in a field and then call the presenter. The onSuccess branch picked by
 * the request code reads that field back, patches the post object in dynamicList and redraws only
 * that row instead of reloading.
 */
package com.solreto.headset.Friends;

import android.os.Bundle;
import android.view.View;

import common.headset.app.friends.view.ITaDynamicView;
import app.upload.DialogParams;
import app.ui.listener.OnPositionClickListener;
import app.module.core.common.listener.OnCommentSendListener;
import app.device.RefreshController;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solreto.headset.Friends.model.DynamicModel;
import com.solreto.headset.Friends.model.ReplyModel;
import com.solreto.headset.Friends.presenter.impl.TaDynamicPersenter;
import com.solreto.headset.Friends.ui.adapter.DynamicAdapter;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivityList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import java.util.ArrayList;

public class Ac_DynamicList extends BaseActivityList implements ITaDynamicView {
    public TaDynamicPersenter presenter;
    public ArrayList<DynamicModel> dynamicList;
    /**
     * Page number of the most recent list request, starting at 1; onSuccess compares it with 1 to
     * choose between replacing and appending.
     */
    public int page = 1;
    public String taId;
    public DynamicAdapter adapter;
    /**
     * Row of the last like or unlike tap, -1 until the first tap; the 1103/1104 branches of
     * onSuccess read it to find the post to patch, so it must be set before the request goes out.
     */
    public int clickPosition = -1;

    /**
     * Handles taps on child views inside a row, dispatching on the view id; positions are used
     * directly as indexes into dynamicList.
     */
    public OnPositionClickListener childClickListener = new OnPositionClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.iv_share:
                    showShare("咨询分享", "www.baidu.com", "分享动态", "http://img.25pp.com/uploadfile/soft/images/2015/0121/20150121024533997.jpg");
                    break;
                case R.id.tv_like:
                    // A post counts as liked when any of its like entries carries the logged-in
                    // uid; without a login model the scan is skipped, hasLiked stays false and a
                    // like request is sent.
                    boolean hasLiked = false;
                    if (presenter.getLoginModel() != null) {
                        for (DynamicModel.BizPostlogOptinsBean bizPostlogOptinsBean : dynamicList.get(position).getBizPostlogOptins()) {
                            if (presenter.getLoginModel().getUid() == bizPostlogOptinsBean.getUserId()) {
                                hasLiked = true;
                            }
                        }
                    }
                    // Stored before either request because the response arrives later in
                    // onSuccess, which has only the request code and no position.
                    clickPosition = position;
                    if (hasLiked) {
                        //点过赞了,再点就是取消点赞
                        presenter.dynamicUnOptin(1104, dynamicList.get(position).getPostlogId() + "");
                    } else {
                        //没点过赞
                        presenter.dynamicOptin(1103, dynamicList.get(position).getPostlogId() + "");
                    }
                    break;
            }
        }
    };


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.item_dynamicdetail;
    }

    @Override
    public void initData() {

        // Starts a refresh only when nothing has been loaded yet, so the first page is requested
        // automatically through onRefresh.
        if (dynamicList == null) {
            customRefreshHelper.startRefresh();
        }
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getResources().getString(R.string.friend_dynamic)));
        // Read before any load because every loadDynamicList call sends it along with the page.
        taId = getIntent().getStringExtra("taId");
        presenter = new TaDynamicPersenter(this);
        adapter = new DynamicAdapter(dynamicList);
        adapter.setShowRemarks(false);
        adapter.setContext(this);
        adapter.setClickListener(childClickListener);
        adapter.setSession(presenter);
        adapter.setEmptyCallback(remarkListener);
        // The controller wraps the refresh layout and the adapter; registering this activity means
        // a swipe calls onRefresh below, which reloads page 1.
        customRefreshHelper = new RefreshController(layRefresh, adapter);
        customRefreshHelper.setOnSwipeRefreshListener(this);
        customRefreshHelper.setRefreshEnabled(true);
        customRefreshHelper.setLoadMoreEnabled(true);
        //RecyclerView settings
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, WrapContentLinearLayoutManager.VERTICAL, false));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so that onSuccess sees page greater than 1 and
                // appends; for example the second load-more sends "3" and adds its rows below the
                // first two pages.
                page++;
                presenter.loadDynamicList(909, page + "", taId);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showShare(String titleMsg, String targetUrl, String msgTitle, String msgText) {
    }


    @Override
    public void onRefresh() {
        page = 1;
        // Clears any finished or ended load-more state left from earlier pages so that paging can
        // run again after the refresh.
        adapter.getLoadMoreModule().loadMoreComplete();
        presenter.loadDynamicList(909, page + "", taId);
    }

    @Override
    public void onSuccess(int requestId, BaseListModel t) {
        super.onSuccess(requestId, t);
        // Applies the result through the RecyclerView's message queue so adapter changes run on
        // the UI thread.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The branch depends on the current page field, not on the response: page 1 stops
                // the refresh spinner and replaces all rows.
                if (page == 1) {
                    customRefreshHelper.stopRefresh();
                    dynamicList = t.getData();
                    adapter.setNewData(dynamicList);
                } else {
                    // An empty later page ends paging, so no more load-more calls fire until a
                    // refresh resets it; a non-empty page re-arms load-more and appends its rows.
                    if (t.getData().size() == 0) {
                        //完成加载并标记数据全部加载完毕
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        //完成加载
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(t.getData());
                    }
                }
            }
        });

    }

    @Override
    public void onSuccess(BaseModel t, int requestCode) {
        super.onSuccess(t, requestCode);
        // The request codes match the ones passed to dynamicOptin, dynamicUnOptin and sendRemark,
        // and they select how the local post is patched.
        switch (requestCode) {
            case 1103:
                //点赞成功,新增一个头像
                DynamicModel likeDynamic = dynamicList.get(clickPosition);

                // The new like entry carries only the user id, which is enough for the next tap's
                // scan to find the user and send an unlike instead.
                ArrayList<DynamicModel.BizPostlogOptinsBean> likeList = likeDynamic.getBizPostlogOptins();
                DynamicModel.BizPostlogOptinsBean likeBean = new DynamicModel.BizPostlogOptinsBean();
                likeBean.setUserId(presenter.getLoginModel().getUid());
                likeList.add(likeBean);
                likeDynamic.setBizPostlogOptins(likeList);
                likeDynamic.setPostlogOptinCount(likeDynamic.getPostlogOptinCount() + 1);
                adapter.setData(clickPosition, likeDynamic);
                break;
            case 1104:
                //取消点赞成功,移除一个头像
                DynamicModel unLikeDynamic = dynamicList.get(clickPosition);
                ArrayList<DynamicModel.BizPostlogOptinsBean> unlikeList = unLikeDynamic.getBizPostlogOptins();
                int removePosition = -1;
                // The loop keeps the last index whose user id matches the logged-in uid, so only
                // one entry is removed even if several match.
                for (int i = 0; i < unlikeList.size(); i++) {
                    if (unlikeList.get(i).getUserId() == presenter.getLoginModel().getUid())
                        removePosition = i;
                }
                if (removePosition != -1)
                    unlikeList.remove(removePosition);
                unLikeDynamic.setBizPostlogOptins(unlikeList);
                unLikeDynamic.setPostlogOptinCount(unLikeDynamic.getPostlogOptinCount() - 1);
                adapter.setData(clickPosition, unLikeDynamic);
                break;
            case 1105:
                //评论成功,新增一条评论
                DynamicModel reomarkDynamic = dynamicList.get(remarkPosition);
                ArrayList<ReplyModel> unRemarkList = reomarkDynamic.getBizPostlogRemarks();
                ReplyModel reply = new ReplyModel();
                reply.setRemark(remarkText);
                reply.setUsername(presenter.getUserModel().getUsername() + "");
                unRemarkList.add(reply);
                adapter.setData(remarkPosition, reomarkDynamic);
                break;
        }
    }


    /**
     * Row of the last comment sent, -1 before any; written by remarkListener and read in the 1105
     * branch.
     */
    public int remarkPosition = -1;
    public String remarkText = null;
    /**
     * Passed to the adapter as its callback; it saves the position and text of a comment before
     * sending it, because the success branch rebuilds the reply from these fields.
     */
    public OnCommentSendListener remarkListener = new OnCommentSendListener() {
        @Override
        public void onSend(View view, int position, String remark) {
            remarkPosition = position;
            remarkText = remark;
            presenter.sendRemark(1105, dynamicList.get(position).getPostlogId() + "", remark);
        }
    };
}
