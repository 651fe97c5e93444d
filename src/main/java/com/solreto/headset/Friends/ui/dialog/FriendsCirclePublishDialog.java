/*
 * Publish choice sheet. The first area and cancel close it, while option1 to option3 report 1, 2
 * or 3 to listener with a null view and leave the dialog open for the listener to handle.
 * setListener must be called before any option is tapped, because listener is called without a
 * null check.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

import app.ui.listener.OnPositionClickListener;

/**
 * 朋友圈发布
 */
public class FriendsCirclePublishDialog extends BaseDialogFragment {

    public OnPositionClickListener listener;

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_friends_circle_publish;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * The five ids come from dialog_friends_circle_publish, and the binding requires each of them.
     */
    @OnClick({R.id.first, R.id.bt_cancel, R.id.option1, R.id.option2, R.id.option3})
    public void onClick(View view) {
        switch (view.getId()) {
            // first and bt_cancel share one case, so a tap on either closes the dialog.
            case R.id.first:
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.option1:
                // Option numbers are fixed: option1 gives 1, option2 gives 2, option3 gives 3. The
                // view argument is always null here, so the listener cannot use it.
                listener.onItemClick(null, 1);
                break;
            case R.id.option2:
                listener.onItemClick(null, 2);
                break;
            case R.id.option3:
                listener.onItemClick(null, 3);
                break;
        }
    }
}
