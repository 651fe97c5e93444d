package com.solreto.headset.wastrans.bean;

import com.solreto.headset.weight.expandrecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * BaiduLanModel is a type parameter here, not a class, so items and baiduLanModel only need to
 * share one type.
 */
public class WrapLangMode <BaiduLanModel extends TranslateLanModel> extends ExpandableGroup {
    /**
     * 对应baiduLangmode
     */
    public BaiduLanModel baiduLanModel;
    /**
     * Creates a new ExpandableGroup.
     *
     * @param title the title for the group
     * @param items the items to be associated with the group
     */
    public WrapLangMode(String title, List<BaiduLanModel> items, BaiduLanModel baiduLanModel) {
        // The group keeps title and items; baiduLanModel is an extra per-group value.
        super(title, items);
        this.baiduLanModel = baiduLanModel;
    }

    public BaiduLanModel getBaiduLanModel() {
        return baiduLanModel;
    }

    public void setBaiduLanModel(BaiduLanModel baiduLanModel) {
        this.baiduLanModel = baiduLanModel;
    }
}
