/*
 * Asks for the phone number of an account whose password is to be reset, and checks through
 * UserPresenterImp, under request code 112, that the number is registered. initData picks the
 * dialling code, wires etPhone's text, focus and keyboard listeners, and opens the soft keyboard.
 * Each edit restyles the verify button, and a tap on it runs checkPhoneAndRegister, whose result
 * arrives in onSuccess or onFail. The country list is opened with request code 113, and its answer
 * in onActivityResult replaces countryCode, which goes on to ForgotThreeActivity with phoneNumber.
 */
package com.solreto.headset.login.newLogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.StatusBarUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.ui.Ac_CountryList;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.device.TelephonyHelper;

import app.dialog.MessageDialog;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Registered as its own TextWatcher on etPhone in initData, so afterTextChanged runs after every
 * edit of the number.
 */
public class ForgotPhoneActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.rl_verify_account)
    public RelativeLayout rlVerifyAccount;
    @BindView(R.id.tv_verify_account)
    public TextView tvVerifyAccount;
    @BindView(R.id.iv_phone_close)
    public ImageView ivPhoneClose;
    @BindView(R.id.tv_country_code)
    public TextView tvCountryCode;
    @BindView(R.id.account_line)
    public View accountLine;

    public String tag2 = ForgotPhoneActivity.class.getSimpleName();

    public UserPresenterImp userPresenter;
    public String accountId;
    /**
     * Set by registerKeyboardListener and released in onDestroy; the null check there covers an
     * activity destroyed before initData ran.
     */
    public Unregistrar keyboardUnregistrar;
    /**
     * Dialling code without the plus sign: shown on tvCountryCode, used in the invalid-number
     * message and passed to the next screen.
     */
    public String countryCode;
    /**
     * Written only by checkPhoneAndRegister, so onSuccess forwards the number that was sent for
     * checking even if the field was edited while the request ran.
     */
    public String phoneNumber;

    @Override
    public void onSuccess(BaseModel baseModel, int what) {
        super.onSuccess(baseModel, what);
        // The number is registered: the new password is set on the next screen.
        if (what == 112) {
            startActivity(new Intent(this, ForgotThreeActivity.class).putExtra("account", phoneNumber)
                    .putExtra("countryCode", countryCode).putExtra("fromEmail", false));
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg, int what) {
        dismissDialogs();
        if (what == 112) {
            onMessage(getString2(R.string.info_error_phone));
        }
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_forgot_one;
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.me_bg), 0);
        // The bar starts in the page colour; updateNavigationBar turns it white while the keyboard
        // is open and back afterwards.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.me_bg));
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initData() {
        userPresenter = new UserPresenterImp(this);
        TelephonyHelper telephonyHelper = new TelephonyHelper(this);
        String[] countryCodes = telephonyHelper.getCountryCodes();
        if (countryCodes != null) {
            // Index 1 of the returned array is used as the dialling code, so the helper must
            // return at least two entries. On null, the label keeps its layout text and
            // countryCode is read from it.
            countryCode = countryCodes[1];
            tvCountryCode.setText("+" + countryCode);
        } else {
            // For a label of "+86" this yields "86"; the trim drops spaces left around the digits.
            countryCode = tvCountryCode.getText().toString().replace("+", "").trim();
        }
        initListeners();

        etPhone.addTextChangedListener(this);
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Restyles the underline each time focus enters or leaves the field.
                updateAccountLine(hasFocus, accountLine);
            }
        });
        // Posted 200 ms later on the field's queue instead of called at once, so the keyboard
        // request is made after initData has returned.
        etPhone.postDelayed(() -> {
            inputMethodManager.showSoftInput(etPhone, 0);
        }, 200);
        registerKeyboardListener();
    }

    public final void initListeners() {

    }

    @Override
    public void onError2(int errorCode) {
        super.onError2(errorCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text decides both controls: "" hides the clear icon and greys the button,
        // "12345" shows the icon but keeps the button grey, and "123456" enables it. Six is the
        // same minimum that checkPhoneAndRegister enforces.
        String account = s.toString().trim();
        if (TextUtils.isEmpty(account)) {
            ivPhoneClose.setVisibility(View.GONE);
            updateNextButton(false);
        } else {
            ivPhoneClose.setVisibility(View.VISIBLE);
            if (account.length() >= 6) {
                updateNextButton(true);
            } else {
                updateNextButton(false);
            }
        }
    }

    /**
     * 更新下一步按钮
     */
    public final void updateNextButton(boolean isValid) {
        // Only the look changes: the button stays clickable while grey, and checkPhoneAndRegister
        // repeats the length check on tap.
        if (isValid) {
            rlVerifyAccount.setBackground(getResources().getDrawable(R.drawable.verify_btn_white));
            tvVerifyAccount.setTextColor(getResources().getColor(R.color.me_bg));
        } else {
            rlVerifyAccount.setBackground(getResources().getDrawable(R.drawable.verify_btn_grey));
            tvVerifyAccount.setTextColor(getResources().getColor(R.color.path_text));
        }
    }

    public final void updateNavigationBar(boolean visibleWithInputMethod) {
        // setNavigationBarColor exists only from API 21, so older devices keep their bar
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (visibleWithInputMethod) {
            getWindow().setNavigationBarColor(Color.WHITE);
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.me_bg));
        }
    }

    /**
     * 注册键盘状态监听
     */
    public final void registerKeyboardListener() {
        // Each keyboard show or hide recolours the navigation bar; the registration lasts until
        // onDestroy unregisters it.
        keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                updateNavigationBar(isOpen);
            }
        });
    }

    public final void checkPhoneAndRegister() {
        phoneNumber = etPhone.getText().toString().trim();
        // The number is checked again here because the button can be pressed while grey. Under six
        // characters only the dialog is shown and no request is made.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 6) {
            showInvalidPhoneDialog();
            return;
        }
        onFinish2();
        // 112 is the code that onSuccess and onFail match to recognise this check's result.
        userPresenter.checkUserIsRegister(112, phoneNumber);
    }

    public final void showInvalidPhoneDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.getTitleView().setText(getString(R.string.info_invalid_phone));
        // The format string receives the code with its plus sign, e.g. countryCode "44" fills in
        // "+44".
        dialog.getMessageView().setText(String.format(getString(R.string.info_invalid_phone_describe), "+" + countryCode));
        dialog.getConfirmButton().setText(getString(R.string.info_invalid_phone_try));
        dialog.getConfirmButton().setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Draws a thicker white underline while the field has focus and a thinner tinted one
     * otherwise, changing only the height in the existing layout params.
     */
    public final void updateAccountLine(boolean isFocus, View accountLine) {
        if (isFocus) {
            accountLine.setBackgroundColor(Color.parseColor("#ffffff"));
            ViewGroup.LayoutParams layoutParams = accountLine.getLayoutParams();
            // The cast requires accountLine to sit inside a LinearLayout; under any other parent
            // it throws ClassCastException.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.height = dp2px(1.0f);
            accountLine.setLayoutParams(linearLayoutParams);

        } else {
            accountLine.setBackgroundColor(Color.parseColor("#91b2cc"));
            ViewGroup.LayoutParams layoutParams = accountLine.getLayoutParams();
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.height = dp2px(0.5f);
            accountLine.setLayoutParams(linearLayoutParams);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 is the country-list request code started in onClick. The result must hold a
        // serialized HashMap under "data" with an Integer "page". The "id" is kept only when page
        // is 1, and its calling code then replaces countryCode and its label; null keeps them.
        if (resultCode == RESULT_OK && requestCode == 113) {
            HashMap datas = (HashMap) data.getSerializableExtra("data");
            int page = (int) datas.get("page");
            if (page == 1) {
                accountId = (String) datas.get("id");
                if (accountId != null) {
                    // libphonenumber maps the region id to its calling code, e.g. "US" gives 1 and
                    // the label becomes "+1"; an unknown region gives 0.
                    countryCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(accountId));
                    tvCountryCode.setText("+" + countryCode);
                }
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.rl_verify_account, R.id.rl_country_code, R.id.iv_phone_close})
    public void onClick(View view) {
        // The generated ForgotPhoneActivity_ViewBinding wires each of these ids and forwards their
        // clicks here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_verify_account:
                checkPhoneAndRegister();
                break;
            case R.id.rl_country_code:
                Intent intent = new Intent(this, Ac_CountryList.class);
                this.startActivityForResult(intent, 113);
                break;
            case R.id.iv_phone_close:
                // Emptying the field fires afterTextChanged, which hides this icon and greys the
                // verify button.
                etPhone.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
        }
    }

}
