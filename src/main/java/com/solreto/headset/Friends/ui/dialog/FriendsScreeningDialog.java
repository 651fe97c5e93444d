/*
 * Presents a screening menu whose buttons either report a choice through a position callback,
 * close the dialog, or open the custom screening screen. The layout comes from getContentViewId,
 * and ButterKnife fills the fields and routes every listed view to onClick. The listener must be
 * set before the all or nearby buttons are tapped, because onClick calls it without a null check.
 */
package com.solreto.headset.Friends.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.Friends.ui.Ac_CustomScreening;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseDialogFragment;

import app.ui.listener.OnPositionClickListener;

public class FriendsScreeningDialog extends BaseDialogFragment {

    @BindView(R.id.bgview)
    public View bgview;
    @BindView(R.id.bt_cancel)
    public Button bt_cancel;
    @BindView(R.id.bt_all)
    public Button bt_all;
    @BindView(R.id.bt_near_people)
    public Button bt_near_people;
    @BindView(R.id.bt_see_chinese)
    public Button bt_see_chinese;
    @BindView(R.id.bt_see_foreigners)
    public Button bt_see_foreigners;
    @BindView(R.id.bt_custom)
    public Button bt_custom;

    /**
     * Receives onItemClick with a null view and a position: 0 for all, 1 for nearby people.
     */
    public OnPositionClickListener screeningListener;

    public void setScreeningListener(OnPositionClickListener screeningListener){
        this.screeningListener=screeningListener;
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_friends_screening;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.bgview,R.id.bt_cancel,R.id.bt_all,R.id.bt_near_people,R.id.bt_see_chinese,R.id.bt_see_foreigners,R.id.bt_custom})
    public void onClick(View view){
        switch (view.getId()){
            // Backdrop and cancel share one branch through fall-through, and both only close the
            // dialog.
            case R.id.bgview:
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_all:
                // The dialog is not dismissed here, so closing it after a choice is left to
                // whoever owns the listener.
                screeningListener.onItemClick(null,0);
                break;
            case R.id.bt_near_people:
                screeningListener.onItemClick(null,1);
                break;
            case R.id.bt_see_chinese:
                break;
            case R.id.bt_see_foreigners:
                break;
            case R.id.bt_custom:
                // Starts the activity before dismissing, while the fragment is still attached and
                // getContext is valid.
                Intent intent=new Intent().setClass(getContext(),Ac_CustomScreening.class);
                startActivity(intent);
                dismiss();
                break;

        }
    }
}
