package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreStatus.
 */
public enum LoadMoreStatus {
    Complete,
    Loading,
    Fail,
    End
}
