/*
 * Asks the user to confirm a report. Cancel just closes the dialog, while report closes it and
 * then notifies an optional ReportListener. The button fields and clicks are wired through
 * ButterKnife's @BindView and @OnClick.
 */
package com.solreto.headset.user.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

public class AttentionDialog extends BaseDialogFragment {

    public ReportListener listener;
    @BindView(R.id.bt_cancel)
    public Button bt_cancel;

    @BindView(R.id.bt_report)
    public Button bt_report;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_attention;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.bt_cancel, R.id.bt_report})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bt_cancel:
                dismiss();
                break;

            case R.id.bt_report:
                // The dialog is dismissed first, so the listener runs after it starts closing.
                // With no listener set, report behaves like cancel.
                dismiss();
                if(listener!=null){
                    listener.onReport();
                }
                break;

        }
    }

    @Override
    public void initData() {

    }

    public interface ReportListener{
        void onReport();
    }

}
