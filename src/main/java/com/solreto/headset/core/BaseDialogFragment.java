/*
 * Base for full-screen dialog fragments. onCreate applies a full-screen no-title style;
 * onCreateView then sets the window background, inflates the layout from getLayoutRes, binds
 * ButterKnife views to it, and runs initViews (which calls initView) before initData.
 */
package com.solreto.headset.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * dialogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public View contentView;

    /**
     * 设置全屏显示
     */
    public void setFullScreenStyle() {
        // setStyle must run before the dialog is built, and onCreate comes before that.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void setTransparentBackground() {
        // Called from onCreateView, by which point DialogFragment has created the dialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(2131100043);
    }

    /**
     * 获取布局
     */
    public int getLayoutRes(Bundle savedInstanceState) {
        return getContentViewId(savedInstanceState);
    }

    public void initViews() {
        initView();
    }

    /**
     * Older dialogs' names for the layout and the view set-up above.
     */
    public int getContentViewId(Bundle savedInstanceState) {
        return 0;
    }

    public void initView() {
    }

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenStyle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setTransparentBackground();
        // Unlike BaseActivity, a layout id of 0 is not skipped here, so getLayoutRes must name a
        // real layout. The two-argument inflate attaches the layout to container when container is
        // not null, and then returns container.
        this.contentView = inflater.inflate(getLayoutRes(savedInstanceState), container);
        ButterKnife.bind(this, contentView);
        initViews();
        initData();
        return contentView;
    }
}
