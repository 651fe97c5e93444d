/*
 * Adds nothing to RecyclerView.ViewHolder. It is the CVH bound of ExpandableRecyclerViewAdapter,
 * so child rows subclass it and are created and bound through the adapter's child methods.
 */
package com.solreto.headset.weight.expandrecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a child item in an ExpandableRecyclerViewAdapter.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
