/*
 * Provides a fragment that only inflates frag_translation. All four visibility hooks from
 * BaseFragment are empty, so showing or hiding it does nothing here.
 */
package com.solreto.headset.translation.ui;

import android.os.Bundle;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseFragment;

public class Translation extends BaseFragment {
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.frag_translation;
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
