/*
 * Flattens titled groups into one ListView. setGroups turns each group into a title row followed
 * by its item rows and records them in rows as {group, position} pairs; the adapter reads titles
 * and groups through that table. A tap is mapped back through the same table before it reaches the
 * listener. Titles, groups and rows are rebuilt together on every setGroups, so they stay in step
 * as long as only that method changes them.
 */
package com.solreto.headset.login.ui.smsGui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solreto.headset.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of titled groups. Each item is a String[] whose first entry is the text shown. A tap on
 * an item reports its group and position; a tap on a group title reports position -1.
 */
public class GroupListView extends FrameLayout {

    public interface OnGroupItemClickListener {
        void onItemClick(GroupListView parent, View view, int groupPosition, int position);
    }

    /**
     * Protected so subclasses can reach the list itself; it fills this whole frame.
     */
    protected final ListView listView;
    private final List<String> titles = new ArrayList<>();
    private final List<List<String[]>> groups = new ArrayList<>();
    /** One entry a row: {group, position}, position -1 for the group's title row. */
    private final List<int[]> rows = new ArrayList<>();
    private OnGroupItemClickListener onItemClickListener;

    /**
     * Reads everything through rows, so its count and positions change only when setGroups
     * rebuilds rows and notifies it.
     */
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int row) {
            return rows.get(row);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public int getViewTypeCount() {
            // Title and item rows are two view types, so ListView only hands getView a recycled
            // row of the same kind. This keeps title styling from newRowView out of item rows.
            return 2;
        }

        @Override
        public int getItemViewType(int row) {
            return rows.get(row)[1] < 0 ? 0 : 1;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            int[] r = rows.get(row);
            // A recycled TextView keeps the padding, size and colours set when it was made, so
            // only the text needs setting here.
            TextView view = convertView instanceof TextView ? (TextView) convertView : newRowView(r[1] < 0);
            view.setText(r[1] < 0 ? titles.get(r[0]) : groups.get(r[0]).get(r[1])[0]);
            return view;
        }
    };

    public GroupListView(Context context) {
        this(context, null);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                if (onItemClickListener != null) {
                    // Turns the ListView row into a group and position. For groups of 2 and 3
                    // items, row 3 maps to {1, -1} (the second title) and row 4 maps to {1, 0}.
                    int[] r = rows.get(row);
                    onItemClickListener.onItemClick(GroupListView.this, view, r[0], r[1]);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView newRowView(boolean title) {
        TextView view = new TextView(getContext());
        // Sizes are given in dp and sp and converted for the screen density. Titles get 6 dp of
        // vertical padding and 13 sp text; items get 14 dp and 16 sp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, title ? 6 : 14, getResources().getDisplayMetrics());
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        view.setPadding(side, padding, side, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, title ? 13 : 16);
        view.setTextColor(getResources().getColor(title ? R.color.dialog_hint_color : R.color.dialog_text_color));
        if (title) {
            view.setBackgroundColor(getResources().getColor(R.color.group_header_bg));
        }
        return view;
    }

    /**
     * Replaces the shown groups; titles and groups go by the same index.
     */
    public void setGroups(List<String> groupTitles, List<List<String[]>> groupItems) {
        titles.clear();
        groups.clear();
        // All three lists are emptied before refilling so no old row can point into the new
        // groups. The caller's outer lists are copied, so adding to or removing from them later
        // shows nothing until the next call.
        rows.clear();
        titles.addAll(groupTitles);
        groups.addAll(groupItems);
        for (int g = 0; g < groups.size(); g++) {
            rows.add(new int[]{g, -1});
            for (int p = 0; p < groups.get(g).size(); p++) {
                rows.add(new int[]{g, p});
            }
        }
        // Without this the ListView keeps its old count and may index past the new rows.
        adapter.notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public String getGroupTitle(int groupPosition) {
        return titles.get(groupPosition);
    }

    /**
     * position must be 0 or more; the -1 from a title tap is not a valid index here.
     */
    public String[] getItem(int groupPosition, int position) {
        return groups.get(groupPosition).get(position);
    }

    public void setOnItemClickListener(OnGroupItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
