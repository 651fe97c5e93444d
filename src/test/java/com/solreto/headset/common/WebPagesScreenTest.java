/*
 * Each screen is built with a url extra and checked through its shadow WebView's last loaded URL,
 * since Robolectric's WebView fetches nothing. The tab loop then requests every tab's address from
 * the server directly and expects an HTML page with status 200. This proves that the addresses the
 * app builds from ApiUrls exist on the server that ServerStandIn runs.
 */
package com.solreto.headset.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.version1.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * The web pages. WebViewActivity opens the page it is given (here the privacy policy, titled
 * from its extra) and back closes it; Ac_TdWebView opens its page and switches pages by its tabs,
 * each a page that the server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesScreenTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        AppStart.enableClicks();
    }

    @Test
    public void pagesOpenTheirAddressesAndTheTabsSwitchPages() throws Exception {
        // The address is the privacy base URL with "en_US" appended. The WebView must report
        // exactly this string, so any change to how the screen builds the URL fails here.
        String privacy = app.api2.ApiUrls.privacyPolicyUrl + "en_US";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", privacy).putExtra("isUserAgreement", false)).setup().get();
        assertEquals(privacy, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The title must be the privacy-policy string because isUserAgreement is false in the
        // extras.
        assertEquals(page.getString(R.string.web_title_privacy_policy),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());

        Ac_TdWebView td = Robolectric.buildActivity(Ac_TdWebView.class,
                new Intent().putExtra("url", app.config.ApiUrls.questionListUrl)).setup().get();
        assertEquals(app.config.ApiUrls.questionListUrl, shadowOf((WebView) td.webView).getLastLoadedUrl());
        td.findViewById(R.id.btn_me).performClick();
        // Tapping btn_me loads the manage page, replacing the page from the url extra.
        assertEquals(app.config.ApiUrls.questionManageUrl, shadowOf((WebView) td.webView).getLastLoadedUrl());
        assertTrue(td.findViewById(R.id.btn_me).isSelected());
        assertTrue(!td.findViewById(R.id.btn_home).isSelected());

        // each tab's page is one the server serves (Robolectric's WebView fetches nothing itself)
        Set<String> pages = new HashSet<>();
        // A set collapses equal addresses, so the final size of 4 proves that the four tabs load
        // four distinct pages.
        for (int tab : new int[]{R.id.btn_home, R.id.btn_message, R.id.btn_trader, R.id.btn_me}) {
            td.findViewById(tab).performClick();
            String url = shadowOf((WebView) td.webView).getLastLoadedUrl();
            pages.add(url);
            // This is a real HTTP request that bypasses the WebView; it reaches the server the
            // app's ApiUrls point at.
            HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
            // The URL is the failure message, so a failing assertion names the page.
            assertEquals(url, 200, served.getResponseCode());
            assertTrue(served.getContentType().startsWith("text/html"));
        }
        assertEquals(4, pages.size());
    }
}
