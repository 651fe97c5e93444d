/*
 * Drives a two-level expandable language picker in which every group is a WrapLangMode. A header
 * shows the group's own TranslateLanModel, and its children are further TranslateLanModel items.
 * Names are built from flag codes through LanguageNameUtil. All taps go to one LanguageCallback
 * set through setChildClickListener: a child tap reports its model through onLanguageSelected, and
 * a header tap reports the whole group through onWrapModeSelected. Until a callback is set, taps
 * do nothing.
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

import app.headset.device.LanguageNameUtil;
import app.widget.expandable.listener.OnGroupItemClickListener;
import callback.LanguageCallback;

import java.util.List;

/**
 * desc ：选择语言adapter
 */
public class SelectLangAdapter  extends ExpandableRecyclerViewAdapter<LangParentViewHolder, LangChildViewHolder> {

    /**
     * The callback is read when a tap happens, not when the row is bound, so a callback set after
     * rows are shown still receives their taps.
     */
    public LanguageCallback childClickListener;

    public SelectLangAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public LangParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_title, parent, false);
        return new LangParentViewHolder(view);
    }

    @Override
    public LangChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lang, parent, false);
        return new LangChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(LangChildViewHolder holder, final int groupIndex, final ExpandableGroup group, final int childIndex) {
        // 通过Group 来获取数据，通过childIndex来获取Child
        final WrapLangMode wrapLangMode = (WrapLangMode) group;

            if(group instanceof WrapLangMode){
                Object o = wrapLangMode.getItems().get(childIndex);

                // Only children that are TranslateLanModel get their text set here.
                if (o instanceof TranslateLanModel){
                    TranslateLanModel lanModel = (TranslateLanModel) o;

                    String languageCode = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(),lanModel.getFlagCode());
                    String languageName = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(),lanModel.getFlagCode());

                    // The text reads as the locale display name followed by the language label in
                    // parentheses.
                    holder.langText.setText(languageName + "(" + languageCode + ")");
                }
            }

        // 设置点击事件监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childClickListener != null){
                    // The child is looked up again when the tap happens, using the group and child
                    // index captured at bind time, and it is cast to TranslateLanModel before
                    // being reported.
                    TranslateLanModel model = (TranslateLanModel) wrapLangMode.getItems().get(childIndex);
                    childClickListener.onLanguageSelected(model);
                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(LangParentViewHolder holder, final int groupIndex, final ExpandableGroup group) {
        // 通过Group 来获取数据
        final WrapLangMode wrapLangMode = (WrapLangMode) group;
        // The header shows the group's getBaiduLanModel entry. A model whose name is exactly "中文"
        // shows that raw name, and any other model shows getShowName; both are followed by the
        // locale display name in parentheses.
        TranslateLanModel model = wrapLangMode.getBaiduLanModel();
        String languageName = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(),model.getFlagCode());
        if(TextUtils.equals(model.getName(),"中文")){
            holder.titleText.setText(model.getName() + "(" + languageName + ")");
        }else {
            holder.titleText.setText(model.getShowName() + "(" + languageName + ")");
        }
        // The arrow appears only when the group has at least one child. An empty group hides it so
        // the header does not suggest it can expand.
        if (wrapLangMode.getItems().size() > 0) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        // A header tap reports the whole WrapLangMode rather than a single language, and the
        // callback is again checked for null when the tap happens.
        holder.setOnGroupItemClickListener(new OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int index) {
                if (childClickListener != null) {
                    childClickListener.onWrapModeSelected(wrapLangMode);
                }
            }
        });
    }

    public void setChildClickListener(LanguageCallback listener) {
        this.childClickListener = listener;
    }
}
