/*
 * Turns a list of groups into RecyclerView positions: each group takes one row, plus one row per
 * child while it is expanded. Expansion state is kept in a parallel Boolean list that toggleGroup
 * grows on demand, and a missing entry reads as collapsed. getItemCount, getItemViewType and
 * onBindViewHolder all map positions through unflatten, which walks the groups from the start on
 * every call. Binding a group row gives its holder a callback that toggles the group, refreshes
 * the whole list, then calls the holder's expand or collapse.
 */
package com.solreto.headset.weight.expandrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.weight.expandrecyclerview.models.ExpandableGroup;
import com.solreto.headset.weight.expandrecyclerview.viewholders.ChildViewHolder;
import com.solreto.headset.weight.expandrecyclerview.viewholders.GroupViewHolder;

import app.widget.expandable.listener.OnGroupItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: every group is a row, and the children of an expanded group follow it. Groups
 * start collapsed; tapping a group row toggles it. Subclasses make and bind the two kinds of row.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only these two view types exist. onCreateViewHolder sends GROUP_VIEW_TYPE to the group
     * creator and any other value to the child creator.
     */
    public static final int GROUP_VIEW_TYPE = 2;
    public static final int CHILD_VIEW_TYPE = 1;

    /**
     * The caller's list is kept, not copied. Expansion entries are indexed by group position and
     * do not move if groups are inserted or removed.
     */
    protected final List<? extends ExpandableGroup> groups;
    /**
     * May be shorter than groups; index i holds group i's state.
     */
    private final List<Boolean> expanded = new ArrayList<>();

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public boolean isGroupExpanded(int groupIndex) {
        // The size check comes first, so a group whose entry was never created reads as collapsed
        // instead of throwing.
        return groupIndex < expanded.size() && expanded.get(groupIndex);
    }

    /** Expands a collapsed group and collapses an expanded one. */
    public boolean toggleGroup(int groupIndex) {
        // Pads with false up to the number of groups so get and set at groupIndex work; an index
        // at or past groups.size() still throws.
        while (expanded.size() < groups.size()) {
            expanded.add(false);
        }
        boolean expand = !expanded.get(groupIndex);
        expanded.set(groupIndex, expand);
        // A full refresh is used because expanding or collapsing inserts or removes child rows,
        // which shifts the position of every later row.
        notifyDataSetChanged();
        return expand;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            // Example: groups with 2 and 3 children, only the first expanded, give (1 + 2) + (1 +
            // 0) = 4 rows.
            count += 1 + (isGroupExpanded(i) ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    /** {group index, child index or -1 for the group row itself} of a flat position. */
    private int[] unflatten(int flatPosition) {
        // Trace with those groups: flat 2 at group 0 becomes 1 after the group row, and 1 < 2
        // returns {0, 1}. Flat 3 becomes 2, which is not below 2, so it drops to 0 and group 1
        // returns {1, -1}.
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            int children = isGroupExpanded(i) ? groups.get(i).getItemCount() : 0;
            if (position < children) {
                return new int[]{i, position};
            }
            position -= children;
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_VIEW_TYPE) {
            return onCreateGroupViewHolder(parent, viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    /**
     * The casts hold as long as the subclass creators return a GVH for the group type and a CVH
     * otherwise.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] index = unflatten(position);
        ExpandableGroup group = groups.get(index[0]);
        if (index[1] < 0) {
            final GVH groupHolder = (GVH) holder;
            // A new callback is set on every bind. It receives back the index that bindGroup
            // stores in the holder, which is index[0] here.
            groupHolder.bindGroup(index[0], new OnGroupItemClickListener() {
                @Override
                public void onGroupItemClick(int groupIndex) {
                    // toggleGroup returns the new state. notifyDataSetChanged then rebinds the
                    // rows, and that rebind applies the same state again below.
                    if (toggleGroup(groupIndex)) {
                        groupHolder.expand();
                    } else {
                        groupHolder.collapse();
                    }
                }
            });
            onBindGroupViewHolder(groupHolder, position, group);
            // Applied after the subclass bind so a recycled holder shows the state of its new
            // group, not its previous one.
            if (isGroupExpanded(index[0])) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, index[1]);
        }
    }
}
