/*
 * Shows the languages that support offline use and lets the user either pick one for the current
 * side or go to purchase and download it. initViews reads the stored pair, crosswise for the right
 * side, so sourceModel is the side being edited, and shows its names in the header. initData fills
 * offlineLanguages from the shared language JSON, marks each entry usable when its unpack flag is
 * stored, and builds the list over it. Choosing a usable language returns it with RESULT_OK.
 * Choosing any other opens OfflinePurchaseDownloadActivity, and on return the same list is
 * reloaded and the adapter refreshed.
 */
package com.solreto.headset.wastrans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.wastrans.adapter.OfflineLangSelectAdapter;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.presenter.imp.OfflinePurchaseDownloadPresenter;

import app.ui.listener.OnPositionClickListener;
import app.headset.device.LanguageNameUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线语种页面
 */
public class SelectOfflineLangActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private OfflineLangSelectAdapter offlineAdapter;

    private ArrayList<TranslateLanModel> offlineLanguages = new ArrayList<>();

    /**
     * 当前一侧的语种Model
     */
    private TranslateLanModel sourceModel;
    /**
     * 另一侧的语种Model
     */
    private TranslateLanModel targetModel;

    private Map<String, List<TranslateLanModel>> groupMap = new HashMap<>();


    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_select_offline_language;
    }

    @Override
    public void initViews() {
        boolean isLeft = getIntent().getBooleanExtra("isLeft", false);

        if (isLeft) {
            tvTitle.setText(getString(R.string.sp_offline_package) + " (L)");
            sourceModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "sp_translate_model_left");
            targetModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "sp_translate_model_right");
        } else {
            tvTitle.setText(getString(R.string.sp_offline_package) + " (R)");
            targetModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "sp_translate_model_left");
            sourceModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "sp_translate_model_right");
        }

        // The header shows the locale display name followed by the short label in parentheses,
        // both looked up from the flag code of the side being edited.
        String localSimpleName = LanguageNameUtil.getLanguageLabel(AskApplication.getInstance(), sourceModel.getFlagCode());
        String localName = LanguageNameUtil.getLocaleDisplayName(AskApplication.getInstance(), sourceModel.getFlagCode());

        tvName.setText(localName + "(" + localSimpleName + ")");

    }

    @Override
    public void initData() {
        new OfflinePurchaseDownloadPresenter(SelectOfflineLangActivity.this);
        // 数据加载
        loadOfflineLanguages();
        offlineAdapter = new OfflineLangSelectAdapter(offlineLanguages, new OnPositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against the current list size before the entry is read.
                if (offlineLanguages != null && offlineLanguages.size() - 1 >= position) {
                    // Request code 142 ties the purchase screen to onActivityResult, which reloads
                    // the usable flags when that screen closes.
                    if (offlineLanguages.get(position).isOfflineCanUse()) {
                        // 如果当前语种可以离线使用，就直接返回上个页面，并更改当前选择的语种
                        finishWithModel(offlineLanguages.get(position));
                    } else {
                        // 购买并下载离线语种
                        startActivityForResult(new Intent(SelectOfflineLangActivity.this, OfflinePurchaseDownloadActivity.class), 142);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(SelectOfflineLangActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(offlineAdapter);
    }

    /**
     * 加载支持离线的翻译语种
     */
    private void loadOfflineLanguages() {
        // The list is cleared and refilled in place, not replaced, because the adapter was given
        // this list object and onActivityResult only calls notifyDataSetChanged.
        offlineLanguages.clear();
        if (LanguageNameUtil.languageJson == null) {
            LanguageNameUtil.loadLanguageJson(AskApplication.getInstance());
        }

        String tempJson = LanguageNameUtil.languageJson;
        Type type = new TypeToken<ArrayList<TranslateLanModel>>() {
        }.getType();

        // Each call parses new model objects, so the usable flag is always recomputed from
        // preferences and never carried over.
        ArrayList<TranslateLanModel> languages = (new Gson()).fromJson(tempJson, type);

        // 加载是否支持离线
        for (TranslateLanModel temp : languages) {
            if (temp.isSupportOffline()) {
                // The flag is keyed by a fixed prefix plus the language's flag code and defaults
                // to false when nothing has been stored.
                temp.setOfflineCanUse(SharedPreferencesUtil.getBoolean("askSpName", "sp_offline_unzip_success" + temp.getFlagCode(), false));
                offlineLanguages.add(temp);
            }
        }
    }

    /**
     * 点击item 后统一处理回到翻译页面
     *
     * @param model 带回来的Model
     */
    private void finishWithModel(@NonNull TranslateLanModel model) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selectedLang", model);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any result code, so the flags are refreshed even after a cancelled
        // purchase.
        if (requestCode == 142) {
            // 购买离线语种结果回调
            loadOfflineLanguages();
            offlineAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.btn_search:
                // Both back and the search button close the page without setting a result.
                finish();
                break;
            default:
                break;
        }
    }

}
