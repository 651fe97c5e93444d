/*
 * Walks the offline screens for a new ServerStandIn account that owns nothing. The first test
 * follows the manager to the pack list, which loads from the server; a download stops at the
 * purchase dialog, buying two packs with no balance leads to the recharge screen, and the recharge
 * reports failure. The second follows the instructions screen to its detailed web page and its
 * animated guide. ServerStandIn.await covers server replies and background loads, while looper
 * idling covers timed main-thread work; each started activity is built from the intent the
 * previous screen sent.
 */
package com.solreto.headset.wastrans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.adapter.OfflinePurchaseDownloadAdapter;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.headset.device.FileUtils;

/**
 * The offline screens against the stand-in server, for an account that bought nothing. The
 * packs are listed with their server files, but a download stops at the purchase check; buying
 * packs with a balance of 0 leads to the currency recharge, whose Alipay order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePacksScreenTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        AppStart.enableClicks();
    }

    @Before
    public void logIn() throws Exception {
        // newAccount returns the uid and token used for the stored login.
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "askLoginModel", login);
        // The instructions test expects this language code at the end of the detailed page's URL.
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "en_US");
        // A fixed device id, set before any screen is built.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0ff1cepacc");
    }

    @Test
    public void packsAreListedButNotDownloadedUnpaidAndTheRechargeStaysUnpaid() throws Exception {
        OfflineManagerActivity manager = Robolectric.buildActivity(OfflineManagerActivity.class).setup().get();
        manager.findViewById(R.id.download).performClick();
        // The manager only requests the download screen; it is built from this intent below.
        Intent open = shadowOf(manager).getNextStartedActivity();
        assertEquals(OfflinePurchaseDownloadActivity.class.getName(), open.getComponent().getClassName());

        OfflinePurchaseDownloadActivity download = Robolectric.buildActivity(OfflinePurchaseDownloadActivity.class, open).setup().get();
        // the screen asks for the list 150 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = download.findViewById(R.id.recycler_view);
        OfflinePurchaseDownloadAdapter packs = (OfflinePurchaseDownloadAdapter) list.getAdapter();
        // Waits for the first row to carry its server resource info, not only for rows to exist.
        ServerStandIn.await(() -> packs.getItemCount() > 0 && packs.items.get(0).getResourceInfoBean() != null);
        TranslateLanModel first = packs.items.get(0);
        // Each pack's file is a zip named after its flag code, such as zh.zip for zh.
        assertTrue(first.getResourceInfoBean().getUrl().endsWith(first.getFlagCode() + ".zip"));

        OfflinePurchaseDownloadAdapter.OfflinePurchaseDownloadViewHolder row =
                (OfflinePurchaseDownloadAdapter.OfflinePurchaseDownloadViewHolder) packs.onCreateViewHolder(list, packs.getItemViewType(0));
        packs.onBindViewHolder(row, 0);
        // Tapping the action without a purchase shows this dialog instead of downloading.
        row.actionText.performClick();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing());
        assertEquals(download.getString(R.string.dialog_time_exhausted_tip2_info),
                ((TextView) recharge.findViewById(R.id.tv_dialog_message)).getText().toString());
        // No zip exists at the pack's offline path, so no download began.
        assertFalse(new File(FileUtils.getOfflineZipPath(first.getFlagCode())).exists());

        // The first two listed packs, passed as a serializable list with a balance of 0.
        ArrayList<TranslateLanModel> chosen = new ArrayList<>(packs.items.subList(0, 2));
        OfflinePurchaseActivity purchase = Robolectric.buildActivity(OfflinePurchaseActivity.class,
                new Intent().putExtra("data", chosen).putExtra("balance", 0d)).setup().get();
        // Two packs need 20 in currency, more than the balance of 0.
        assertEquals("20", ((TextView) purchase.findViewById(R.id.tv_need_currency)).getText().toString());
        purchase.findViewById(R.id.submit).performClick();
        Dialog notEnough = ShadowDialog.getLatestDialog();
        // Confirming the not-enough dialog opens the recharge screen.
        notEnough.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent recharging = shadowOf(purchase).getNextStartedActivity();
        assertEquals(OfflineRechargeActivity.class.getName(), recharging.getComponent().getClassName());

        OfflineRechargeActivity coins = Robolectric.buildActivity(OfflineRechargeActivity.class, recharging).setup().get();
        ServerStandIn.await(() -> coins.rechargePackages != null);
        // The balance shown after the packages load is 0.
        assertEquals("0", ((TextView) coins.findViewById(R.id.tv_corn)).getText().toString());
        assertTrue(coins.adapter.getItemCount() > 0);
        // The exchange option places an order that is never paid, so the screen shows the failure
        // text in its custom toast, read from toast_tv.
        coins.findViewById(R.id.tv_two_coin_exchange).performClick();
        ServerStandIn.await(() -> ShadowToast.getLatestToast() != null && coins.getString(R.string.pay_success_desc_fail).equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim()));
        assertNotNull(coins.rechargePackages);
    }

    @Test
    public void instructionsOpenTheDetailedPageAndTheGuide() throws Exception {
        OfflineInstructionsActivity instructions = Robolectric.buildActivity(OfflineInstructionsActivity.class).setup().get();
        instructions.findViewById(R.id.detail).performClick();
        // Runs the click's posted work before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(instructions).getNextStartedActivity();
        assertEquals(OfflineDetailedInstructionsActivity.class.getName(), detail.getComponent().getClassName());
        instructions.findViewById(R.id.guide).performClick();
        Intent guide = shadowOf(instructions).getNextStartedActivity();
        assertEquals(OfflineGuideActivity.class.getName(), guide.getComponent().getClassName());

        OfflineDetailedInstructionsActivity page = Robolectric.buildActivity(OfflineDetailedInstructionsActivity.class, detail).setup().get();
        // The page loads instructionsUrl followed by the defaultLanguage en_US stored in logIn.
        assertEquals(app.api2.ApiUrls.instructionsUrl + "en_US",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        OfflineGuideActivity shown = Robolectric.buildActivity(OfflineGuideActivity.class, guide).setup().get();
        // the animation loads (Glide, off the main thread), then the tips rotate every 7.5 s
        ServerStandIn.await(() -> ((ImageView) shown.findViewById(R.id.iv_gift)).getDrawable() instanceof GifDrawable);
        // After one 7.5 s step the shown tip is the server-not-connected text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
        assertEquals(shown.getString(R.string.offline_translate_server_not_connected_tip),
                ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        shown.findViewById(R.id.iv_close).performClick();
        // The close icon finishes the guide.
        assertTrue(shown.isFinishing());
    }
}
