/*
 * Loads the URL from the "url" extra into a WebView and titles the screen from the "title" extra,
 * with a user agreement or privacy policy title as the fallback. The back button and the hardware
 * back key both step back through the WebView's history first. They only close the screen when
 * there is no page left to go back to.
 */
package com.solreto.headset.version1.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public String tagName = WebViewActivity.class.getSimpleName();



    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_web_view;
    }

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // The agreement pages come with isUserAgreement instead of a title.
        if (TextUtils.isEmpty(title) && getIntent().hasExtra("isUserAgreement")) {
            // When the isUserAgreement key is present, true picks the user agreement title and
            // false picks the privacy policy title.
            title = getString(getIntent().getBooleanExtra("isUserAgreement", false) ? R.string.web_title_user_agreement : R.string.web_title_privacy_policy);
        }
        // With no title the layout's own text stays.
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        String message = "url:"+url;
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 允许使用js
        webSettings.setUseWideViewPort(true);//允许wideviwport
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
// 不使用缓存
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
//允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
//自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
//允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
//设置字符集编码
        webSettings.setDefaultTextEncodingName("utf-8");

        // Both overrides only call super, so pages behave as with a default WebViewClient, which
        // keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // The progress callback is empty, so loading progress is not shown anywhere.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.btn_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                // Same rule as onKeyDown: the WebView's own history is used up before the activity
                // finishes.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
                break;
        }
    }


    /**
     * 返回键监听
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键且网页可以后退,则后退
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();

            // Returning true consumes the back key so the activity stays open; when there is no
            // history, super handles the key as usual.
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }


}
