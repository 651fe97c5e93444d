/*
 * Shows offline-purchasable languages as name-only rows with no click handling. setItems replaces
 * the list and redraws every row.
 */
package com.solreto.headset.wastrans.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import app.headset.device.LanguageNameUtil;

import java.util.ArrayList;

public class OfflinePurchaseAdapter extends RecyclerView.Adapter<OfflinePurchaseAdapter.OfflinePurchaseViewHolder> {

    /**
     * Stays null until setItems is called. getItemCount returns 0 in that state, so
     * onBindViewHolder never runs against a null list.
     */
    public ArrayList<TranslateLanModel> items;


    @NonNull
    @Override
    public OfflinePurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_offline_purchase_item, parent, false);

        return new OfflinePurchaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull OfflinePurchaseViewHolder holder, int position) {
        TranslateLanModel item = items.get(position);
        //设置名称
        String flagCode = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), item.getFlagCode());
        // The row reads as the display name first, then the raw name for "中文" or the show name
        // otherwise, in parentheses, for example "X(中文)".
        if (TextUtils.equals(item.getName(), "中文")) {
            holder.nameText.setText(flagCode + "(" + item.getName() + ")");
        } else {
            holder.nameText.setText(flagCode + "(" + item.getShowName() + ")");
        }

    }


    /**
     * The list is stored by reference. If the caller changes it later, another notify is needed
     * before the rows change.
     */
    public void setItems(ArrayList<TranslateLanModel> values) {
        items = values;
        notifyDataSetChanged();
    }


    /**
     * Looks up the name view once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class OfflinePurchaseViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public OfflinePurchaseViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
