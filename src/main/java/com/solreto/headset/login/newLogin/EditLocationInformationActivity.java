/*
 * The location step of the profile flow. The user picks a place from Ac_UpdateUserInfoCountryList,
 * and next forwards it, plus the nationality, name and language extras received, to
 * EditIntroductionInformationActivity. A picked location is saved at once into the shared
 * "saveLocalEditInfo" preference model and restored from it on start, which also switches the next
 * button to its active style. Like the other steps, it finishes on the local
 * "action_first_edit_complete" broadcast and unregisters that receiver in onDestroy.
 */
package com.solreto.headset.login.newLogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.solreto.headset.login.ui.Ac_UpdateUserInfoCountryList;

public class EditLocationInformationActivity extends BaseActivity {
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.rl_next)
    public RelativeLayout rlNext;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    /**
     * Registered in initData, unregistered in onDestroy.
     */
    public LocationFinishReceiver finishReceiver4;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_new_editlocation;
    }

    @Override
    public void initViews() {
        loadSavedLocation();
    }

    @Override
    public void initData() {
        registerFinishReceiver4();
    }

    /**
     * Nothing is saved on stop; the location is persisted when it is picked.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver4);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.rl_next, R.id.select_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_next:
                // Validation reads the label, so a restored location lets the user continue
                // without picking again.
                String location = tvLocation.getText().toString().trim();
                if (TextUtils.isEmpty(location)) {
                    onMessage(getString(R.string.auth_ed_LoCL));
                    return;
                }
                Intent intent = new Intent(this, EditIntroductionInformationActivity.class);
                Intent getIntent = getIntent();
                intent.putExtra("nationality", getIntent.getStringExtra("nationality"));
                intent.putExtra("lastName", getIntent.getStringExtra("lastName"));
                intent.putExtra("surName", getIntent.getStringExtra("surName"));
                intent.putExtra("language", getIntent.getStringExtra("language"));
                // The incoming extras are copied as they are, null for any that is missing, and
                // the location from the label is added.
                intent.putExtra("location", location);
                startActivity(intent);
                break;
            case R.id.select_location:
                Intent loc = new Intent(this, Ac_UpdateUserInfoCountryList.class);
                // The title and isCanChoose extras configure the picker; request code 2 must match
                // the check in onActivityResult.
                loc.putExtra("title", getString(R.string.mine_userLo));
                loc.putExtra("isCanChoose", true);
                startActivityForResult(loc, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2 updates the label; the picked name arrives under
        // "childName".
        if (resultCode == RESULT_OK && requestCode == 2) {
            String childName = data.getStringExtra("childName");
           tvLocation.setText(childName);
            updateNextButton(true);
            // Save the updated information
            saveLocation();
        }
    }

    /**
     * Only restyles the button; it stays clickable, and onClick does the validation.
     */
    public final void updateNextButton(boolean isActive) {
        if (isActive) {
            rlNext.setBackground(getResources().getDrawable(R.drawable.shape_shath_corners_3_button));
            tvNext.setTextColor(getResources().getColor(R.color.app_colorPrimary));
        } else {
            rlNext.setBackground(getResources().getDrawable(R.drawable.shape_corners_3_button));
            tvNext.setTextColor(getResources().getColor(R.color.nav_rl2));
        }
    }

    /**
     * With no saved model or an empty saved location, the label and button are left as laid out.
     */
    public final void loadSavedLocation() {
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");
        if (saveLocalEditInfoModel != null) {
            String saveLocation = saveLocalEditInfoModel.getLocation();
            if (!TextUtils.isEmpty(saveLocation)) {
                tvLocation.setText(saveLocation);
                updateNextButton(true);
            }
        }
    }

    /**
     * Shares its action with the language and introduction screens, so one broadcast finishes all
     * of them that are still alive.
     */
    public final void registerFinishReceiver4(){
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("action_first_edit_complete");
        finishReceiver4 = new LocationFinishReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver4, intentfilter);
    }

    /**
     * Reads the stored model first to keep the language and introduction written by the other
     * screens, then replaces only location with the trimmed label.
     */
    public final void saveLocation() {
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");

        // 如果没有已保存的编辑信息，则创建一个新的 SaveEditInfoModel
        if (saveLocalEditInfoModel == null) {
            saveLocalEditInfoModel = new SaveEditInfoModel();
        }

        // 更新 Location 信息
        saveLocalEditInfoModel.setLocation(tvLocation.getText().toString().trim());

        // 将更新后的数据保存到 SharedPreferences
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(),
                "askSpName", "saveLocalEditInfo", saveLocalEditInfoModel);
    }
    public class LocationFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes this step when the flow broadcasts completion.
            finish();
        }
    }
}
