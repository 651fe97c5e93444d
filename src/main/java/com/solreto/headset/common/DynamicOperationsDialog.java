/*
 * Supplies a fixed layout resource id to BaseDialogFragment's full-screen dialog and adds no view
 * or data set-up of its own.
 */
package com.solreto.headset.common;

import android.os.Bundle;

import com.solreto.headset.core.BaseDialogFragment;

public class DynamicOperationsDialog extends BaseDialogFragment {
    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return 2131493029;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }
}
