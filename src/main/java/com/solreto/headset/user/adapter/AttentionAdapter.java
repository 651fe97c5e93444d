/*
 * Binds each AttentionModel row of the item_attention layout with an avatar loaded through
 * Universal Image Loader, the username, the self-introduction, a nationality-and-language line and
 * a status icon. Taps on the info area and on the chat view both go to the one
 * OnPositionClickListener given to the constructor. Each tap passes the tapped view and the row's
 * current layout position, so the receiver tells the two apart by the view. Implementing
 * LoadMoreModule lets the base adapter attach paging at the end of the list.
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
import com.solreto.headset.user.model.AttentionModel;

import app.ui.listener.OnPositionClickListener;
import vendor.app.core.helper.UserStateHelper;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<AttentionModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * May be null, in which case taps are ignored.
     */
    public OnPositionClickListener clickListener;
    /**
     * Created on the first bind and reused for every later row.
     */
    public UserStateHelper helper;

    public AttentionAdapter(List<AttentionModel> data, OnPositionClickListener listener) {
        super(R.layout.item_attention, data);
        this.clickListener = listener;
    }

    /**
     * Every row shares these options. One placeholder resource is shown while loading, for an
     * empty URI and on failure. RGB_565 drops alpha to halve bitmap memory. Resetting the view
     * before loading stops a recycled row from briefly showing the previous user's avatar.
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
    public void convert(BaseViewHolder holder, AttentionModel model) {

        // Listeners are set again on each bind, replacing the ones left by the row this holder
        // showed before.
        holder.getView(R.id.layout_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // right after rows above are inserted or removed.
                    clickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });


        ImageView imageView = holder.getView(R.id.tv_state);
        if (helper == null) {
            helper = new UserStateHelper(getContext());
        }
        // The icon depends only on the helper and not on the model, so every row shows the same
        // state.
        boolean available = helper.isAvailable();
        if (available) {
            imageView.setImageResource(R.mipmap.state_not_busy);
        } else {
            imageView.setImageResource(R.mipmap.state_busy);
        }

        ImageLoader.getInstance().displayImage(model.getAvatar(), (ImageView) holder.getView(R.id.tv_avatar), imageOptions,
                new AnimateFirstDisplayListener());

        holder.setText(R.id.tv_username, model.getUsername());
        holder.setText(R.id.tv_main, model.getSelfIntro());
        holder.setText(R.id.tv_desc, model.getNationality() + " " + model.getLang());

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
