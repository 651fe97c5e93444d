/*
 * Shows the QR code page in a web view under a titled toolbar. initData sets the title, and
 * initViews turns on JavaScript before loading ApiUrls.qrCodeUrl.
 */
package com.solreto.headset.user.ui;

import android.os.Bundle;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.weight.ProgressWebView;

import app.config.ApiUrls;
import app.upload.DialogParams;

/**
 * The user's QR code: the server's page for it (ApiUrls.qrCodeUrl), which others scan from their
 * message tab to open this profile.
 */
public class Ac_QR extends BaseActivity {

    public ProgressWebView webView;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_qr;
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.my_qr_code)));
    }

    @Override
    public void initViews() {
        // Enabled before loadUrl so the page's scripts run from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ApiUrls.qrCodeUrl);
    }
}
