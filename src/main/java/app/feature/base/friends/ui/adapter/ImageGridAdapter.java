/*
 * Builds each cell in code as a fixed-height ImageView instead of inflating a layout, and reuses
 * it when the grid hands it back. All pictures come from one user's folder, so a single userId
 * serves every name.
 */
package app.feature.base.friends.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;

import app.config.ApiUrls;

import java.util.List;

/**
 * The pictures of a meet (or of one person's answer to it) in a grid, by file name, loaded from
 * bizDateResourceUrl + userId + "/" + name; an empty name shows no picture.
 */
public class ImageGridAdapter extends BaseAdapter {

    public List<String> names;
    public Context context;
    public String userId;

    public ImageGridAdapter(List<String> names, Context context, String userId) {
        this.names = names;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check, unlike getCount; a null list gives a count of 0, so the grid asks for no
        // item.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Converts 96 dp to pixels: on a screen of density 3 the cell is 288 px tall, and the
            // width fills the column.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String name = names.get(position);
        if (name == null || name.isEmpty()) {
            // Clears a recycled cell's old picture so that an empty name shows nothing.
            imageView.setImageDrawable(null);
        } else {
            // With userId "42" and name "a.jpg", the URL is bizDateResourceUrl followed by
            // "42/a.jpg".
            ImageLoader.getInstance().displayImage(ApiUrls.bizDateResourceUrl + userId + "/" + name, imageView,
                    AskApplication.getInstance().getImageOptions());
        }
        return imageView;
    }
}
