/*
 * Binds each city item to a row that shows its cover image and name, and passes row taps to the
 * PhotoItemListener given at construction. The cover URL is ApiUrls.baseUrl followed by the item's
 * bgImg, loaded through the shared ImageLoader singleton with this adapter's display options. The
 * class implements LoadMoreModule so the base adapter library's load-more support can be attached
 * to it.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.ChoiceCityModel;
import com.solreto.headset.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import core.shared.app.common.listener.PhotoItemListener;
import app.config.ApiUrls;

import java.util.List;

public class ChoiceCityAdapter extends BaseQuickAdapter<ChoiceCityModel, BaseViewHolder> implements LoadMoreModule{



    public PhotoItemListener listener;
    /**
     * Shared by every bound row. The loading icon is shown while loading, for an empty URI and on
     * failure. Bitmaps are cached in memory and on disk and decoded as RGB_565, which has no alpha
     * channel and uses two bytes per pixel. The ImageView is cleared before each load, so a
     * recycled row does not keep the previous city's picture. Corners are rounded with a radius
     * from DisplayUtil.dip2px applied to 5 against the application instance.
     */
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loading_icon)
            .showImageForEmptyUri(R.drawable.loading_icon)
            .showImageOnFail(R.drawable.loading_icon)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(AskApplication.getInstance(),5)))
            .delayBeforeLoading(0)
            .resetViewBeforeLoading(true).build();

    public ChoiceCityAdapter(List<ChoiceCityModel> data, PhotoItemListener listener) {
        super(R.layout.ac_choice_city_recycleview_items, data);
        this.listener = listener;
    }

    public static PhotoItemListener getListener(ChoiceCityAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(final BaseViewHolder helper, final ChoiceCityModel item) {
        ImageView city_img = helper.getView(R.id.m_cover);
        TextView city_name = helper.getView(R.id.m_name);
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getBgImg(), city_img, displayOptions);
        city_name.setText(item.getName());
        // The handler reads getLayoutPosition when tapped, not at bind time, so the reported
        // position follows later inserts or removals. The item passed is the one captured in this
        // bind, and the listener is the one given to the constructor.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(ChoiceCityAdapter.this).onItemClick(v, helper.getLayoutPosition() , item);
            }
        });

    }


}
