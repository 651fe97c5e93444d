/*
 * First screen of password recovery, where the user enters an email address. Each edit checks the
 * trimmed text against a pattern to restyle the verify label and show or hide the clear icon.
 * Verify rejects empty input with a toast and malformed input with a dialog; otherwise it shows a
 * loader and asks whether the account is registered, with request code 123. Success sends an email
 * code request (1234) and opens ForgotTwoActivity with the address; a failure of 123 shows an
 * error message.
 */
package com.solreto.headset.login.newLogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.presenter.impl.NewRegisterPresenterImp;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.utils.ToastUtil;

import app.dialog.MessageDialog;

import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * 忘记密码-输入邮箱
 * */

public class ForgotEmailActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.rl_verify_account)
    RelativeLayout rlVerifyAccount;
    @BindView(R.id.tv_verify_account)
    TextView tvVerifyAccount;
    @BindView(R.id.iv_email_close)
    ImageView ivEmailClose;

    private NewRegisterPresenterImp registerPresenter;
    private UserPresenterImp userPresenter;
    /**
     * Trimmed address captured in verifyEmail and reused by onSuccess for the code request and the
     * next screen.
     */
    private String email;

    private Unregistrar keyboardUnregistrar;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_forgot_email_new;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

        registerPresenter = new NewRegisterPresenterImp(this);
        userPresenter = new UserPresenterImp(this);
        etEmail.addTextChangedListener(this);
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Requests the soft keyboard for the email field 200 ms after setup.
        etEmail.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(etEmail, 0);
            }
        }, 200);
    }

    @Override
    public void setStatusBarStyle() {
    }

    @Override
    public void onFail(int errorCode, String errorMsg, int requestCode) {
        // Only failures of the registration check, code 123, show a message here; a failed code
        // request, 1234, shows nothing.
        if (requestCode == 123) {
            onMessage(getString2(R.string.error1));
        }
    }

    @Override
    public void onError2(int errorCode) {
        super.onError2(errorCode);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The trimmed text decides both the clear icon, hidden when empty, and the label colour.
        String account = editable.toString().trim();
        if (TextUtils.isEmpty(account)) {
            ivEmailClose.setVisibility(View.GONE);
        } else {
            ivEmailClose.setVisibility(View.VISIBLE);
        }

        if (!isValidEmail(account)) {
            setVerifyButtonEnabled(false);
        } else {
            setVerifyButtonEnabled(true);
        }
    }

    /**
     * Switches only the label between two white tones; clicks still reach verifyEmail, which
     * checks the address again.
     */
    private void setVerifyButtonEnabled(boolean enabled) {
        if (enabled) {
            tvVerifyAccount.setTextColor(getResources().getColor(R.color.colorWhite50));
        } else {
            tvVerifyAccount.setTextColor(getResources().getColor(R.color.colorWhite40));
        }
    }

    private boolean isValidEmail(String email) {
        Pattern efficientPattern = Pattern
                .compile("^\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
        if (!efficientPattern.matcher(email).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Empty input gets a toast and a malformed address gets the explanatory dialog; only a valid
     * address reaches the network check.
     */
    private void verifyEmail() {
        email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.getInstance().show(this, getString(R.string.error6));
        } else if (!isValidEmail(email)) {
            showInvalidEmailDialog();
        } else {
            showLoadingDialog();
            userPresenter.checkUserIsRegister(123, email);
        }
    }

    private void showInvalidEmailDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.getTitleView().setText(getString(R.string.invalid_email_address));
        dialog.getMessageView().setText(getString(R.string.confirm_your_email_address_and_enter_it_again));
        dialog.getConfirmButton().setText(getString(R.string.get_it));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Sends the code request and starts the next screen at once, without waiting for the code
     * response; the email and a fromEmail flag set to true go along as extras.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        super.onSuccess(baseModel, requestCode);
        if(requestCode == 123) {
            registerPresenter.getEmailCode(1234, email, "1");
            Intent intent = new Intent(this, ForgotTwoActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("fromEmail", true);
            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_verify_account, R.id.iv_email_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_email_close:
                // Clearing the text triggers afterTextChanged, which hides this icon and dims the
                // label.
                etEmail.setText("");
                break;
            case R.id.rl_verify_account:
                verifyEmail();
                break;
            case R.id.iv_back:
                finish();
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != keyboardUnregistrar) {
            keyboardUnregistrar.unregister();
        }
    }
}
