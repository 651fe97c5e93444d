/*
 * Fills in the page address and title before WebViewActivity sets up its views, so the base page
 * loads them as if a caller had passed them.
 */
package com.solreto.headset.wastrans.activity;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.version1.ui.WebViewActivity;

import app.api2.ApiUrls;

/**
 * 离线翻译详细说明
 * The instructions page in the app language, shown by WebViewActivity as the profile screen's
 * instructions entry shows it. A "url" extra, when given, is shown instead.
 */
public class OfflineDetailedInstructionsActivity extends WebViewActivity {

    @Override
    public void initViews() {
        // The defaults go on the intent only when no url came with it. They must be added before
        // super.initViews, which is where the base page reads them; the saved language is appended
        // to instructionsUrl as it is.
        if (!getIntent().hasExtra("url")) {
            String language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
            getIntent().putExtra("url", ApiUrls.instructionsUrl + language);
            getIntent().putExtra("title", getString(R.string.offline_detailed_instructions_title));
        }
        super.initViews();
    }
}
