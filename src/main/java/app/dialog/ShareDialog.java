/*
 * Wires its three buttons in the constructor. The listener is read at tap time, so it can be set
 * or replaced later; with no listener, a choice only closes the sheet.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solreto.headset.R;

/**
 * Share sheet at the bottom of the screen (layout dialog_share): share in Chinese, share in
 * English, or cancel. A choice closes the sheet and goes to the listener.
 */
public class ShareDialog extends BaseDialog {

    public interface ShareListener {
        void onChineseClick();

        void onEnglishClick();
    }

    /**
     * Null until setShareListener is called; each tap checks it.
     */
    private ShareListener shareListener;

    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // Sizing and gravity are skipped when there is no window.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        findViewById(R.id.tv_share_chinese).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the sheet is gone whatever the listener
                // opens or throws.
                dismiss();
                if (shareListener != null) {
                    shareListener.onChineseClick();
                }
            }
        });
        findViewById(R.id.tv_share_english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareListener != null) {
                    shareListener.onEnglishClick();
                }
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; unlike a back press, which cancels, it runs no OnCancelListener.
                dismiss();
            }
        });
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
