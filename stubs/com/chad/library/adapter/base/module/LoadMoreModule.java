package com.chad.library.adapter.base.module;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreModule: an adapter that implements it gets
 * a BaseLoadMoreModule from getLoadMoreModule().
 */
public interface LoadMoreModule {
}
