/*
 * Dialog with a close icon, a hint and a complete button, whose texts come from the int "content"
 * argument. Tapping complete notifies completeListener and then closes. Tapping close only closes.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

/**
 * 资料完善 对话框
 */
public class CompletionInfoDialog extends BaseDialogFragment {

    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.content_hint)
    public TextView contentHint;
    @BindView(R.id.complete)
    public Button complete;

    public CompleteListener completeListener;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_completion_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Arguments must be set, since getArguments is dereferenced. Content 1 picks the maxWHSize
        // hint and the str_res_goto_push button. Content 0, which is also what a missing key
        // yields, picks str_res_select_mr and str_res_btn_complete. Any other value keeps the
        // layout's texts.
        Bundle bundle = getArguments();
        int type = bundle.getInt("content");
        if (1 == type) {
            contentHint.setText(getString(R.string.maxWHSize));
            complete.setText(getString(R.string.str_res_goto_push));
        } else if (0 == type) {
            contentHint.setText(getString(R.string.str_res_select_mr));
            complete.setText(getString(R.string.str_res_btn_complete));
        }
    }

    @OnClick({R.id.close, R.id.complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.complete:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing. A null listener just closes.
                if (completeListener != null) {
                    completeListener.onComplete();
                }
                dismiss();
                break;
        }
    }


    public interface CompleteListener {
        public void onComplete();
    }
}
