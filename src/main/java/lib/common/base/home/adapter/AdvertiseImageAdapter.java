/*
 * Serves a fixed list of three drawable resources. getItem returns the resource id boxed as an
 * Integer. getView sets the resource on a reused or new centre-cropped ImageView.
 */
package lib.common.base.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solreto.headset.R;

/**
 * The adverts of the home page's carousel: one picture each, from the app's drawables.
 */
public class AdvertiseImageAdapter extends BaseAdapter {

    /**
     * Public, static and mutable; its order is the order the pictures appear in.
     */
    public static final int[] items = {R.drawable.advertise_1, R.drawable.advertise_2, R.drawable.advertise_3};

    private final Context context;

    public AdvertiseImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An instanceof check instead of a null check, so a convertView that is not an ImageView
        // is ignored and a new one is made.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(items[position]);
        return image;
    }
}
