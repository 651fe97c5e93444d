/*
 * Package data comes in through the presenter's onSuccess callback, tagged with a request code,
 * and is stored in rechargePackages. The exchange button reads the adapter's selected position
 * against that list to pick what to pay for. A payment order reply is then handed to
 * payWithAliOrder, and a success reloads the packages so the balance updates. initData must run
 * before initViews, since initViews uses the presenter.
 */
package com.solreto.headset.wastrans.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.utils.ToastUtil;
import com.solreto.headset.wastrans.adapter.OfflineRechargeAdapter;
import com.solreto.headset.wastrans.bean.PayInfoMode;
import com.solreto.headset.wastrans.bean.RechargePackageMode;
import com.solreto.headset.wastrans.presenter.imp.OfflinePurchaseDownloadPresenter;

import app.headset.base.pay.alipay.PayResult;

import java.util.Map;

/**
 * 离线币充值
 * Buys currency for offline packages: lists the recharge packages (getRechargePackage) with the
 * account balance, and pays the selected one through Alipay (aliPay). OfflinePurchaseActivity
 * opens it when the balance is short and reloads the balance when it returns. Needs a login.
 */
public class OfflineRechargeActivity extends BaseActivity {

    /**
     * These codes tag presenter replies so onSuccess can tell the package list from the payment
     * order. The two values must differ.
     */
    public static final int PACKAGES_REQUEST = 1060;
    public static final int ALIPAY_REQUEST = 1061;

    /**
     * Neither view is assigned in this class, yet initViews and onSuccess use them. They must be
     * set before initViews runs.
     */
    RecyclerView recyclerView;
    TextView tvCorn;

    public OfflineRechargeAdapter adapter;
    public OfflinePurchaseDownloadPresenter presenter;
    /**
     * The last package list received. It stays null until the first reply and is replaced on every
     * reload.
     */
    public RechargePackageMode rechargePackages;
    /**
     * Lets the pay thread hand its result back to the main thread, where views and toasts may be
     * touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_offline_recharge;
    }

    @Override
    public void initData() {
        presenter = new OfflinePurchaseDownloadPresenter(this);
    }

    @Override
    public void initViews() {
        adapter = new OfflineRechargeAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Loads the packages straight away. The list and the balance are filled in later, in
        // onSuccess.
        presenter.getRechargePackage(PACKAGES_REQUEST);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_offline_record://离线购买下载记录
                startActivity(new Intent(this, OfflinePurchaseDownloadActivity.class));
                break;
            case R.id.tv_two_coin_exchange://兑换
                payForSelectedPackage();
                break;
            default:
                break;
        }
    }

    public final void payForSelectedPackage() {
        // With no list yet, or with the selection past its end, nothing is paid: the list is
        // reloaded and the user is told. For example, position 3 in a list of 3 items fails
        // because 3 <= 3.
        if (rechargePackages == null || rechargePackages.getSetmeallist() == null
                || rechargePackages.getSetmeallist().size() <= adapter.getSelectedPosition()) {
            presenter.getRechargePackage(PACKAGES_REQUEST);
            ToastUtil.getInstance().show(this, getString(R.string.get_products_failed));
            return;
        }
        RechargePackageMode.SetmeallistBean item = rechargePackages.getSetmeallist().get(adapter.getSelectedPosition());
        showProgress(getString(R.string.please_wait));
        // The price and package id are sent as strings, and the currency is fixed to CNY.
        presenter.aliPay(ALIPAY_REQUEST, "" + item.getCnyPrice(), "" + item.getId(), "CNY");
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        if (requestCode == PACKAGES_REQUEST) {
            // The cast relies on PACKAGES_REQUEST replies carrying a RechargePackageMode.
            rechargePackages = (RechargePackageMode) model.getData();
            // A null reply leaves the shown balance and list as they were. rechargePackages is
            // still null, though, so the next exchange tap reloads instead of paying.
            if (rechargePackages != null) {
                tvCorn.setText(String.valueOf(rechargePackages.getAccountBalance()));
                adapter.setSetmealList(rechargePackages.getSetmeallist());
            }
        } else if (requestCode == ALIPAY_REQUEST) {
            PayInfoMode payInfo = (PayInfoMode) model.getData();
            // An absent or empty order string starts no payment.
            if (payInfo != null && !TextUtils.isEmpty(payInfo.getPayinfo())) {
                payWithAliOrder(payInfo.getPayinfo());
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread; the result comes back
     * to the main thread. Only resultStatus 9000 is paid, and then the balance is reloaded.
     */
    public final void payWithAliOrder(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The PayTask is tied to this activity. The returned map is read only on the main
                // thread, inside the posted runnable.
                final Map<String, String> result = new PayTask(OfflineRechargeActivity.this).payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 9000, a cancel included, is shown as a failure.
                        boolean paid = TextUtils.equals(new PayResult(result).getResultStatus(), "9000");
                        ToastUtil.getInstance().show(OfflineRechargeActivity.this,
                                getString(paid ? R.string.pay_success_desc : R.string.pay_success_desc_fail));
                        if (paid) {
                            // RESULT_OK is set only after a payment, so a failed or cancelled one
                            // leaves the default result for the opener. The reload brings the new
                            // balance into tvCorn.
                            setResult(RESULT_OK);
                            presenter.getRechargePackage(PACKAGES_REQUEST);
                        }
                    }
                });
            }
        }).start();
    }
}
