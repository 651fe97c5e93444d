/*
 * Shows a comment-entry dialog that opens the keyboard half a second after setup and hands
 * non-empty text to a caller-supplied listener. Callers set releaseType and listener on the public
 * fields before the user sends; the same type value comes back with the text, letting one listener
 * serve several uses.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

import app.module.core.common.listener.OnCommentSendListener;

public class ReleaseDialog extends BaseDialogFragment {

    @BindView(R.id.root)
    public View root;

    @BindView(R.id.send)
    public Button send;

    @BindView(R.id.remark)
    public EditText remark;

    /**
     * Stays -1 unless the caller sets it, and is passed back unchanged to the listener.
     */
    public int releaseType=-1;

    /**
     * Must be set before a send with text, because the send handler calls it without a null check.
     */
    public OnCommentSendListener listener;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_release;
    }



    @Override
    public void initView() {
        // This changes the host activity's window, not the dialog's own.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Open the keyboard shortly after the dialog is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismissed within the delay: the dialog has no context any more.
                if (getContext() == null) return;
                InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(remark,0);
                m.toggleSoftInput(2, 1);
            }
        }, 500);
        // A tap on the root view closes the dialog without sending anything.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text leaves the dialog open and calls nothing, while whitespace-only text
                // still counts as non-empty and is sent.
                if (!TextUtils.isEmpty(remark.getText().toString())){
                    listener.onSend(v,releaseType,remark.getText().toString());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
