/*
 * Sets a chrome client in the constructor that moves the bar with load progress and forwards page
 * titles. The settings in initSettings take effect only when the owner calls that method, since
 * the constructor does not. The bar is a child view created and added here.
 */
package com.solreto.headset.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge that fills while a page loads, and that
 * reports each page's title to the listener set with setOnTitleSuccess.
 */
public class ProgressWebView extends WebView {

    public interface OnTitleListener {
        void onTitle(String title);
    }

    /**
     * A full-width bar that fills from 0 to 100 with the progress the chrome client reports.
     */
    public ProgressBar progressBar;
    /**
     * Null means titles are dropped.
     */
    public OnTitleListener titleListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 3 dp high, converted to pixels with the screen density.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        addView(progressBar);
        // A caller that sets its own chrome client replaces this one, and with it both the
        // progress bar updates and the title reports.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again once the next load reports less.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleListener != null) {
                    titleListener.onTitle(title);
                }
            }
        });
    }

    public void setOnTitleSuccess(OnTitleListener listener) {
        titleListener = listener;
    }

    /**
     * The pages use JavaScript and local storage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the wide viewport, this lets a page use its viewport meta and open zoomed
        // out to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
