/*
 * Shows a screen whose layout and toolbar title come from fixed resource ids, and loads no data in
 * initData.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;

import com.solreto.headset.core.BaseActivity;
import app.upload.DialogParams;

public class Ac_ReleaseAddressList extends BaseActivity {
    @Override
    public void initView() {
        DialogParams config = new DialogParams(getResources().getString(2131886877));
        setToolBar(config);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131492965;
    }
}
