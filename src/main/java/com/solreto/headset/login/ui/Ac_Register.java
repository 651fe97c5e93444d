/*
 * Registration screen where the user signs up by phone or by email, with a radio group switching
 * between the two input panels. The country label and dialing code come from the device at
 * start-up and can be replaced by a pick returned from the country list. The code button and the
 * next button send a registration check through the user presenter, as request type 3 for phone
 * and 4 for email. Replies arrive in onCodeError and onSuccess: type 3 starts a countdown on the
 * code button, and type 4 goes on to email registration. A success reply of type 1 saves the login
 * model and hands control to the register presenter's next step before this screen closes.
 */
package com.solreto.headset.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.common.PercentLinearLayout;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.presenter.IRegisterPresenter;
import com.solreto.headset.login.presenter.impl.RegisterPresenterImp;
import com.solreto.headset.user.presenter.IUserPresenter;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.upload.DialogParams;
import app.lib.common.feature.view.RegisterView;
import app.client.base.message.listener.MessageRefreshListener;
import app.device.TelephonyHelper;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.HashMap;
import java.util.Locale;

public class Ac_Register extends BaseActivity implements RegisterView, MessageRefreshListener {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    /**
     * Built in initView with this activity as its view; it handles email registration, saving the
     * login model and moving to the next step.
     */
    public IRegisterPresenter registerPresenter;
    /**
     * Set to "42" in initView whatever the device reports, and replaced by the id chosen in the
     * country list.
     */
    public String countryId;
    /**
     * Dialing code digits without the "+"; it stays null if the device gives no country data, and
     * the phone branch of bt_next then stops with a toast.
     */
    public String countryCode;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_register;
    }

    @Override
    public void initData() {

    }

    @BindView(R.id.tv_choice_country)
    public TextView tvChoiceCountry;
    @BindView(R.id.bt_ver_code)
    public Button btVerCode;
    @BindView(R.id.tv_country_code)
    public TextView tvCountryCode;
    @BindView(R.id.rg_type)
    public RadioGroup rgType;
    @BindView(R.id.rb_phone)
    public RadioButton rbPhone;
    @BindView(R.id.rb_email)
    public RadioButton rbEmail;
    @BindView(R.id.et_ver_code)
    public EditText etVerCode;
    @BindView(R.id.bt_next)
    public Button btNext;
    @BindView(R.id.layPhone)
    public PercentLinearLayout layPhone;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_again)
    public EditText etPasswordAgain;
    @BindView(R.id.layEmail)
    public PercentLinearLayout layEmail;
    public IUserPresenter userPresenter;
    @BindView(R.id.layFackbook)
    public LinearLayout layFackbook;
    @BindView(R.id.layWeChat)
    public LinearLayout layWeChat;



    @Override
    public void initView() {
        setToolBar(new DialogParams(getResources().getString(R.string.re_register)));
        // Both presenters must exist before any click, because onClick and the reply callbacks use
        // them without null checks.
        registerPresenter = new RegisterPresenterImp(this);

        // Index 0 is shown as the country name and index 1 is used as the dialing code; a null
        // result leaves both labels at their layout text.
        String[] countryData = new TelephonyHelper(this).getCountryCodes();
        userPresenter = new UserPresenterImp(this);
        if (countryData != null) {
            tvChoiceCountry.setText(countryData[0]);
            countryCode = countryData[1];
            tvCountryCode.setText("+" + countryCode);
        }
        countryId = "42";
        // Counts down 120000 ms in 1000 ms steps; each tick shows the whole seconds left by
        // integer division, e.g. 45500 ms shows "45s".
        codeTimer = new CodeCountDownTimer(120000, 1000);
        setupViews();

        // Only rb_phone shows the phone panel; any other checked id shows the email panel, so
        // exactly one panel is visible.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_phone) {
                    layPhone.setVisibility(View.VISIBLE);
                    layEmail.setVisibility(View.GONE);
                } else {
                    layPhone.setVisibility(View.GONE);
                    layEmail.setVisibility(View.VISIBLE);
                }

            }


        });
        // Checked after the listener is attached so the listener runs once and sets the initial
        // panel visibility to the phone form.
        rgType.check(R.id.rb_phone);
    }

    public final void setupViews() {
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 matches the country list started in onClick. Only "page" and
                    // "id" are read; the picked id sets countryCode and both labels, and a null id
                    // (backed out) keeps the values from the device country.
                    HashMap<String, Object> countryMap = (HashMap<String, Object>) data.getSerializableExtra("data");
                    // Only a page value of 1 updates the country; any other page leaves the
                    // current country untouched.
                    int tempPage = (int) countryMap.get("page");
                    if (tempPage == 1) {
                        countryId = (String) countryMap.get("id");
                        if (countryId != null) {
                            // An empty language with the id as region gives the localized country
                            // name, and libphonenumber maps the region to its calling code, e.g.
                            // "US" gives 1 and an unknown region gives 0.
                            tvChoiceCountry.setText(new Locale("", countryId).getDisplayCountry());
                            countryCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryId));
                            tvCountryCode.setText("+" + countryCode);
                        }
                    }
                    break;
            }
        }


    }

    @OnClick({R.id.tv_choice_country, R.id.bt_ver_code, R.id.layFackbook, R.id.layWeChat, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choice_country:
                Intent intent = new Intent(this, Ac_CountryList.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_ver_code:
                // Sends the space-stripped phone as a type 3 check without validating it first;
                // the countdown starts only when onCodeError receives type 3.
                userPresenter.checkUserIsRegister(3, getPhone());
                break;
            case R.id.layFackbook:
                break;
            case R.id.layWeChat:
                break;
            case R.id.bt_next: // 下一步

                // Each check returns on the first missing value with its own toast, in the order
                // country code, phone, password.
                if (rgType.getCheckedRadioButtonId() == R.id.rb_phone) {
                    if (TextUtils.isEmpty(countryCode)) {
                        showToast(getResString(R.string.global_choice_country));
                        return;
                    }
                    if (TextUtils.isEmpty(getPhone())) {
                        showToast(getResString(R.string.re_input_phone));
                        return;
                    }
                    if (TextUtils.isEmpty(getPassword())) {
                        showToast(getResString(R.string.re_input_password));
                        return;
                    }

                } else {
                    if (TextUtils.isEmpty(getEmail())) {
                        showToast(getResString(R.string.re_input_email));
                        return;
                    }
                    // A non-empty address must also match Android's EMAIL_ADDRESS pattern before
                    // the password is checked.
                    if (!Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()) {
                        showToast(getResString(R.string.re_invalid_email));
                        return;
                    }
                    if (TextUtils.isEmpty(getPassword())) {
                        showToast(getResString(R.string.re_input_password));
                        return;
                    }
                    // Sent only after every email-branch check passes; the outcome comes back as
                    // type 4 in onCodeError or onSuccess.
                    userPresenter.checkUserIsRegister(4, getEmail());
                }
                break;
        }
    }

    @Override
    public void onCodeError(int model, String msg, int requestType) {
        switch (requestType) {
            case 3:
                // An error reply to the phone registration check (request 3) disables the code
                // button and starts the countdown that re-enables it.
                btVerCode.setClickable(false);
                codeTimer.start();
                break;
            case 4:
                // An error reply to the email check (type 4) goes on to email registration,
                // passing the current dialing code and 1.
                registerPresenter.registerByEmail(countryCode, 1);
                break;
        }

    }

    /**
     * Created in initView, and cancelled then cleared in onDestroy.
     */
    public CodeCountDownTimer codeTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish no longer touch btVerCode after
        // the screen is destroyed.
        codeTimer.cancel();
        codeTimer = null;
    }

    @Override
    public void onSuccess(BaseModel model, int requestType) {
        super.onSuccess(model, requestType);
        // Types 3 and 4 show the same resend toast; only type 1 leaves the screen.
        switch (requestType) {
            case 3: {
                showToast(getResString(R.string.ac_email_have_resend));
                break;
            }
            case 1: {
                LoginModel loginModel = (LoginModel) model.getData();
                // The login model is saved before next() and finish(), so the following step can
                // read it.
                registerPresenter.saveLoginModel(loginModel);
                userPresenter.updateGPS(100, "0");
                registerPresenter.next();

                finish();
                break;
            }
            case 4: {
                showToast(getResString(R.string.ac_email_have_resend));
                break;
            }
            default:
                break;

        }
    }

    /**
     * Inner, non-static class, so its callbacks can reach btVerCode on the enclosing activity.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-disabling on every tick keeps the button unclickable for the whole countdown;
            // only onFinish makes it clickable again.
            btVerCode.setClickable(false);
            btVerCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btVerCode.setText(getString(R.string.bt_get_ver_code));
            btVerCode.setClickable(true);
        }


    }

    @Override
    public String getPhone() {
        // Spaces are removed, e.g. "555 0100" becomes "5550100"; other separators are kept.
        return etPhone.getText().toString().replace(" ", "");
    }

    @Override
    public String getEmail() {
        // Spaces are removed before the email is checked for emptiness and pattern, so an input of
        // only spaces counts as empty.
        return etEmail.getText().toString().replace(" ", "");
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void gotoNext() {
        // Opens the profile step; this screen is not finished here.
        startActivity(new Intent(this, Ac_RegisterNext.class));
    }
}
