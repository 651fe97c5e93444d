/*
 * Option sheet for the user's own item, with cancel, share and delete buttons laid out by
 * friend_circle_dyamic_option_me. A tap on any of the three is routed to onClick, and the cancel
 * tap closes the dialog.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

public class DyamicOperationMe extends BaseDialogFragment {


    //选项取消
    @BindView(R.id.bt_cancel)
    public Button bt_cancel;
    //点击分享
    @BindView(R.id.bt_share)
    public Button bt_share;
    //点击删除
    @BindView(R.id.bt_delete)
    public Button bt_delete;

    /**
     * The layout must contain bt_cancel, bt_share and bt_delete, because the binding requires all
     * three ids.
     */
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.friend_circle_dyamic_option_me;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.bt_cancel, R.id.bt_share, R.id.bt_delete})
    public void onClick(View view) {
        // view.getId() selects the branch, and R.id.bt_cancel leads to dismiss.
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
        }
    }
}
