/*
 * Placeholder fragment that inflates the same fragment_search_circle layout and binds its four tab
 * labels, without click handling or child fragments.
 */
package com.solreto.headset.Friends.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseFragment;

public class Frag_SearchTradeCircle extends BaseFragment {

    @BindView(R.id.tv_ys)
    public TextView tvYs;
    @BindView(R.id.tv_sq)
    public TextView tvSq;
    @BindView(R.id.tv_sr)
    public TextView tvSr;
    @BindView(R.id.tv_gs)
    public TextView tvGs;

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

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.fragment_search_circle;
    }
}
