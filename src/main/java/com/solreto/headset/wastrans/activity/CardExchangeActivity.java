/*
 * Lets the user type a card pin and submit it. exchange checks the pin, shows the loading dialog
 * and sends the pin through the presenter under EXCHANGE_REQUEST; onSuccess handles only that
 * request code. On an accepted card it reports RESULT_OK to the opener and closes. Otherwise it
 * shows the server's message, or a generic failure text when that message is empty.
 */
package com.solreto.headset.wastrans.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.utils.ToastUtil;
import com.solreto.headset.wastrans.bean.CardExchangeMode;
import com.solreto.headset.wastrans.presenter.imp.OfflinePurchaseDownloadPresenter;

/**
 * 卡密兑换
 * Exchanges a recharge card's pin for time through tansExchange. OfflineManagerActivity opens it
 * only with a login, which the request needs. An accepted card (status 1) closes the screen.
 */
public class CardExchangeActivity extends BaseActivity {

    /**
     * Request code that ties the presenter's answer to this exchange; onSuccess ignores all other
     * codes.
     */
    public static final int EXCHANGE_REQUEST = 1050;

    public EditText etPin;
    public OfflinePurchaseDownloadPresenter presenter;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_card_exchange;
    }

    @Override
    public void initData() {
        presenter = new OfflinePurchaseDownloadPresenter(this);
    }

    @Override
    public void initViews() {
        etPin = findViewById(R.id.et_card_exchange_pin);
        findViewById(R.id.tv_card_exchange_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_card_exchange_submit).setOnClickListener(v -> exchange());
    }

    public final void exchange() {
        // Surrounding spaces are trimmed, so a pin of only spaces counts as empty and nothing is
        // sent.
        String pin = etPin.getText().toString().trim();
        if (TextUtils.isEmpty(pin)) {
            ToastUtil.getInstance().show(this, getString(R.string.card_exchange_empty));
            return;
        }
        showLoadingDialog();
        presenter.tansExchange(EXCHANGE_REQUEST, pin);
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        if (requestCode == EXCHANGE_REQUEST) {
            // The data of this request is expected to be a CardExchangeMode; a null value takes
            // the failure branch.
            CardExchangeMode mode = (CardExchangeMode) model.getData();
            if (mode != null && mode.getStatus() == 1) {
                ToastUtil.getInstance().show(this, getString(R.string.card_exchange_success));
                // Lets a screen that started this one for a result react to the successful
                // exchange.
                setResult(RESULT_OK);
                finish();
            } else {
                onMessage(!TextUtils.isEmpty(model.getMessage()) ? model.getMessage() : getString(R.string.card_exchange_failed));
            }
        }
    }
}
