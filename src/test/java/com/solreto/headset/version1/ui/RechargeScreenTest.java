package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.version1.model.LocalConnectedDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recharge screen lists the server's packages and orders the one it shows selected;
 * Alipay creates an order on the server that the Alipay stand-in leaves unpaid, Google Play has
 * no billing service here, WeChat is not installed; nothing is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeScreenTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        AppStart.enableClicks();
    }

    @Before
    public void logInWithASavedHeadset() throws Exception {
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "askLoginModel", login);
        // as Ac_Welcome stores it on the first start
        SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "en_US");
        // a phone has an Android id; Robolectric's settings start empty
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0ff1cepr0f");
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "save_local_bluetooth_device",
                new LocalConnectedDevice("solreto-A1", "00:11:22:33:44:55"));
    }

    @Test
    public void packagesAreListedAndEveryWayToPayLeavesThemUnpaid() throws Exception {
        // as My profile opens it: no tab asked for
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ServerStandIn.await(() -> screen.rechargePackages != null);
        assertTrue(screen.offlineRecyclerView.getAdapter().getItemCount() > 0);
        assertTrue(screen.onLineRecyclerView.getAdapter().getItemCount() > 0);
        // the list that shows is the one Pay orders from: its selected (first) row is the order's
        RecyclerView shown = screen.offlineRecyclerView.getVisibility() == View.VISIBLE ? screen.offlineRecyclerView : screen.onLineRecyclerView;
        assertEquals(View.GONE, (shown == screen.offlineRecyclerView ? screen.onLineRecyclerView : screen.offlineRecyclerView).getVisibility());
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);
        String selected = ((TextView) shown.getChildAt(0).findViewById(R.id.tvName)).getText().toString();

        // Alipay: the server makes an order, the payment comes back unpaid
        screen.findViewById(R.id.rl_recharge_bottom).performClick();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(payDialog.isShowing());
        assertEquals(selected, ((TextView) payDialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        payDialog.findViewById(R.id.tv_pay_alipay).performClick();
        ServerStandIn.await(() -> screen.rechargeDialog != null && screen.rechargeDialog.isShowing());
        assertEquals(screen.getString(R.string.pay_success_desc_fail),
                ((TextView) screen.rechargeDialog.getMessageView()).getText().toString());

        // Google Play: no billing service, so no product details and no purchase flow
        screen.payHelper.onClick(payDialog.findViewById(R.id.tv_pay_google));
        assertEquals(screen.getString(R.string.product_not_available), toast());
        assertFalse(screen.billingClient.isReady());

        // WeChat is not installed: no order is made
        screen.payHelper.onClick(payDialog.findViewById(R.id.tv_pay_wechat));
        assertEquals(screen.getString(R.string.wx_not_installed), toast());

        // a Braintree token comes from the server
        screen.payHelper.onClick(payDialog.findViewById(R.id.tv_pay_card));
        ServerStandIn.await(() -> screen.braintreeToken != null);
        assertNotNull(screen.braintreeToken);
    }

    /** The text of the last ToastUtil toast (a custom view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString().trim();
    }
}
