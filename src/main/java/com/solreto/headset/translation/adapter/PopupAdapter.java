/*
 * Turns a caller-owned list of strings into single-text rows, with the text alignment chosen once
 * per adapter by type: 0 centers, 1 aligns left, 2 aligns right, and any other value keeps the
 * layout's own gravity. The list is held by reference, so changes to it appear once the owning
 * view refreshes.
 */
package com.solreto.headset.translation.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solreto.headset.R;

import java.util.ArrayList;

public class PopupAdapter extends BaseAdapter {
    public ArrayList<String> myItems;
    public LayoutInflater inflater;
    public Context myContext;
    public int myType;

    public PopupAdapter(Context context, ArrayList<String> list, int type) {
        myContext = context;
        myItems = list;
        myType = type;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // The list must not be null; the count is its size at the moment of the call.
        return myItems.size();
    }

    public String getItem(int position) {
        return myItems.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        PopupHolder holder = null;

        if (convertView == null) {
            holder = new PopupHolder();
            convertView = inflater.inflate(R.layout.item_place_listview, null);
            holder.itemNameTv = (TextView) convertView.findViewById(R.id.tv_item_listview);
            // Gravity is applied only when a row is first inflated; this works because myType
            // never changes after construction, so recycled rows already carry the right
            // alignment.
            if (myType == 0) {
                holder.itemNameTv.setGravity(Gravity.CENTER);
            } else if (myType == 1) {
                holder.itemNameTv.setGravity(Gravity.LEFT);
            } else if (myType == 2) {
                holder.itemNameTv.setGravity(Gravity.RIGHT);
            }
            convertView.setTag(holder);
        } else {
            holder = (PopupHolder) convertView.getTag();
        }

        String item = getItem(position);
        holder.itemNameTv.setText(item);

        return convertView;
    }

    public class PopupHolder {
        public TextView itemNameTv;// 条目的名称

        private PopupHolder() {}
    }

}
