package com.solreto.headset.wastrans.presenter.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.bean.CardExchangeMode;
import com.solreto.headset.wastrans.bean.PayInfoMode;
import com.solreto.headset.wastrans.bean.PurchaseDownloadMode;
import com.solreto.headset.wastrans.bean.PurchaseResultMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.mvp.base.ApiCallback;

/**
 * The stand-in server keeps the purchase checks: through OfflinePurchaseDownloadPresenter, an order
 * is created but never paid, so offline packs stay unbought and neither the balance nor a card buys
 * anything.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseServerTest {

    /** Keeps the data of each answer by request code. */
    static class Answers implements ApiCallback {
        final Map<Integer, Object> data = new HashMap<>();
        /**
         * A failure or error is stored as a String, so the casts in the test throw
         * ClassCastException and the test still fails; a repeated request code overwrites its
         * earlier entry.
         */
        @Override public void onSuccess(BaseModel model, int requestCode) { data.put(requestCode, model.getData()); }
        @Override public void onFail(int ecode, String emsg, int requestCode) { data.put(requestCode, "fail: " + emsg); }
        @Override public void onError2(int requestCode) { data.put(requestCode, "error"); }
        @Override public void onMessage(String emsg) { }
        @Override public void onFinish2() { }
        @Override public String getString2(int resid) { return ""; }
    }

    @Test
    public void anOrderIsNotAPaymentAndBuysNothing() throws Exception {
        // The uid comes back as a string at index 0 and the token at index 1.
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "askLoginModel", login);
        Answers answers = new Answers();
        OfflinePurchaseDownloadPresenter presenter = new OfflinePurchaseDownloadPresenter(answers);

        presenter.aliPayV2(1, "29.99", "3", "USD", "");
        ServerStandIn.await(() -> answers.data.containsKey(1));
        assertTrue(((PayInfoMode) answers.data.get(1)).getPayinfo().contains("out_trade_no="));

        presenter.loadOfflineLangList(2);
        presenter.offlineLangExchange(3, "27", "29.99");
        presenter.tansExchange(4, "ab12cd34");
        // The size includes code 1 from the first call, so 4 means all three later replies are in.
        ServerStandIn.await(() -> answers.data.size() == 4);
        PurchaseDownloadMode packs = (PurchaseDownloadMode) answers.data.get(2);
        assertEquals(0, packs.getStatus());
        // The pack list must be non-empty, so status 0 comes with real packs rather than an empty
        // answer.
        assertTrue(packs.getResourceInfo().size() > 0);
        assertEquals(0, (int) ((PurchaseResultMode) answers.data.get(3)).getStatus());
        assertEquals(0, ((CardExchangeMode) answers.data.get(4)).getStatus());
    }
}
