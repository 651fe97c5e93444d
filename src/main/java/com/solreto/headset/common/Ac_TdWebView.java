/*
 * Hosts a ProgressWebView with four tab buttons. It opens the page named by the "url" extra,
 * mirrors the page title into the toolbar and exposes AndroidJsInterface to the page's script as
 * AndroidAPI. A tab tap clears the selected state of all four buttons, then selects the tapped one
 * and loads its ApiUrls page. initView must run before onTabClicked, because it builds the map
 * that onTabClicked reads.
 */
package com.solreto.headset.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.weight.ProgressWebView;

import app.module.core.common.AndroidJsInterface;
import app.upload.DialogParams;
import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * TDWebview展示
 */
public class Ac_TdWebView extends BaseActivity{
    @BindView(R.id.btn_home)
    public Button btnHome;
    @BindView(R.id.btn_message)
    public Button btnMessage;
    @BindView(R.id.btn_trader)
    public Button btnTrader;
    @BindView(R.id.btn_me)
    public Button btnMe;
    @BindView(R.id.TDwebview)
    public ProgressWebView webView;

    /**
     * Keyed by view id; initView puts all four buttons in, so each get in onTabClicked returns a
     * button.
     */
    public Map<Integer, Button> tabButtons;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.activity_td_webview;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tabButtons = new HashMap<>();
        tabButtons.put(R.id.btn_home, findViewById(R.id.btn_home));
        tabButtons.put(R.id.btn_message, findViewById(R.id.btn_message));
        tabButtons.put(R.id.btn_trader, findViewById(R.id.btn_trader));
        tabButtons.put(R.id.btn_me, findViewById(R.id.btn_me));
        // Home starts selected even though the first page comes from the intent extra, not from
        // questionListUrl.
        tabButtons.get(R.id.btn_home).setSelected(true);


        initWebView();
    }


    public void onTabClicked(View view) {
        // All four are cleared first, so exactly one button is selected after a known tab is
        // tapped; an unknown id leaves none selected.
        tabButtons.get(R.id.btn_home).setSelected(false);
        tabButtons.get(R.id.btn_message).setSelected(false);
        tabButtons.get(R.id.btn_trader).setSelected(false);
        tabButtons.get(R.id.btn_me).setSelected(false);

        switch (view.getId()) {
            case R.id.btn_home:
                webView.loadUrl(ApiUrls.questionListUrl);
                view.setSelected(true);
                break;
            case R.id.btn_message:
                webView.loadUrl(ApiUrls.rewardListUrl);
                view.setSelected(true);
                break;
            case R.id.btn_trader:
                webView.loadUrl(ApiUrls.askHimUrl);
                view.setSelected(true);
                break;
            case R.id.btn_me:
                webView.loadUrl(ApiUrls.questionManageUrl);
                view.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the bridge, the title callback and the client before the first loadUrl, so the first
     * page already has them.
     */
    public final void initWebView() {
        String url=getIntent().getStringExtra("url");
        // Page script reaches the interface by the name "AndroidAPI", so renaming it breaks those
        // calls.
        webView.addJavascriptInterface(new AndroidJsInterface(this), "AndroidAPI");
        webView.setOnTitleSuccess(new ProgressWebView.OnTitleListener() {
            @Override
            public void onTitle(String title) {
                // Each title the page reports replaces the toolbar contents through a DialogParams
                // built from that title.
                setToolBar(new DialogParams(title));
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // activity instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        // Settings are applied before the first load so that the first page also uses them.
        webView.initSettings();
        webView.loadUrl(url);
    }



}
