/*
 * Adapter for a grid of likers: each cell is a square ImageView created in code, reused through
 * convertView, and filled by Universal Image Loader with the application's shared display options.
 * It keeps the caller's list itself, so changes to that list show after notifyDataSetChanged.
 */
package app.shared.core.module.adapter.dynamic;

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

import java.util.List;

/**
 * The avatars of the people who liked a post, in a grid (userResourceUrl + userId + "/" + photo).
 */
public class OptinHeadAdapter extends BaseAdapter {

    public List<DynamicModel.BizPostlogOptinsBean> optins;
    public Context context;

    public OptinHeadAdapter(List<DynamicModel.BizPostlogOptinsBean> optins, Context context) {
        this.optins = optins;
        this.context = context;
    }

    @Override
    public int getCount() {
        return optins == null ? 0 : optins.size();
    }

    @Override
    public Object getItem(int position) {
        return optins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views handed back for reuse are ones this method created, so the cast holds.
        ImageView head = (ImageView) convertView;
        if (head == null) {
            head = new ImageView(context);
            // 32 dp in pixels, truncated: density 3.0 gives 96 px, 1.5 gives 48.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            head.setLayoutParams(new AbsListView.LayoutParams(size, size));
            head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        DynamicModel.BizPostlogOptinsBean optin = optins.get(position);
        // A load starts on every bind, recycled views included, so each cell shows the current
        // position's liker.
        ImageLoader.getInstance().displayImage(ApiUrls.userResourceUrl + optin.getUserId() + "/" + optin.getPhoto(), head,
                AskApplication.getInstance().getImageOptions());
        return head;
    }
}
