/*
 * Runs the name step with a draft that survives leaving the screen. initViews fills the two boxes
 * from the stored SaveEditInfoModel, and onStop writes their trimmed text back. A local broadcast
 * receiver registered in initData lets a later step close this screen. onClick checks both names
 * before starting the language step, and this screen stays open behind it until that broadcast
 * arrives.
 */
package com.solreto.headset.login.newLogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.login.model.SaveEditInfoModel;

/**
 * Name step, the first of the profile flow. Surname and given name are required; they are kept in
 * the draft and forwarded, with the "nationality" extra received, to the language step.
 */
public class EditNameInformationActivity extends BaseActivity {
    @BindView(R.id.et_surname)
    public EditText etSurname;
    @BindView(R.id.et_last_name)
    public EditText etLastName;
    @BindView(R.id.rl_next)
    public RelativeLayout rlNext;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    /**
     * Created in registerFinishReceiver1 and unregistered in onDestroy using the same instance.
     */
    public NameFinishReceiver finishReceiver1;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_new_editname;
    }

    @Override
    public void initViews() {
        loadSavedName();
    }

    @Override
    public void initData() {
        registerFinishReceiver1();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also runs when the next step covers this one, so the draft is saved on every way
        // out, including back.
        saveName();
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends the receiver's life with the activity, so a later broadcast does
        // not reach a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver1);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.rl_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_next:
                String surName = etSurname.getText().toString().trim();
                String lastName = etLastName.getText().toString().trim();
                // Names made only of spaces trim to empty and are rejected as well.
                if (TextUtils.isEmpty(surName) || TextUtils.isEmpty(lastName)) {
                    onMessage(getString(R.string.name_cannot_empty));
                    return;
                }
                Intent intent = new Intent(this, EditLanguageInformationActivity.class);
                // nationality is forwarded as received; if this screen got no such extra, the
                // language step gets null.
                intent.putExtra("nationality", getIntent().getStringExtra("nationality"));
                intent.putExtra("lastName", lastName);
                intent.putExtra("surName", surName);
                // There is no finish here, so back from the language step returns to this screen
                // with the boxes still filled.
                startActivity(intent);
                break;
        }
    }

    public final void loadSavedName() {
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");
        if (saveLocalEditInfoModel != null) {
            // Empty saved values are skipped, leaving the boxes as the layout set them.
            if (!TextUtils.isEmpty(saveLocalEditInfoModel.getSurName())) {
                etSurname.setText(saveLocalEditInfoModel.getSurName());
            }
            if (!TextUtils.isEmpty(saveLocalEditInfoModel.getLastName())) {
                etLastName.setText(saveLocalEditInfoModel.getLastName());
            }
        }
    }

    /**
     * Reads the stored object before writing, so the fields saved by the other steps are kept.
     */
    public final void saveName() {
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");
        if (saveLocalEditInfoModel == null) {
            saveLocalEditInfoModel = new SaveEditInfoModel();
        }
        // Empty boxes overwrite the saved names with empty strings, so clearing a box and leaving
        // the screen also clears the draft.
        saveLocalEditInfoModel.setSurName(etSurname.getText().toString().trim());
        saveLocalEditInfoModel.setLastName(etLastName.getText().toString().trim());
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(),
                "askSpName", "saveLocalEditInfo", saveLocalEditInfoModel);
    }

    public final void registerFinishReceiver1() {
        IntentFilter intentfilter = new IntentFilter();
        // Only this action is listened for, and LocalBroadcastManager delivers it only from inside
        // the app.
        intentfilter.addAction("action_first_edit_complete");
        finishReceiver1 = new NameFinishReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver1, intentfilter);
    }

    /**
     * Closes this step when "action_first_edit_complete" is broadcast, with the other edit screens.
     */
    public class NameFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // finish ends this activity whatever extras the intent carries.
            finish();
        }
    }
}
