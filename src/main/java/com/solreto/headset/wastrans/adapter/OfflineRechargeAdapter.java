/*
 * Shows recharge packages as selectable cards in a RecyclerView, with one card highlighted at a
 * time. setSetmealList swaps in the list and redraws all rows. onCreateViewHolder inflates
 * item_offline_recharge, and the holder looks up its text views and container once.
 * onBindViewHolder fills the four texts and picks highlighted or plain styling by comparing the
 * row with selectedPosition. A tap stores the tapped row there and rebinds the whole list, and
 * callers read the choice back through getSelectedPosition.
 */
package com.solreto.headset.wastrans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.RechargePackageMode;

import java.util.ArrayList;

public class OfflineRechargeAdapter extends RecyclerView.Adapter<OfflineRechargeAdapter.OfflineRechargeViewHolder> {

    /**
     * Starts at 0 so the first package is highlighted before any tap. It is not checked against
     * the list size, so a value past the end simply matches no row and no card is highlighted.
     */
    public int selectedPosition = 0; // 默认第一个被选中
    public ArrayList<RechargePackageMode.SetmeallistBean> setmealList;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineRechargeViewHolder holder, int position) {

        // There is no null check on the list here, but getItemCount reports 0 while it is null, so
        // binding only happens after setSetmealList has supplied a list.
        RechargePackageMode.SetmeallistBean item = setmealList.get(position);

        Context context = holder.nameView.getContext();

        holder.nameView.setText(String.valueOf(item.getName()));
        holder.priceView.setText(String.valueOf(item.getSetmealPrice()));
        holder.unitView.setText(String.valueOf(item.getUnit()));
        holder.symbolView.setText(String.valueOf(item.getSymbol()));

        // Both branches set the background and all five text colors, so a recycled holder never
        // keeps the styling of the row it showed before.
        if (position == selectedPosition) {
            // 根据选中状态加载不同的背景
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_fill_765_r12));

            holder.labelView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            holder.unitView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            holder.symbolView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        } else {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_fill_161_r12));

            holder.labelView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.unitView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.symbolView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
        }

        // The listener is replaced on every bind, so each holder only ever reports the row it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinding every row with notifyDataSetChanged is what moves the highlight. For
                // example, tapping row 3 while row 0 is selected restyles row 3 as selected and
                // row 0 as plain in the same pass.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public OfflineRechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_recharge, parent, false);
        return new OfflineRechargeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty, so the RecyclerView shows nothing
        // instead of failing.
        return setmealList != null ? setmealList.size() : 0;
    }

    public class OfflineRechargeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView labelView;
        public TextView priceView;
        public TextView symbolView;
        public TextView unitView;

        public ConstraintLayout itemLayout;

        /**
         * The ids are looked up once per holder, and onBindViewHolder reuses these references for
         * every row the holder later shows.
         */
        public OfflineRechargeViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvPrice);
            labelView = itemView.findViewById(R.id.id_tv_label);
            priceView = itemView.findViewById(R.id.tvPrice1);
            unitView = itemView.findViewById(R.id.tvPrice3);
            symbolView = itemView.findViewById(R.id.tvPrice2);
            itemLayout = itemView.findViewById(R.id.cl_item);
        }
    }

    /**
     * Stores the caller's list reference and rebinds all rows. selectedPosition is left unchanged,
     * so the same index stays highlighted in the new list.
     */
    public void setSetmealList(ArrayList<RechargePackageMode.SetmeallistBean> setmealList) {
        this.setmealList = setmealList;
        notifyDataSetChanged();
    }
}
