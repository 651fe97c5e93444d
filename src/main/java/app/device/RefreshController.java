/*
 * Wraps a SwipeRefreshLayout and a BaseQuickAdapter so a screen can start, stop and hook
 * pull-to-refresh and toggle load-more. The listener given to setOnSwipeRefreshListener is kept
 * both on the layout and here. A refresh started from code therefore runs the same callback as a
 * user swipe.
 */
package app.device;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.solreto.headset.R;

public class RefreshController {

    public SwipeRefreshLayout refreshLayout;

    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    private BaseQuickAdapter adapter;

    public RefreshController(SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1,
                R.color.swipe_refresh_color_black, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
    }

    // 空实现
    public void setRefreshEnabled(boolean enabled) {
    }

    /**
     * Pull-up loading of the list, for adapters that implement LoadMoreModule.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Only adapters implementing LoadMoreModule are touched; for others the call does nothing.
        if (adapter instanceof LoadMoreModule) {
            adapter.getLoadMoreModule().setEnableLoadMore(enabled);
        }
    }

    /**
     * 刷新
     */
    public void startRefresh() {
        // setRefreshing(true) alone shows the spinner without notifying the listener, so the
        // listener is called here directly. With no listener set, nothing happens.
        if(refreshListener != null) {
            refreshLayout.setRefreshing(true);
            refreshListener.onRefresh();
        }
    }

    /**
     * 停止
     */
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 刷新
     */
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setOnSwipeRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshLayout.setOnRefreshListener(refreshListener);
    }
}
