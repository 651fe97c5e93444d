/*
 * Lists offline language packs with their download state, followed by one blank footer row. Each
 * item row shows a flag, a name, and a downloaded or pending marker read from shared preferences.
 * Its action text sends the item and position to downloadClickListener, and displayMode switches
 * the select image and the action colour. Only the footer row sends taps to itemClickListener.
 * setItems replaces the list and refreshes every row.
 */
package com.solreto.headset.wastrans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import callback.IndexedCallback;
import app.headset.device.LanguageNameUtil;
import app.ui.listener.OnPositionClickListener;

import java.util.ArrayList;

public class OfflinePurchaseDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null or empty list shows no rows at all, not even the footer.
     */
    public ArrayList<TranslateLanModel> items;
    public IndexedCallback<TranslateLanModel> downloadClickListener;
    public OnPositionClickListener itemClickListener;
    /**
     * A value of 1 gives the enabled check image and the main-colour action text. Any other value
     * gives the unable image and a muted colour.
     */
    public int displayMode = 0;

    /**
     * These two view-type ids have to differ, because onCreateViewHolder picks the layout by
     * comparing against footerViewType alone.
     */
    public int itemViewType = 1;
    public int footerViewType = 2;


    public void setItemClickListener(OnPositionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_offline_purchase_item_footer, parent, false);
            return new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_offline_purchase_download_item, parent, false);
            return new OfflinePurchaseDownloadViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            // For example, three items give a count of 4: positions 0–2 are items and position 3
            // is the footer. Null or empty gives 0, with no footer.
            return items.size() + 1;//添加一个空白的底部
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // items.size() is read with no null check. RecyclerView only asks for positions below the
        // count, and the count is 0 unless items is non-null and not empty.
        if (position < items.size()) {
            return itemViewType;
        } else {
            return footerViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, final int position) {
        if (rawHolder instanceof NormalViewHolder) {
            final NormalViewHolder viewHolder = (NormalViewHolder) rawHolder;
            // The footer's tap sends the position captured at bind time, which is items.size()
            // when the footer was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                }
            });
        }
        if (rawHolder instanceof OfflinePurchaseDownloadViewHolder) {
            OfflinePurchaseDownloadViewHolder holder = (OfflinePurchaseDownloadViewHolder) rawHolder;
            Context context = holder.downloadedIndicator.getContext();
            // Both markers, the name and the action listener are reset before the early return, so
            // a recycled row whose item has no resource info shows none of the previous row's
            // state.
            holder.downloadedIndicator.setVisibility(View.INVISIBLE);
            holder.pendingIndicator.setVisibility(View.INVISIBLE);
            TranslateLanModel item = items.get(position);
            applyFlagIcon(item.getFlagCode(), holder.flagImage);
            holder.nameText.setText("");
            holder.actionText.setOnClickListener(null);
            // Items without resource info stop here. They keep the flag but show a blank name, no
            // marker and no active action.
            if (item.getResourceInfoBean() == null) return;
            //设置名称
            String flagCode = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), item.getFlagCode());
            if (TextUtils.equals(item.getName(), "中文")) {
                holder.nameText.setText(flagCode + "(" + item.getName() + ")");
            } else {
                holder.nameText.setText(flagCode + "(" + item.getShowName() + ")");
            }
            // The key is the fixed prefix followed by the flag code, for example
            // "sp_offline_unzip_successenUS". It is read from the "askSpName" preferences and
            // falls back to false if it was never written.
            String fileName = "sp_offline_unzip_success" + item.getFlagCode();
            boolean isDownloaded = SharedPreferencesUtil.getBoolean("askSpName", fileName, false);//是否下载成功
            if (isDownloaded) {
                holder.downloadedIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.pendingIndicator.setVisibility(View.VISIBLE);
            }

            if (displayMode == 1) {
                holder.selectImage.setImageResource(R.mipmap.check_enable);
                holder.actionText.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                holder.selectImage.setImageResource(R.mipmap.check_unable);
                holder.actionText.setTextColor(context.getResources().getColor(R.color.splite_color));
            }
            // Captures item and the bind-time position. A tap before the next rebind reports them
            // even if rows have moved.
            holder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadClickListener != null) {
                        downloadClickListener.onResult(item, position);
                    }
                }
            });
        }
    }

    /**
     * Maps the nine listed flag codes to their flag images. Any other code leaves the current
     * image in place, and a null code throws NullPointerException from the string switch.
     */
    public final void applyFlagIcon(String flagCode, ImageView tvLangCode) {
        switch (flagCode) {
            case "zh":
                tvLangCode.setImageResource(R.mipmap.zh);
                break;
            case "enUS":
                tvLangCode.setImageResource(R.mipmap.enun);
                break;
            case "jaJP":
                tvLangCode.setImageResource(R.mipmap.jpjp);
                break;
            case "koKR":
                tvLangCode.setImageResource(R.mipmap.kokr);
                break;
            case "deDE":
                tvLangCode.setImageResource(R.mipmap.dede);
                break;
            case "frFR":
                tvLangCode.setImageResource(R.mipmap.frfr);
                break;
            case "ruRU":
                tvLangCode.setImageResource(R.mipmap.ruru);
                break;
            case "esES":
                tvLangCode.setImageResource(R.mipmap.eses);
                break;
            case "arSA":
                tvLangCode.setImageResource(R.mipmap.arsa);
                break;
            default:
                break;
        }
    }

    public void setItems(ArrayList<TranslateLanModel> values) {
        items = values;
        notifyDataSetChanged();
    }


    /**
     * Holder for the footer. It holds no views, because the footer is blank.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class OfflinePurchaseDownloadViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView sizeText;
        public TextView actionText;
        public View downloadedIndicator;
        public View pendingIndicator;
        public ImageView flagImage;
        public ImageView selectImage;

        public OfflinePurchaseDownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_lang_status);
            actionText = itemView.findViewById(R.id.tv_download);
            pendingIndicator = itemView.findViewById(R.id.iv_pending);
            downloadedIndicator = itemView.findViewById(R.id.iv_downloaded);
            flagImage = itemView.findViewById(R.id.iv_language);
            selectImage = itemView.findViewById(R.id.iv_select);
        }
    }

    public void setDownloadListener(IndexedCallback<TranslateLanModel> downloadListener) {
    }

    public void setDownloadClickListener(IndexedCallback<TranslateLanModel> downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }
    /**
     * Does not notify the adapter, so rows already on screen keep their old look until they are
     * rebound or setItems is called.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
