package com.solreto.headset.Friends.ui.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

import base.app.common.ui.listener.OnDialogClickListener;

/**
 * 朋友圈发布
 */
public class FriendsCirclePublishDialog extends BaseDialogFragment {

    public OnDialogClickListener listener;

    public void setListener(OnDialogClickListener listener) {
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
     * first and bt_cancel close the dialog. The options report codes 1 to 3 with a null view and
     * leave the dialog open.
     */
    @OnClick({R.id.first, R.id.bt_cancel, R.id.option1, R.id.option2, R.id.option3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first:
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.option1:
                // listener has no null check, so setListener must be called before an option can
                // be tapped.
                listener.onClick(null, 1);
                break;
            case R.id.option2:
                listener.onClick(null, 2);
                break;
            case R.id.option3:
                listener.onClick(null, 3);
                break;
        }
    }
}
