/*
 * Form for signing up to the meet named by the "dateId" intent extra, with free text and a photo
 * grid. publishMeet sends content and imagePaths to the presenter under request code 1. The
 * matching onSuccess branch shows a toast, broadcasts "refreshMeetList", sets RESULT_OK and
 * closes, which makes the details screen reload through its request code 2. The back key and a
 * toolbar view both go through confirmExit, so input is not discarded without the user confirming.
 */
package com.solreto.headset.Friends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.transition.R;

import butterknife.BindView;

import com.nispok.snackbar.Snackbar;
import com.solreto.headset.Friends.presenter.IMeetPersenter;
import com.solreto.headset.Friends.presenter.impl.MeetPersenter;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.ImageModel;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.upload.DialogParams;
import app.ui.listener.OnItemCheckListener;
import app.client.base.module.ui.adapter.PhotoGridAdapter;
import app.shared.base.friends.view.MeetView;
import com.nispok.snackbar.listeners.ActionClickListener;

import java.util.ArrayList;

public class Ac_MeetJoin extends BaseActivity implements MeetView, View.OnClickListener {

    public IMeetPersenter presenter;
    /**
     * Passed through unchanged to the join request.
     */
    public String dateId;

    @BindView(2131296798)
    public GridView gv_photo;
    @BindView(2131296356)
    public View address;
    @BindView(2131296425)
    public Button btPublish;
    @BindView(R.id.content)
    public EditText etContent;
    @BindView(2131297785)
    public TextView tvAddress;

    public String selectedAddress;

    /**
     * Comma-terminated list of image paths, sent with the join request. A non-empty value also
     * makes confirmExit ask before leaving.
     */
    public String imagePaths = "";
    public PhotoGridAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so removals here are followed by
     * adapter.setData to refresh the grid.
     */
    public ArrayList<ImageModel> images;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return 2131492928;
    }

    @Override
    public void initData() {
        // The list and adapter must exist before photoListener runs, because it indexes into
        // images.
        images = new ArrayList<>();
        adapter =
                new PhotoGridAdapter(this, images, photoListener);
        gv_photo.setAdapter(adapter);
    }

    @Override
    public void initView() {
        dateId = getIntent().getStringExtra("dateId");

        String str = getString(2131887751);
        setToolBar(new DialogParams(str));

        new UserPresenterImp(this);
        // Created here and used by publishMeet; its answers arrive in this activity's onSuccess
        // methods.
        presenter = new MeetPersenter(this);

        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btPublish.setOnClickListener(this);

        // This toolbar child view behaves like the back key and routes through confirmExit.
        View toolbar = getToolbar().findViewById(2131296848);

        toolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    public final void onPhotoAdd() {

    }

    /**
     * 返回
     */
    public final void confirmExit() {
        // Asks only when there is text or at least one image path. Leaving happens only if the
        // user taps the toast's action; otherwise the screen stays open.
        if (!TextUtils.isEmpty(imagePaths) || !TextUtils.isEmpty(etContent.getText().toString())) {
            String str = getString(2131887298);
            showToastWithAction(str, new ActionClickListener() {
                @Override
                public void onActionClicked(Snackbar snackbar) {
                    Ac_MeetJoin.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Replaces the default back behaviour so a filled form is not dropped silently.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    public final void publishMeet() {
        String content = etContent.getText().toString();
        // Empty text stops here with no message, and no progress indicator is shown.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showProgressNoCancel();
        // Request code 1 is the one onSuccess treats as a completed sign-up.
        presenter.join(1, dateId, content, imagePaths);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296425:
                publishMeet();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 updates the address, so a cancelled pick leaves the
        // previous value.
        if (resultCode == RESULT_OK) {//地址
            if (requestCode == 2) {
                selectedAddress = data.getStringExtra("address");
                tvAddress.setText(selectedAddress);
            }
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        super.onSuccess(baseModel, requestCode);
        // The refresh broadcast lets listening lists reload, and RESULT_OK returns control to the
        // details screen, which reloads on its request code.
        if (requestCode == 1) {//约见报名成功
            showToast(getString(2131887621));
            sendRefreshBroadcast();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Implicit broadcast with action "refreshMeetList"; only receivers registered for that action
     * react to it.
     */
    public final void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refreshMeetList");
        sendBroadcast(intent);
    }

    @Override
    public void onSuccess(int requestCode, BaseListModel baseModel) {

    }

    @Override
    public void onCodeError(int code) {

    }

    @Override
    public void onSuccess(ArrayList list) {

    }

    public OnItemCheckListener photoListener = new OnItemCheckListener() {
        @Override
        public void onItemCheckChanged(View v, int position, boolean other) {
            // Taps on this child view remove the image at that position and its "path," entry from
            // imagePaths. For example, removing b.jpg turns "a.jpg,b.jpg," into "a.jpg,".
            if (v.getId() == 2131296416) {
                imagePaths = imagePaths.replace(images.get(position).getImgPath() + ",", "");
                images.remove(position);
                adapter.setData(images);
            } else {
                // Other taps lead to onPhotoAdd only when the adapter passes other as true.
                if (other) {//添加
                    onPhotoAdd();
                }
            }
        }
    };
}
