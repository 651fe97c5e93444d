/*
 * Dialog with four buttons wired through its view binding. Dismiss and skip close it. The two
 * delete buttons call listener.onItemClick with a null view and 1 or 2, and the dialog stays open,
 * so the listener must close it.
 */
package com.solreto.headset.message.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

import app.ui.listener.OnPositionClickListener;

public class DeleteConversationDialog extends BaseDialogFragment {

    /**
     * Must be assigned before either delete button is tapped, because both cases call it without a
     * null check. The view argument is always null, so implementations may read only the int.
     */
    public OnPositionClickListener listener;

    @Override
    public void initView() {

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_delete_conversation;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_dismiss, R.id.btn_skip, R.id.btn_delete_local, R.id.btn_delete_both})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dismiss:
            case R.id.btn_skip:
                dismiss();
                break;
            case R.id.btn_delete_local:
                listener.onItemClick(null, 1);
                break;
            case R.id.btn_delete_both:
                listener.onItemClick(null, 2);
                break;
            default:
                break;
        }
    }
}
