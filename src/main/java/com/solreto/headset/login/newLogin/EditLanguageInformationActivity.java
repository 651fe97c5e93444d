/*
 * Lets the user pick a language from Ac_AllLang. Next forwards it, along with the incoming
 * nationality and name extras, to EditLocationInformationActivity. The chosen language is written
 * into the shared "saveLocalEditInfo" preference model right after picking, and restored from it
 * on start, where a saved value also switches the next button to its active style. The activity
 * finishes on the local "action_first_edit_complete" broadcast and unregisters that receiver in
 * onDestroy.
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
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.SaveEditInfoModel;
import com.solreto.headset.user.ui.Ac_AllLang;

public class EditLanguageInformationActivity extends BaseActivity {
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.rl_next)
    public RelativeLayout rlNext;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    /**
     * Registered in initData, unregistered in onDestroy.
     */
    public LanguageFinishReceiver finishReceiver3;
    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_new_editlanguage;
    }

    @Override
    public void initViews() {
        loadSavedLanguage();
    }

    @Override
    public void initData() {
        registerFinishReceiver3();
    }

    /**
     * Nothing is persisted here; saving happens when a language is picked.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver3);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.rl_next, R.id.select_language})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_next:
                // The check reads the label, so a language restored from preferences passes
                // without reopening the picker.
                String language = tvLanguage.getText().toString().trim();
                if (TextUtils.isEmpty(language)) {
                    onMessage(getString(R.string.auth_ed_LaCL));
                    return;
                }
                Intent intent = new Intent(this, EditLocationInformationActivity.class);
                Intent getIntent = getIntent();
                intent.putExtra("nationality", getIntent.getStringExtra("nationality"));
                intent.putExtra("lastName", getIntent.getStringExtra("lastName"));
                intent.putExtra("surName", getIntent.getStringExtra("surName"));
                // language comes from the label; the other three extras come from this activity's
                // own intent and are null if absent.
                intent.putExtra("language", language);
                startActivity(intent);
                break;
            case R.id.select_language:
                // Request code 4 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, Ac_AllLang.class), 4);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes. On a pick, it reads the CountryModel
        // serialized under "data" and shows its country language.
        if (resultCode == RESULT_OK && requestCode == 4) {
            CountryModel country = (CountryModel) data.getSerializableExtra("data");

            tvLanguage.setText(country.getCountryLanguage());
            // After a pick the button keeps its active style; nothing on this screen resets it.
            updateNextButton(true);
            // Save the updated information
            saveLanguage();
        }
    }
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
     * Leaves the label and button untouched when nothing is saved or the saved language is empty.
     */
    public final void loadSavedLanguage() {
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");
        if (saveLocalEditInfoModel != null) {
            String saveLanguage = saveLocalEditInfoModel.getLanguage();
            if (!TextUtils.isEmpty(saveLanguage)) {
                tvLanguage.setText(saveLanguage);
                updateNextButton(true);
            }
        }
    }
    public final void registerFinishReceiver3() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("action_first_edit_complete");
        finishReceiver3 = new LanguageFinishReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver3, intentfilter);
    }

    /**
     * Reads the existing model first so the introduction and location saved by other screens are
     * kept; only language is overwritten with the trimmed label.
     */
    public final void saveLanguage() {
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");

        // 如果没有已保存的编辑信息，则创建一个新的 SaveEditInfoModel
        if (saveLocalEditInfoModel == null) {
            saveLocalEditInfoModel = new SaveEditInfoModel();
        }

        // 更新 Language 信息
        saveLocalEditInfoModel.setLanguage(tvLanguage.getText().toString().trim());

        // 将更新后的数据保存到 SharedPreferences
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(),
                "askSpName", "saveLocalEditInfo", saveLocalEditInfoModel);
    }

    public class LanguageFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
           // Closes this step when the flow broadcasts completion.
           finish();
        }
    }
}
