/*
 * Binds each BlackListModel row of the item_blacklist layout with an avatar from the model's photo
 * URL, the username and a description line. The remove view and the chat view both report taps to
 * the same OnPositionClickListener. Each tap carries the tapped view and the row's layout position
 * at click time, so the receiver must check the view to tell a removal from a chat request.
 * LoadMoreModule lets the base adapter page in more entries.
 */
package com.solreto.headset.user.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.utils.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solreto.headset.R;
import com.solreto.headset.user.model.BlackListModel;

import app.ui.listener.OnPositionClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackListModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * May be null, in which case taps do nothing.
     */
    public OnPositionClickListener clickListener;

    public BlackListAdapter(List<BlackListModel> data, OnPositionClickListener listener) {
        super(R.layout.item_blacklist, data);
        this.clickListener = listener;
    }

    /**
     * The avatar is drawn with rounded corners of radius 90 and cached both in memory and on disk.
     * The view is cleared before each load so a recycled row does not show the previous entry's
     * photo.
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(2131230908)
            .showImageForEmptyUri(2131230908)
            .showImageOnFail(2131230908)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(90))
            .delayBeforeLoading(0)
            .resetViewBeforeLoading(true)
            .build();

    @Override
    public void convert(BaseViewHolder holder, BlackListModel model) {
        // Set on every bind so a recycled holder reports its current row and not the one it showed
        // before.
        holder.getView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The layout position is taken at tap time, so it matches the current list
                    // even after earlier removals.
                    clickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });


        ImageLoader.getInstance().displayImage(model.getPhotoUrl(), (ImageView) holder.getView(R.id.tv_avatar), imageOptions,
                new AnimateFirstDisplayListener());

        holder.setText(R.id.tv_username, model.getUsername());
        holder.setText(R.id.tv_desc, model.getNationality() + " " + model.getNationality());

        holder.getView(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });


    }
}
