/*
 * Supplies one ImageView per picture bean to a grid. getView makes a fixed-height, centre-cropped
 * cell or reuses one, builds the picture's URL and passes it to the shared ImageLoader with the
 * app's image options. The loader fills the view later.
 */
package core.shared.app.friends.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.DynamicModel;

import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one post in a grid, loaded from the author's club folder
 * (clubResourceUrl + creatorId + "/" + file name). A null list shows nothing.
 */
public class PostImageGridAdapter extends BaseAdapter {

    /**
     * Public fields; the list is kept as given (or empty), not copied. Changing any of them needs
     * notifyDataSetChanged to show.
     */
    public List<DynamicModel.BizPostlogImgsBean> images;
    public Context context;
    /**
     * Appended to the URL as is; by string concatenation a null value becomes the text "null".
     */
    public String creatorId;

    public PostImageGridAdapter(List<DynamicModel.BizPostlogImgsBean> images, Context context, String creatorId) {
        this.images = images == null ? new ArrayList<DynamicModel.BizPostlogImgsBean>() : images;
        this.context = context;
        this.creatorId = creatorId;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the grid passing back only views this adapter made.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 96dp cell height, 288px at density 3.0; the width fills the grid column.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Example: creatorId "42" and path "a.jpg" give clubResourceUrl + "42/a.jpg".
        String url = ApiUrls.clubResourceUrl + creatorId + "/" + images.get(position).getPostlogImgPath();
        ImageLoader.getInstance().displayImage(url, imageView, AskApplication.getInstance().getImageOptions());
        return imageView;
    }
}
