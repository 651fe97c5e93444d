package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's default load-more row, built in code (the stand-in
 * ships no resources): a spinner while loading, a retry sign after a failure, empty otherwise.
 */
public class SimpleLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(new ProgressBar(parent.getContext()), center);
        // The Complete and End states show a blank view here, where the library's default row
        // shows text for each.
        root.addView(new View(parent.getContext()));
        root.addView(new View(parent.getContext()));
        TextView retry = new TextView(parent.getContext());
        retry.setText("\u21bb");
        root.addView(retry, new FrameLayout.LayoutParams(center));
        return root;
    }

    private static View child(BaseViewHolder holder, int index) {
        return ((ViewGroup) holder.itemView).getChildAt(index);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return child(holder, 0);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return child(holder, 1);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return child(holder, 2);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return child(holder, 3);
    }
}
