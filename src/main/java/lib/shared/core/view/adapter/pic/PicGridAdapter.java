/*
 * Shows each URL in a 96dp-high, centre-cropped ImageView loaded by the shared ImageLoader.
 * getView sets a new click listener on every bind, so a tap reports the position the view holds
 * now. setList swaps in a whole new list and refreshes; a null list gives zero cells.
 */
package lib.shared.core.view.adapter.pic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;

import lib.shared.core.callback.pic.OnPicItemClickListener;

import java.util.ArrayList;

/**
 * Pictures by full URL in a grid; a tap reports the position with the whole URL list.
 */
public class PicGridAdapter extends BaseAdapter {

    public Context context;
    /**
     * Kept as given, not copied; this same object is handed to the listener on a tap.
     */
    public ArrayList<String> urls;
    public OnPicItemClickListener listener;

    public PicGridAdapter(Context context, ArrayList<String> urls, OnPicItemClickListener listener) {
        this.context = context;
        this.urls = urls;
        this.listener = listener;
    }

    /**
     * Accepts null, which getCount treats as an empty grid.
     */
    public void setList(ArrayList<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // At density 2.0 the cell is 192px high; its width fills the column.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().displayImage(urls.get(position), imageView, AskApplication.getInstance().getImageOptions());
        // Replaced on every getView, so a recycled view reports its current position, not the one
        // it was created with.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and urls fields are read when the tap happens, so after setList the
                // new list is the one passed.
                if (listener != null) {
                    listener.onPicItemClick(v, position, urls);
                }
            }
        });
        return imageView;
    }
}
