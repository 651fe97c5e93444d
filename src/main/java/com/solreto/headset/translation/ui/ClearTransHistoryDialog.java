/*
 * Shows a full-screen confirmation dialog from dia_cleantranshistory with OK and cancel buttons
 * and a tappable background. Each of the three tap targets dismisses the dialog. The two buttons
 * then tell the optional OnItemClick listener which one was chosen, while a background tap calls
 * no listener.
 */
package com.solreto.headset.translation.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;

public class ClearTransHistoryDialog extends Dialog {
    public OnItemClick onItemClick;

    public ClearTransHistoryDialog(@NonNull Context context) {
        // Only this constructor applies MyDialogTheme; the three-argument constructor keeps the
        // default dialog theme.
        super(context,R.style.MyDialogTheme);
    }

    public ClearTransHistoryDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_cleantranshistory);
        // The window size is set after setContentView: width comes from the display's pixel width
        // and height is set to match parent, so the dialog covers the screen.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p); // 设置生效

        Button btnOk = (Button)findViewById(R.id.btn_ok);
        Button btnCancel = (Button)findViewById(R.id.btn_cancel);
        PercentLinearLayout pecLayout = (PercentLinearLayout)findViewById(R.id.rl_bg);

        pecLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();;
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is notified. The null check lets the
                // dialog work with no listener set.
                dismiss();;
                if (onItemClick != null)onItemClick.onOkClick();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();;
                if (onItemClick != null)onItemClick.onCancelClick();
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set before or after show().
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onOkClick();
        void onCancelClick();
    }
}
