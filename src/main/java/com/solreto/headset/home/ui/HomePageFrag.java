/*
 * Home page fragment that fills an auto-scrolling advertisement ViewFlow with a circle indicator
 * in onFirstUserVisible and handles taps on its header icons. Its views and click routing come
 * from HomePageFrag_ViewBinding, which forwards taps on screening, iv_more, iv_mine and
 * iv_translation to onClick. A screening tap opens a FriendsScreeningDialog that closes on any
 * item pick, while iv_more and iv_mine start the dynamic-release and user-centre activities. The
 * other visibility callbacks have empty bodies.
 */
package com.solreto.headset.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.Friends.ui.Ac_ReleaseDynamic;
import com.solreto.headset.Friends.ui.dialog.FriendsScreeningDialog;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseFragment;
import com.solreto.headset.core.advertise.CircleFlowIndicator;
import com.solreto.headset.core.advertise.ViewFlow;
import com.solreto.headset.user.ui.Ac_UserCentre;

import lib.common.base.home.adapter.AdvertiseImageAdapter;
import app.ui.listener.OnPositionClickListener;

public class HomePageFrag extends BaseFragment {

    @BindView(R.id.rg_menu)
    public RadioGroup rg_menu;
    @BindView(R.id.screening)
    public ImageView screening;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.iv_mine)
    public View iv_mine;
    @BindView(R.id.iv_translation)
    public ImageView iv_translation;
    /**
     * Kept in a field so the anonymous listener can dismiss the same dialog it was registered on;
     * each screening tap replaces it with a new dialog.
     */
    public FriendsScreeningDialog screeningDialog;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131493152;
    }

    @Override
    public void onFirstUserVisible() {
        getChildFragmentManager();
        // Relies on the fragment's view already existing, since getView() is null before
        // onCreateView has returned.
        ViewFlow viewFlow = ((ViewFlow) getView().findViewById(R.id.viewflow));
        viewFlow.setAdapter(new AdvertiseImageAdapter(getActivity()));
        // The side buffer is sized to the number of advertisement entries in
        // AdvertiseImageAdapter.items.
        viewFlow.setmSideBuffer(AdvertiseImageAdapter.items.length);
        CircleFlowIndicator indic = (CircleFlowIndicator) getView().findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(3000);
        // Selection is reset to the first item before auto-flow starts, so scrolling always begins
        // from position 0.
        viewFlow.setSelection(0);
        viewFlow.startAutoFlow();
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @OnClick({R.id.screening, R.id.iv_more, R.id.iv_mine, R.id.iv_translation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screening:
                screeningDialog = new FriendsScreeningDialog();
                // Every item position closes the dialog; the chosen position itself is not read.
                screeningDialog.setScreeningListener(new OnPositionClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        screeningDialog.dismiss();
                    }
                });
                // Shown through the parent fragment manager rather than this fragment's child
                // manager.
                screeningDialog.show(getFragmentManager(), tag);
                break;
            case R.id.iv_more:
                startActivity(new Intent(getContext(), Ac_ReleaseDynamic.class));
                break;
            case R.id.iv_mine:
                startActivity(new Intent(mContext, Ac_UserCentre.class));
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
