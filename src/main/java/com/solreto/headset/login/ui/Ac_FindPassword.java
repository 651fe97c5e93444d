/*
 * Lets the user reset a password by phone number. initView builds the presenter, fills the country
 * from TelephonyHelper and prepares a 120-second countdown for the code button. Picking a country
 * opens Ac_CountryList and reads the result back in onActivityResult. Next sends updatePassword
 * with flag 2; onSuccess with that flag calls registerPresenter.next(), and gotoNext finishes the
 * screen. The RegisterView getters hand the presenter the raw text of the fields, without
 * trimming.
 */
package com.solreto.headset.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.presenter.IRegisterPresenter;
import com.solreto.headset.login.presenter.impl.RegisterPresenterImp;

import app.upload.DialogParams;
import app.lib.common.feature.view.RegisterView;
import app.device.TelephonyHelper;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.HashMap;
import java.util.Locale;

public class Ac_FindPassword extends BaseActivity implements RegisterView {
    @BindView(R.id.tv_choice_country)
    public TextView tvChoiceCountry;
    @BindView(R.id.tv_country_code)
    public TextView tvCountryCode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_ver_code)
    public EditText etVerCode;
    @BindView(R.id.bt_ver_code)
    public Button btVerCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_again)
    public EditText etPasswordAgain;
    @BindView(R.id.bt_next)
    public Button btNext;
    @BindView(R.id.lay_fackbook)
    public LinearLayout layFackbook;
    @BindView(R.id.lay_weChat)
    public LinearLayout layWeChat;

    public IRegisterPresenter registerPresenter;

    /**
     * Starts from TelephonyHelper's second array entry, and is replaced whenever a country is
     * picked from the list.
     */
    public String countryCode;
    public String countryId;
    public VerCodeTimer verCodeTimer;


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_find_password;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setToolBar(new DialogParams(getResources().getString(R.string.login_retrieve_password)));
        registerPresenter = new RegisterPresenterImp(this);
        TelephonyHelper cm=new TelephonyHelper(this);
        String[] country = cm.getCountryCodes();
        // When TelephonyHelper returns no country, the labels keep their layout text and countryCode
        // stays null. That null is what updatePassword then receives.
        if (country != null) {
            tvChoiceCountry.setText(country[0]);
            countryCode = country[1];
            tvCountryCode.setText("+" + countryCode);
        }
        // Set unconditionally after the telephony lookup; only a country-list result changes it
        // later.
        countryId = "42";
        // 120000 ms in total with a tick every 1000 ms, so the button counts down about 120
        // seconds.
        verCodeTimer = new VerCodeTimer(120000, 1000);
        initExtras();
    }

    public final void initExtras() {
    }

    @Override
    public void gotoNext() {
        finish();
    }

    @OnClick({ R.id.tv_choice_country,
            R.id.bt_ver_code
            , R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choice_country:
                startActivityForResult(new Intent(this, Ac_CountryList.class), 1);
                break;
            case R.id.bt_ver_code:
                // The button is disabled before the timer starts; only onFinish makes it clickable
                // again.
                btVerCode.setClickable(false);
                verCodeTimer.start();
                break;
            case R.id.bt_next:
                // Flag 2 is the value onSuccess checks before calling next().
                registerPresenter.updatePassword(countryCode,2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the Ac_CountryList launch. The "data" extra must be a HashMap
        // holding an Integer under "page"; only page 1 sets countryId, and with it the country's
        // name, countryCode and its label. A null id (backed out) keeps them.
        if (resultCode == RESULT_OK && requestCode == 1) {
            HashMap map = (HashMap) data.getSerializableExtra("data");
            if ((int) map.get("page") == 1) {
                countryId = (String) map.get("id");
                if (countryId != null) {
                    tvChoiceCountry.setText(new Locale("", countryId).getDisplayCountry());
                    // For example, id "US" gives the label "United States" and country code 1,
                    // shown as "+1".
                    countryCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryId));
                    tvCountryCode.setText("+" + countryCode);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the button once the
        // screen is gone.
        verCodeTimer.cancel();
        verCodeTimer = null;
    }

    @Override
    public void onSuccess(BaseModel getData, int flag) {
        super.onSuccess(getData, flag);
        if (flag == 2){
            registerPresenter.next();
        }
    }

    public String getPhoneNumber() {
        return etPhone.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }


    /**
     * 获取验证码倒计时
     */
    public class VerCodeTimer extends CountDownTimer {
        public VerCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btVerCode.setText(Ac_FindPassword.this.getString(R.string.lab_send_code));
            btVerCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is set to false again on every tick, so the button stays disabled for the
            // whole countdown; 45300 ms left shows "45s".
            btVerCode.setClickable(false);
            btVerCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
