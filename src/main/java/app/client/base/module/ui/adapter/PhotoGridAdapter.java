/*
 * Shows a list of ImageModel in a grid whose last cell is always the add cell, so there is one
 * more cell than there are pictures. getView binds either kind of cell and sends both kinds of tap
 * to the one OnItemCheckListener, which tells them apart by the view it gets and the flag. setData
 * swaps the list and redraws; a null list leaves only the add cell.
 */
package app.client.base.module.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.login.model.ImageModel;

import app.ui.listener.OnItemCheckListener;

import java.util.List;

/**
 * Pictures being picked for an upload, in a grid ended by an add cell. A tap on a picture's
 * delete icon reports the icon (R.id.iv_del) and the picture's position; a tap on a cell reports
 * the cell and whether it is the add cell.
 */
public class PhotoGridAdapter extends BaseAdapter {

    public Context context;
    public List<ImageModel> images;
    public OnItemCheckListener listener;

    public PhotoGridAdapter(Context context, List<ImageModel> images, OnItemCheckListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list appear at the next redraw.
     */
    public void setData(List<ImageModel> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public int getImageCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getCount() {
        // Three pictures give four cells: positions 0 to 2 show the pictures and position 3 is the
        // add cell.
        return getImageCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item.
        return position < getImageCount() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : View.inflate(context, R.layout.item_photo_grid, null);
        ImageView image = cell.findViewById(R.id.iv_image);
        View delete = cell.findViewById(R.id.iv_del);
        // The listeners below capture position and isAdd, so a cell reports the values from its
        // last bind.
        final boolean isAdd = position == getImageCount();
        if (isAdd) {
            // A reused cell may still be loading a picture, which would land over the add icon.
            ImageLoader.getInstance().cancelDisplayTask(image);
            image.setImageResource(R.drawable.ic_photo_add);
            delete.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(images.get(position).getImgPathUrl(), image,
                    AskApplication.getInstance().getImageOptions());
            delete.setVisibility(View.VISIBLE);
        }
        // The delete tap always reports false; the icon is hidden on the add cell, so only picture
        // positions reach it.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemCheckChanged(v, position, false);
            }
        });
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemCheckChanged(v, position, isAdd);
            }
        });
        return cell;
    }
}
