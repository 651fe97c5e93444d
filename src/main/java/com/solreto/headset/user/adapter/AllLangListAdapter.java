/*
 * Shows a list of country languages grouped under letter headers, where each item's letter is the
 * uppercased first character of its pinyin. convert decides for each row whether to show the
 * header by comparing it with the row above, so the data must already be sorted by that letter for
 * each letter to appear once. The SectionIndexer methods map between rows and letters for an
 * index, and taps go to the supplied position listener.
 */
package com.solreto.headset.user.adapter;

import android.view.View;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.login.model.CountryModel;

import app.ui.listener.OnPositionClickListener;

import java.util.List;

public class AllLangListAdapter extends BaseQuickAdapter<CountryModel, BaseViewHolder> implements SectionIndexer {
    public OnPositionClickListener clickListener;

    public AllLangListAdapter(List<CountryModel> datas, OnPositionClickListener clickListener) {
        super(R.layout.item_language_list, datas);
        this.clickListener = clickListener;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getData().size(); i++) {

            // sectionIndex is compared as a character code, so 66 returns the first row whose
            // initial is 'B', and -1 comes back when no row matches.
            if (getData().get(i).getFirstPinYin().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        char first = getData().get(position)
                .getFirstPinYin().charAt(0);
        // There is no uppercasing here, so 'C' gives 2, while a lowercase or non-letter initial
        // gives 26.
        if(first>='A'&&first<='Z'){
            return first-'A';
        }else
            return 26;
    }

    @Override
    public void convert(BaseViewHolder helper, CountryModel item) {
        String mFirstPinyin = item.getFirstPinYin();
        char mFirstChar=mFirstPinyin.toUpperCase().charAt(0);
        if(helper.getLayoutPosition()==0) {
            // the first item always shows its letter header
            helper.getView(R.id.letter).setVisibility(View.VISIBLE);
            helper.setText(R.id.letter, mFirstChar + "");
        }else {
            // show the header only when the letter differs from the previous item
            char mPosFirstChar=getData().get(helper.getLayoutPosition() - 1)
                    .getFirstPinYin().toUpperCase().charAt(0);
            if(mFirstPinyin.toUpperCase().charAt(0)!=mPosFirstChar) {
                helper.getView(R.id.letter).setVisibility(View.VISIBLE);
                helper.setText(R.id.letter, mFirstChar + "");
            } else {
                helper.getView(R.id.letter).setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.sub_country,item.getCountryLanguage());
        helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time rather than bind time, so it reflects
                    // where the row is when tapped.
                    clickListener.onItemClick(v,helper.getLayoutPosition());
                }
            }
        });
    }
}
