/*
 * Screen that only sets its layout and a toolbar titled from a string resource; initData is empty,
 * so it loads no data.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;

import com.solreto.headset.core.BaseActivity;
import app.upload.DialogParams;

public class Ac_DynamicScreening extends BaseActivity {

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131492908;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getString(2131887166)));
    }
}
