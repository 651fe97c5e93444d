/*
 * Comment input dialog made of the EditTextPreIme remark field, a send button and a root area that
 * closes it. initView wires three things: a back event from remark that closes the dialog, bottom
 * padding that follows the keyboard height, and the send action. Send passes the typed text
 * together with commentType to sendListener, so the caller must set both before the user can tap
 * send. initView uses the bound views, so binding must happen before it runs.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;
import com.solreto.headset.weight.EditTextPreIme;

import app.module.core.common.listener.OnCommentSendListener;
import app.ui.listener.OnPositionClickListener;

public class CommentDialig extends BaseDialogFragment {


    public int commentType;
    public OnCommentSendListener sendListener;
    @BindView(R.id.send)
    public View send;
    @BindView(R.id.remark)
    public EditTextPreIme remark;
    @BindView(R.id.root)
    public View root;
    @BindView(R.id.editview)
    public View editview;
    //取消
    public OnPositionClickListener dismissListener = new OnPositionClickListener() {
        @Override
        public void onItemClick(View view,int type) {
            dismiss();
        }
    };

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_comment_second;
    }

    @Override
    public void initData() {

    }



    @Override
    public void initView() {
        remark.setBackListener(dismissListener);
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Each layout pass measures the visible window frame. The gap between the root view height
        // and the visible bottom is the covered area: a 2000 px root with visible bottom 1200
        // gives 800 px of bottom padding, which lifts editview above it. A zero gap keeps whatever
        // padding was set last.
        remark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference!=0)
                    editview.setPadding(0,0,0,heightDifference);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only closes the dialog. Otherwise the dialog is dismissed first, and
                // the text is then read from the same EditText and passed to sendListener.
                if (TextUtils.isEmpty(remark.getText().toString())){
                    CommentDialig.this.dismiss();
                }else {
                    CommentDialig.this.dismiss();
                    sendListener.onSend(v, commentType, remark.getText().toString());
                }
            }
        });
        // root is the area around the input, and a tap on it closes the dialog without sending.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
