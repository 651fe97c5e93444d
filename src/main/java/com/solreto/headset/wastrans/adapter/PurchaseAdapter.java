/*
 * Shows purchasable recharge packages as selectable cards, with the look chosen once at
 * construction by a dark or light theme flag. setRechargePackages supplies the list and redraws
 * everything. onBindViewHolder fills price, unit, symbol, name and subtitle, then styles the card
 * by comparing its row with selectedPosition. Each theme has its own selected styling, and
 * unselected cards share one styling for both themes. A tap stores the row and rebinds every card
 * so only one shows the selected icon, and the choice is read back through getSelectedPosition.
 */
package com.solreto.headset.wastrans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.RechargePackageV2Mode;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.OfflineRechargeViewHolder> {

    /**
     * This is final and set only by the constructor, so showing the other theme needs a new
     * adapter instance.
     */
    public final boolean darkTheme;
    /**
     * Starts at 0 so the first package is selected before any tap. It is not clamped to the list
     * size, so an index past the end leaves every card unselected.
     */
    public int selectedPosition = 0; // 默认第一个被选中
    public List<RechargePackageV2Mode.RechargePackage> rechargePackages;
    public String label;

    public PurchaseAdapter(String label, boolean darkTheme) {
        this.label = label;
        this.darkTheme = darkTheme;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineRechargeViewHolder holder, int position) {

        // getItemCount returns 0 while the list is null, so this lookup only runs once a list has
        // been set.
        RechargePackageV2Mode.RechargePackage item = rechargePackages.get(position);

        Context context = holder.priceView.getContext();

        holder.priceView.setText(String.valueOf(item.getSetmealPrice()));
        holder.unitView.setText(String.valueOf(item.getUnit()));
        holder.symbolView.setText(String.valueOf(item.getSymbol()));
        // Concatenating with an empty string turns a null name or subtitle into the text "null"
        // instead of throwing.
        holder.nameView.setText(item.getName()+"");
        holder.subtitleView.setText(item.getSubtitle()+"");

        // There are three outcomes: selected with the dark theme, selected with the light theme,
        // or unselected for either theme. Each one sets both backgrounds, all five text colors and
        // the icon, so a recycled holder carries nothing over. For example, with darkTheme false
        // and selectedPosition 2, row 2 gets shape_stroke_4e_fill_ff_r20 and icon_selected_light,
        // while rows 0, 1 and 3 get the unselected set.
        if (position == selectedPosition) {
            // 根据选中状态加载不同的背景
            if(darkTheme){
                holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_f6_fill_93_r20));

                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_F6));
                holder.unitView.setTextColor(context.getResources().getColor(R.color.color_F6));
                holder.symbolView.setTextColor(context.getResources().getColor(R.color.color_F6));
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_fill_f6_fill_65_r16_top));

                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.color_F6));
                // When a card is selected, the name uses color_FFFFFF in both themes, while the
                // other four texts use the theme's own color resource.
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                holder.iconView.setImageResource(R.mipmap.icon_selected_dark);
            }else {
                holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_4e_fill_ff_r20));

                holder.priceView.setTextColor(context.getResources().getColor(R.color.color_ff));
                holder.unitView.setTextColor(context.getResources().getColor(R.color.color_ff));
                holder.symbolView.setTextColor(context.getResources().getColor(R.color.color_ff));
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_fill_ff_fill_4e_r16_top));

                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.color_ff));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                holder.iconView.setImageResource(R.mipmap.icon_selected_light);
            }
        } else {
            // The unselected styling does not read darkTheme, so both themes show the same plain
            // card and the ellipse_unselected icon.
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_a7_fill_ff_r20));

            holder.priceView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.unitView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.symbolView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_fill_a7_fill_ff_r16_top));

            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
            holder.iconView.setImageResource(R.mipmap.ellipse_unselected);
        }

        // The listener is replaced on every bind and captures the row index it was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // The full rebind is what clears the previous card's selected styling and icon;
                // without it two cards would look selected.
                notifyDataSetChanged();

                String message = "name" + label;
            }
        });
    }

    @Override
    public int getItemCount() {
        return rechargePackages != null ? rechargePackages.size() : 0;
    }

    @NonNull
    @Override
    public OfflineRechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);
        return new OfflineRechargeViewHolder(view);
    }

    /**
     * This holder shares its name with the other recharge adapter's holder but is a separate inner
     * class bound to the item_purchase ids. As a non-static inner class, each instance keeps a
     * reference to its adapter.
     */
    public class OfflineRechargeViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public TextView subtitleView;
        public TextView priceView;
        public TextView symbolView;
        public TextView unitView;

        public ConstraintLayout backgroundLayout;
        public ConstraintLayout itemLayout;

        public TextView nameView;

        public OfflineRechargeViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            subtitleView = itemView.findViewById(R.id.tvSubtitle);
            backgroundLayout = itemView.findViewById(R.id.constraintLayout);

            nameView = itemView.findViewById(R.id.tvName);
            priceView = itemView.findViewById(R.id.tvPrice1);
            unitView = itemView.findViewById(R.id.tvPrice3);
            symbolView = itemView.findViewById(R.id.tvPrice2);
            itemLayout = itemView.findViewById(R.id.cl_item);
        }
    }

    /**
     * Stores the given list reference and redraws all rows. The selection index is not reset, so
     * the same position stays selected in the new list.
     */
    public void setRechargePackages(List<RechargePackageV2Mode.RechargePackage> rechargePackages) {
        this.rechargePackages = rechargePackages;
        notifyDataSetChanged();
    }
}
