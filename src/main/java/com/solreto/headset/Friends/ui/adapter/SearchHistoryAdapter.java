/*
 * Shows search history entries as rows, each with its text and a delete icon. A tap on the icon
 * goes to DeleteListener and a tap elsewhere on the row goes to ItemClickListener, and both pass
 * that row's SearchHistoryModel. The adapter never removes items itself, so whoever handles the
 * delete callback must update the list and the adapter.
 */
package com.solreto.headset.Friends.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.Friends.model.SearchHistoryModel;
import com.solreto.headset.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryModel, BaseViewHolder> {

    public SearchHistoryAdapter.DeleteListener deleteListener;
    public SearchHistoryAdapter.ItemClickListener itemClickListener;

    public SearchHistoryAdapter(List<SearchHistoryModel> topicModels) {
        super(R.layout.item_search_history, topicModels);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHistoryModel item) {
        helper.setText(R.id.tv_content, item.getSearchContent());
        // Both listeners are read at tap time, and a null one turns the tap into a no-op. The icon
        // has its own click listener and so consumes its own taps, which means a delete does not
        // also fire the row click.
        helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item);
                }
            }
        });
        // itemView is the whole row, so any tap outside the delete icon counts as a selection of
        // this entry.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnItemDeleteOnClickListener(SearchHistoryAdapter.DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnItemOnClickListener(SearchHistoryAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface DeleteListener {
        public void onDelete(SearchHistoryModel model);
    }

    public interface ItemClickListener {
        public void onItemClick(SearchHistoryModel model);
    }
}
