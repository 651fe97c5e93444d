/*
 * Holds a title and the child list. A null list becomes an empty one, so getItemCount returns 0,
 * and that count is what the adapter uses to size an expanded group. The given list is kept, not
 * copied, so later changes to it show through.
 */
package com.solreto.headset.weight.expandrecyclerview.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a two-level list: a title and the child items shown under it when it is expanded.
 */
public class ExpandableGroup<T> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }
}
