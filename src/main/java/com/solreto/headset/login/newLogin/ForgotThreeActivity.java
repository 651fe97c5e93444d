/*
 * Takes a new password, 6 to 20 characters after trimming, for the account passed in by the
 * previous screen, and submits it through NewRegisterPresenterImp. initViews reads the account,
 * countryCode and fromEmail extras. submitPassword uses fromEmail to choose between an email reset
 * under request code 124 and a phone reset, with countryCode, under 123. A success for either code
 * shows a dialog that the back key cannot cancel, and closing it opens Ac_Login with the account
 * name and finishes this screen.
 */
package com.solreto.headset.login.newLogin;

import android.content.DialogInterface;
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
import com.solreto.headset.login.ui.Ac_Login;

import app.dialog.MessageDialog;

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Listens to its own password field through TextWatcher, registered in initData.
 */
public class ForgotThreeActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.rl_reset)
    public RelativeLayout rlReset;
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.iv_password_close)
    public ImageView ivPasswordClose;
    /**
     * False when the extra is absent, which selects the phone reset path in submitPassword.
     */
    public boolean fromEmail;
    public NewRegisterPresenterImp registerPresenter;
    public String account;
    public Unregistrar keyboardUnregistrar;
    /**
     * Read only on the phone path; the email path ignores it.
     */
    public String countryCode;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_forgot_three;
    }

    @Override
    public void setStatusBarStyle() {

    }

    @Override
    public void initViews() {
        // submitPassword and showResultDialog rely on these values; an absent account or
        // countryCode extra stays null.
        fromEmail = getIntent().getBooleanExtra("fromEmail", false);
        account = getIntent().getStringExtra("account");
        countryCode = getIntent().getStringExtra("countryCode");

    }

    @Override
    public void initData() {
        registerPresenter = new NewRegisterPresenterImp(this);
        etPassword.addTextChangedListener(this);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Posted 200 ms later instead of called at once, so the keyboard request comes after
        // initData returns.
        etPassword.postDelayed(() -> {
            inputMethodManager.showSoftInput(etPassword, 0);
        }, 200);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Same 6 to 20 rule as submitPassword: "abc12" greys the reset text, "abc123" makes it
        // white, and 21 characters grey it again. Only the colour changes, so a tap still reaches
        // submitPassword.
        String account = s.toString().trim();
        if (TextUtils.isEmpty(account)) {
            ivPasswordClose.setVisibility(View.GONE);
            updateResetButton(false);
        } else {
            ivPasswordClose.setVisibility(View.VISIBLE);
            if (account.length() >= 6 && account.length() <= 20) {
                updateResetButton(true);
            } else {
                updateResetButton(false);
            }
        }
    }


    public final void updateResetButton(boolean isValid) {
        if (isValid) {
            tvReset.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvReset.setTextColor(getResources().getColor(2131099744));
        }

    }

    /**
     * Empty and out-of-range passwords get separate messages, and neither sends a request.
     */
    public final void submitPassword() {
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showErrorDialog(getString(R.string.info_password_input));
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            showErrorDialog(getString(R.string.info_password_error));
            return;
        }
        onFinish2();
        // Codes 123 and 124 are the ones onSuccess answers with the result dialog.
        if (fromEmail) {
            registerPresenter.updateEmailPassword(124, account, password);
        } else {
            registerPresenter.updatePassword(countryCode, 123, account, password);
        }
    }

    public final void showResultDialog() {
        // Closes any open dialogs before the result is shown.
        dismissDialogs();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getMessageView().setText(getString(R.string.info_password_reset_success));
        dialog.getConfirmButton().setText(getString(R.string.info_password_reset_done));
        dialog.getConfirmButton().setOnClickListener(v -> {
            dialog.cancel();
        });
        // With cancelling disabled, the confirm button is the way to close the dialog, and closing
        // it leads to the login screen through the dismiss listener.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showLoadingDialog();
                Intent intent = new Intent(ForgotThreeActivity.this, Ac_Login.class);
                // The login screen receives the account as userName together with a noShowToast
                // flag.
                intent.putExtra("userName", account);
                intent.putExtra("noShowToast", true);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    public final void showErrorDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.getTitleView().setVisibility(View.GONE);
        messageDialog.getMessageView().setText(message);
        messageDialog.getConfirmButton().setText(getString(R.string.alert_ok));
        messageDialog.getConfirmButton().setOnClickListener(v -> {
            messageDialog.cancel();
        });
        messageDialog.show();
    }


    @Override
    public void onSuccess(BaseModel baseModel, int what) {
        super.onSuccess(baseModel, what);
        // Other request codes get only the base handling.
        if (what == 123 || what == 124) {
            showResultDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_reset, R.id.iv_password_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_reset:
                submitPassword();
                break;
            case R.id.iv_password_close:
                // Clearing fires afterTextChanged, which hides the icon and greys the reset text.
                etPassword.setText("");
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
