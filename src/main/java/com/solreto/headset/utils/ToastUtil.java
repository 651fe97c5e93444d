/*
 * Shows a short toast with a custom layout whose text view is reached through the inner
 * ViewHolder. The single shared instance keeps the latest Toast and ViewHolder in fields, and each
 * show call replaces both with new ones.
 */
package com.solreto.headset.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solreto.headset.R;

public class ToastUtil {


    public static ToastUtil instance = new ToastUtil();
    public Toast toast;
    public ViewHolder viewHolder;

    public static ToastUtil getInstance() {
        return instance;
    }


    public void show(Context context, String msg) {
        // The application context is used for the toast and for the inflation, so neither keeps
        // the context that was passed in.
        toast = new Toast(context.getApplicationContext());
        View root = View.inflate(context.getApplicationContext(), R.layout.layout_toast, null);
        viewHolder = new ViewHolder(root);
        root.setAlpha(0.7f);
        toast.setView(root);
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The message is padded with two spaces on each side, so "Saved" shows as "  Saved  ".
        viewHolder.toastTv.setText("  " + msg + "  ");
        toast.show();
    }


    /**
     * Binds toast_tv as soon as it is constructed, so toastTv can be used right after new
     * ViewHolder(root).
     */
    public class ViewHolder {
        @BindView(R.id.toast_tv)
        public TextView toastTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
