/*
 * Shows an update prompt built from an AppUpdateMode and sends the user to its download address on
 * confirm. A null mode or version status "0" shows nothing. Status "2" makes the dialog
 * non-cancelable and hides both dismiss controls, and status "1" makes it cancelable. The confirm
 * button passes the download URL to startViewIntent.
 */
package app.bluetooth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solreto.headset.R;
import com.solreto.headset.wastrans.bean.AppUpdateMode;

import app.dialog.BaseDialog;

public class UpdateDialogHelper {
    public static UpdateDialogHelper instance = new UpdateDialogHelper();

    public static UpdateDialogHelper getInstance() {
        return instance;
    }

    /**
     * A status other than "0", "1" or "2" still shows the dialog, with cancelability left as
     * BaseDialog sets it and all controls visible.
     */
    public void showUpdateDialog(AppUpdateMode mode, Context context) {
        if (mode == null) {
            return;
        }
        if (TextUtils.equals(mode.getVersionStatus(), "0")) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_force_update, null);
        BaseDialog dialog = new BaseDialog(context);
        dialog.setContentView(view);
        // The views are found through the dialog after setContentView, so these ids must exist in
        // view_force_update, or the calls below fail.
        View closeView = dialog.findViewById(R.id.iv_close);
        TextView tvUpdate = (TextView) dialog.findViewById(R.id.tv_update);
        View cancelView = dialog.findViewById(R.id.tv_cancel);
        View confirmView = dialog.findViewById(R.id.tv_confirm);
        tvUpdate.setText(mode.getMessage());
        if (TextUtils.equals(mode.getVersionStatus(), "2")) {
            dialog.setCancelable(false);
            closeView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        } else if (TextUtils.equals(mode.getVersionStatus(), "1")) {
            dialog.setCancelable(true);
        }
        // Confirm never dismisses the dialog. In status "2" the dialog therefore stays up after
        // the link opens, since it has no close or cancel control.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startViewIntent(context, mode.getDownloadUrl());
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The string is parsed as a URI and opened with ACTION_VIEW. An empty string, or one that
     * nothing handles, opens nothing.
     */
    public final void startViewIntent(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Receives the download URL from the confirm button.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(packageName);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing can open this link.
        }
    }
}
