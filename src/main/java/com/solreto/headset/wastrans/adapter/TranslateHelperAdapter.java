/*
 * Shows translation entries as left or right bubbles, chosen by each model's isLeft.
 * getTransContent goes into the main text view of that side and getContent into the second one. A
 * tap on that side's container reports the view and the holder's current layout position to an
 * OnPositionClickListener. One text size, kept in textSize, is applied to all four text views of
 * every row. LoadMoreModule adds BaseQuickAdapter's load-more support.
 */
package com.solreto.headset.wastrans.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.TransLateModel;

import app.ui.listener.OnPositionClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class TranslateHelperAdapter extends BaseQuickAdapter<TransLateModel, BaseViewHolder> implements LoadMoreModule {

    public OnPositionClickListener itemClickListener;
    /**
     * A value of 0 or less means no size has been set. The first convert then fills this field
     * from preferences, and later rows reuse that value.
     */
    public int textSize;


    public TranslateHelperAdapter() {
        super(R.layout.item_trans);
    }

    public TranslateHelperAdapter(List<TransLateModel> datas, OnPositionClickListener listener) {
        super(R.layout.item_trans, datas);
        this.itemClickListener = listener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Rebinds every row so bubbles already on screen take the new size. A value of 0 or less
        // makes the next bind read the saved preference again.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, TransLateModel model) {
        // Each branch switches which side icon is visible, writes only that side's two texts, and
        // attaches the tap listener only to that side's container.
        if (model.isLeft()) {
            holder.getView(R.id.iv_right).setVisibility(View.GONE);
            holder.getView(R.id.iv_lift).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content_left, model.getTransContent());
            holder.setText(R.id.tv_content_left_2, model.getContent());
            holder.getView(R.id.cl_item_lift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The layout position is read when the tap happens, so it matches where
                        // the row currently sits even if rows were added above it after binding.
                        itemClickListener.onItemClick(v,holder.getLayoutPosition());
                    }
                }
            });
        } else {
            holder.getView(R.id.iv_right).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_lift).setVisibility(View.GONE);
            holder.setText(R.id.tv_content_right, model.getTransContent());
            holder.setText(R.id.tv_content_right_2, model.getContent());
            holder.getView(R.id.cl_item_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v,holder.getLayoutPosition());
                    }
                }
            });
        }

        // 未设置字号时使用保存的字号减2
        if (this.textSize <= 0) {
            // For example, if no size has been saved the default 18 becomes 16. Because the result
            // is stored in the field, the preference is read only once until setTextSize sets a
            // value of 0 or less.
            this.textSize = SharedPreferencesUtil.getInt("askSpName","sp_font_size",18);
            this.textSize = this.textSize - 2;
        }

        TextView tvContentLeft = holder.getView(R.id.tv_content_left);
        TextView tvContentLeft2 = holder.getView(R.id.tv_content_left_2);
        TextView tvContentRight = holder.getView(R.id.tv_content_right);
        TextView tvContentRight2 = holder.getView(R.id.tv_content_right_2);


        // The same size is applied to all four text views, whichever side is showing, so a
        // recycled holder that switches sides keeps a consistent size. TextView.setTextSize with a
        // single argument uses sp units.
        tvContentLeft.setTextSize(this.textSize);
        tvContentLeft2.setTextSize(this.textSize);
        tvContentRight.setTextSize(this.textSize);
        tvContentRight2.setTextSize(this.textSize);
    }

}
