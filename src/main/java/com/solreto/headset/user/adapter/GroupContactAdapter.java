/*
 * Binds AttentionModel rows of the item_group_contacts layout as a selectable contact list. A
 * checkbox both mirrors and updates each model's selected flag, so the caller can read the chosen
 * contacts straight from the data list. The avatar, username and nationality-and-language line are
 * filled as in the attention list. Taps on the chat view go to the OnPositionClickListener with
 * the view and the row's current layout position.
 */
package com.solreto.headset.user.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.utils.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solreto.headset.user.model.AttentionModel;

import app.ui.listener.OnPositionClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class GroupContactAdapter extends BaseQuickAdapter<AttentionModel, BaseViewHolder> implements LoadMoreModule {


    public OnPositionClickListener clickListener;

    public GroupContactAdapter(List<AttentionModel> data, OnPositionClickListener listener) {
        // R is imported from androidx.appcompat, so app layouts and ids are written with the full
        // com.solreto.headset.R name. Only the checkbox id is looked up through the imported R.
        super(com.solreto.headset.R.layout.item_group_contacts, data);
        this.clickListener = listener;
    }

    /**
     * Rounded avatar with radius 90, RGB_565 to save memory, and a view reset before loading so
     * recycled rows never flash a previous avatar.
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

        AppCompatCheckBox checkBox = holder.getView(R.id.checkbox);
        // The new listener is attached before setChecked below, so the state applied there is
        // written into this row's model. If the order were reversed, a recycled checkbox would
        // still hold the previous model's listener, and setChecked would flip that other model's
        // flag.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    model.setSelected(true);
                }else {
                    model.setSelected(false);
                }
            }
        });
        // For example, a model with selected true checks the box, and the listener sets true
        // again, leaving the model unchanged.
        checkBox.setChecked(model.isSelected());


        ImageLoader.getInstance().displayImage(model.getAvatar(), (ImageView) holder.getView(com.solreto.headset.R.id.tv_avatar), imageOptions,
                new AnimateFirstDisplayListener());

        holder.setText(com.solreto.headset.R.id.tv_username, model.getUsername());
        holder.setText(com.solreto.headset.R.id.tv_desc, model.getNationality() + " " + model.getLang());

        holder.getView(com.solreto.headset.R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time, so it stays correct after the list
                    // shifts.
                    clickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });


    }
}
