package com.chad.library.adapter.base.module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule: a footer row after the data.
 * When the footer is bound in the Complete state (the list was scrolled to its end), the status
 * turns to Loading and the listener is called; the caller ends the round with loadMoreComplete,
 * loadMoreEnd or loadMoreFail.
 */
public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener loadMoreListener;
    private BaseLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean enableLoadMore = false;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean loadEndMoreGone = false;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Setting a listener switches load-more on.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean value) {
        boolean oldHasLoadMoreView = hasLoadMoreView();
        enableLoadMore = value;
        boolean newHasLoadMoreView = hasLoadMoreView();
        if (oldHasLoadMoreView && !newHasLoadMoreView) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!oldHasLoadMoreView && newHasLoadMoreView) {
            loadMoreStatus = LoadMoreStatus.Complete;
            adapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enableLoadMoreIfNotFullPage) {
        this.enableLoadMoreIfNotFullPage = enableLoadMoreIfNotFullPage;
    }

    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public boolean isLoading() {
        return loadMoreStatus == LoadMoreStatus.Loading;
    }

    /**
     * The footer shows only with load-more on, a listener set and some data, and not after a
     * loadMoreEnd(true).
     */
    public boolean hasLoadMoreView() {
        if (loadMoreListener == null || !enableLoadMore) {
            return false;
        }
        if (loadMoreStatus == LoadMoreStatus.End && loadEndMoreGone) {
            return false;
        }
        return !adapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        return adapter.getData().size();
    }

    public void setupViewHolder(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the footer after a failure (or with auto-load off) starts a new round.
                if (loadMoreStatus == LoadMoreStatus.Fail
                        || (loadMoreStatus == LoadMoreStatus.Complete && !autoLoadMore)) {
                    loadMoreToLoading();
                }
            }
        });
    }

    public void convert(BaseViewHolder holder, int position) {
        loadMoreView.convert(holder, position, loadMoreStatus);
    }

    /**
     * Called for every bound position; starts a round when the footer itself is bound.
     */
    public void autoLoadMore(int position) {
        if (!autoLoadMore || !hasLoadMoreView() || position < getLoadMoreViewPosition()
                || loadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if (!enableLoadMoreIfNotFullPage && recyclerView != null
                && !recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    invokeLoadMoreListener();
                }
            });
        } else {
            invokeLoadMoreListener();
        }
    }

    private void invokeLoadMoreListener() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
        invokeLoadMoreListener();
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Complete;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * gone = true removes the footer; otherwise it stays in its End state.
     */
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        loadEndMoreGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            adapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Fail;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * New data starts a fresh round: the status goes back to Complete.
     */
    public void reset() {
        if (loadMoreListener != null) {
            setEnableLoadMore(true);
            loadMoreStatus = LoadMoreStatus.Complete;
        }
    }
}
