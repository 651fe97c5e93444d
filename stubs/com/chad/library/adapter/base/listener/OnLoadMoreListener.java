package com.chad.library.adapter.base.listener;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
