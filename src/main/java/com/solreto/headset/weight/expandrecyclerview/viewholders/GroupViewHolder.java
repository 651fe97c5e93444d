/*
 * The constructor routes the item view's clicks to onClick. onClick calls the adapter's toggle
 * callback first and then the screen's listener, both with the index from the last bindGroup.
 * expand and collapse are empty here; subclasses override them to show the state, and the adapter
 * calls them after every bind and every toggle.
 */
package com.solreto.headset.weight.expandrecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.expandable.listener.OnGroupItemClickListener;

/**
 * Row of a group in an ExpandableRecyclerViewAdapter. A tap toggles the group (the adapter then
 * calls expand or collapse) and reports the group's index to the listener the screen set.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Replaced on every bind, so a recycled holder always toggles the group it currently shows.
     */
    private OnGroupItemClickListener toggleListener;
    /**
     * Kept across binds, unlike toggleListener; only setOnGroupItemClickListener changes it.
     */
    private OnGroupItemClickListener onGroupItemClickListener;
    /**
     * 0 until the first bindGroup.
     */
    private int groupIndex;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /** Set by the adapter on every bind. */
    public void bindGroup(int groupIndex, OnGroupItemClickListener toggleListener) {
        this.groupIndex = groupIndex;
        this.toggleListener = toggleListener;
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        this.onGroupItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The toggle runs first, so by the time the screen's listener is called the group's
        // expansion state has already changed.
        if (toggleListener != null) {
            toggleListener.onGroupItemClick(groupIndex);
        }
        if (onGroupItemClickListener != null) {
            onGroupItemClickListener.onGroupItemClick(groupIndex);
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
