/*
 * Shows languages in a two-level expandable list. Each group is a WrapLangMode: its parent
 * language is the header row, and its items are the child language rows. Headers and children
 * inflate separate layouts. A header tap reports the whole WrapLangMode through
 * onWrapModeSelected, and a child tap reports that child's TranslateLanModel through
 * onLanguageSelected. Both go to one LanguageCallback, which can be set through the field or
 * through setChildClickListener and is checked for null on every tap.
 */
package com.solreto.headset.wastrans.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.adapter.viewholder.LangChildViewHolder;
import com.solreto.headset.wastrans.adapter.viewholder.LangParentViewHolder;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.bean.WrapLangMode;
import com.solreto.headset.weight.expandrecyclerview.ExpandableRecyclerViewAdapter;
import com.solreto.headset.weight.expandrecyclerview.models.ExpandableGroup;

import callback.LanguageCallback;
import app.headset.device.LanguageNameUtil;
import app.widget.expandable.listener.OnGroupItemClickListener;

import java.util.List;

public class CommonMultiLangAdapter extends ExpandableRecyclerViewAdapter<LangParentViewHolder, LangChildViewHolder> {

    /**
     * Receives both group and child selections. While it is null, taps are ignored.
     */
    public LanguageCallback childClickListener;


    public CommonMultiLangAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public LangParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_translate_wrap_model_item, parent, false);

        return new LangParentViewHolder(view);
    }

    @Override
    public LangChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_translate_sub_wrap_model_item, parent, false);
        return new LangChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(LangParentViewHolder holder, int flatPosition, final ExpandableGroup group) {
        // The cast assumes every group given to the constructor is a WrapLangMode. Any other
        // ExpandableGroup type throws ClassCastException here.
        final WrapLangMode wrapModel = (WrapLangMode) group;
        final TranslateLanModel parentModel = wrapModel.getBaiduLanModel();
        String flagCode = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), parentModel.getFlagCode());
        // A parent named exactly "中文" shows its raw name, and every other parent shows its show
        // name. Both are followed by the display name in parentheses.
        if (TextUtils.equals(parentModel.getName(), "中文")) {
            holder.titleText.setText(parentModel.getName() + "(" + flagCode + ")");
        } else {
            holder.titleText.setText(parentModel.getShowName() + "(" + flagCode + ")");
        }
        // The arrow appears only when the group has at least one child, so an empty group does not
        // look expandable.
        if (wrapModel.getItems().size() > 0) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        // The holder's group listener is replaced on every bind, so it always points at the
        // WrapLangMode currently shown in that row.
        holder.setOnGroupItemClickListener(new OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position) {
                if (childClickListener != null) {
                    childClickListener.onWrapModeSelected(wrapModel);
                }
            }
        });
    }

    @Override
    public void onBindChildViewHolder(LangChildViewHolder holder, final int flatPosition, ExpandableGroup group, final int childIndex) {
        final WrapLangMode wrapModel = (WrapLangMode) group;
        if (group instanceof WrapLangMode) {
            Object childModel = wrapModel.getItems().get(childIndex);
            if (childModel instanceof TranslateLanModel) {
                TranslateLanModel languageModel = (TranslateLanModel) childModel;
                // The child row reads as "display name(label)", the same format that
                // CommonLangAdapter uses.
                String name = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), languageModel.getFlagCode());
                String flagCode = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), languageModel.getFlagCode());
                holder.langText.setText(flagCode + "(" + name + ")");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    // childIndex is captured at bind time. On click, whatever sits at that index
                    // in the group's item list is cast to TranslateLanModel and reported.
                    TranslateLanModel item = (TranslateLanModel) wrapModel.getItems().get(childIndex);
                    childClickListener.onLanguageSelected(item);
                }
            }
        });
    }


    /**
     * Does the same job as assigning childClickListener directly.
     */
    public void setChildClickListener(LanguageCallback itemClickListener) {
        this.childClickListener = itemClickListener;
    }
}
