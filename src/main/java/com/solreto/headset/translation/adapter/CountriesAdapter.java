/*
 * Supplies rows for an AdapterView from a list of strings, one text row per entry, and paints the
 * row at index pos with a different background so that it stands out. setmData and setPos each
 * store their value and then call notifyDataSetChanged, so the list redraws after either call.
 */
package com.solreto.headset.translation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.transition.R;

import java.util.List;

public class CountriesAdapter extends BaseAdapter {

    public Context mContext;
    public List<String> mData;
    /**
     * -1 matches no position, so no row is highlighted until setPos is called.
     */
    public int pos = -1;

    public CountriesAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn before setmData is called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CountriesAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CountriesAdapter.ViewHolder();
            convertView = View.inflate(mContext, 2131493182, null);
            viewHolder.content = convertView.findViewById(R.id.content);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CountriesAdapter.ViewHolder) convertView.getTag();
        }
        // highlight the selected position
        if (position == pos) {
            viewHolder.content.setBackgroundResource(2131231272);
        } else {
            viewHolder.content.setBackgroundResource(2131231271);
        }
        viewHolder.content.setText(mData.get(position));
        return convertView;
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public void setmData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public final class ViewHolder {
        public TextView content;
    }
}
