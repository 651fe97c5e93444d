/*
 * Collects an address, checks it locally, then asks UserPresenterImp whether an account exists,
 * and learns the answer from which callback fires. Success on CHECK_ACCOUNT_REQUEST leads to the
 * login offer. Failure sends the code request through NewRegisterPresenterImp and opens the next
 * step at once. The email field holds the address between submitEmail and those callbacks, and
 * shared preferences carry a typed address across to the phone screen.
 */
package com.solreto.headset.login.newLogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.presenter.impl.NewRegisterPresenterImp;
import com.solreto.headset.login.ui.Ac_Login;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.utils.ToastUtil;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;

import java.util.regex.Pattern;

/**
 * 邮箱注册-输入邮箱
 * An address that is not registered yet gets a code (type "0") and goes on to RegisterOneActivity;
 * a registered one is offered the login screen. The consent box starts as "AgreeTreaty" says;
 * "Register by phone number" hands the address and the box on to RegisterByPhoneActivity.
 */
public class RegisterByEmailActivity extends BaseActivity implements TextWatcher {

    /**
     * These request ids let onSuccess and onFail tell the account check apart from the code
     * request.
     */
    public static final int CHECK_ACCOUNT_REQUEST = 1201;
    public static final int SEND_CODE_REQUEST = 1202;

    public EditText etEmail;
    public View ivEmailClose;
    public CheckBox cbAgree;

    public NewRegisterPresenterImp registerPresenter;
    public UserPresenterImp userPresenter;
    /**
     * Set by submitEmail and read later by the callbacks and the login dialog, so it holds the
     * last submitted address, not the current text.
     */
    public String email;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_register_by_email;
    }

    @Override
    public void initData() {
        registerPresenter = new NewRegisterPresenterImp(this);
        userPresenter = new UserPresenterImp(this);
    }

    @Override
    public void initViews() {
        etEmail = findViewById(R.id.et_register_email);
        ivEmailClose = findViewById(R.id.tv_register_email_clear);
        cbAgree = findViewById(R.id.cb_register_agree);
        // Unchecked unless the opening screen passes AgreeTreaty as true.
        cbAgree.setChecked(getIntent().getBooleanExtra("AgreeTreaty", false));
        etEmail.addTextChangedListener(this);
        // Restores the address that the switch to the phone screen stored, and puts the cursor at
        // its end.
        String savedEmail = SharedPreferencesUtil.getString("askSpName", "SP_REGISTER_SAVE_EMAIL");
        if (!TextUtils.isEmpty(savedEmail)) {
            etEmail.setText(savedEmail);
            etEmail.setSelection(savedEmail.length());
        }
        ivEmailClose.setOnClickListener(v -> etEmail.setText(""));
        findViewById(R.id.tv_register_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_register_next).setOnClickListener(v -> submitEmail());
        findViewById(R.id.tv_register_phone).setOnClickListener(v -> {
            // The typed address and the consent state go with the user to the phone screen.
            SharedPreferencesUtil.putString("askSpName", "SP_REGISTER_SAVE_EMAIL", etEmail.getText().toString());
            startActivity(new Intent(this, RegisterByPhoneActivity.class).putExtra("AgreeTreaty", cbAgree.isChecked()));
            finish();
        });
    }

    private boolean isValidEmail(String email) {
        // matches() needs the whole string to fit. It must start with a word character, followed
        // by word characters, '-', '.' or '+', then '@'. Next come one or more host labels of at
        // least two letters, digits or hyphens, each ending in a dot, and a final 2 to 14 letters.
        // A one-character label therefore fails.
        return Pattern.compile("^\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}").matcher(email).matches();
    }

    /**
     * Checks run in order: empty, format, consent, then the server's account check.
     */
    public final void submitEmail() {
        email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.getInstance().show(this, getString(R.string.error6));
        } else if (!isValidEmail(email)) {
            // A bad format gets a dialog rather than a toast; only its texts are set here, with no
            // click handler.
            MessageDialog dialog = new MessageDialog(activity);
            dialog.getTitleView().setText(getString(R.string.invalid_email_address));
            dialog.getMessageView().setText(getString(R.string.confirm_your_email_address_and_enter_it_again));
            dialog.getConfirmButton().setText(getString(R.string.get_it));
            dialog.show();
        } else if (!cbAgree.isChecked()) {
            ToastUtil.getInstance().show(this, getString(R.string.register_email_need_agree));
        } else {
            // Shown before the check; onFail dismisses it on the free-address path.
            showLoadingDialog();
            userPresenter.checkUserIsRegister(CHECK_ACCOUNT_REQUEST, email);
        }
    }

    /**
     * A successful check means the address already has an account.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        super.onSuccess(baseModel, requestCode);
        if (requestCode == CHECK_ACCOUNT_REQUEST) {
            // Only the account check is handled here; replies to other ids get the base handling
            // alone.
            showAccountExistsDialog();
        }
    }

    /**
     * A failed check means the address is free: the code is sent and the code screen opens.
     */
    @Override
    public void onFail(int errorCode, String errorMsg, int requestCode) {
        if (requestCode == CHECK_ACCOUNT_REQUEST) {
            dismissDialogs();
            // The next screen opens without waiting for the code request's answer; if that request
            // fails, the failure arrives later through the else branch below.
            registerPresenter.getEmailCode(SEND_CODE_REQUEST, email, "0");
            Intent intent = new Intent(this, RegisterOneActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("fromEmail", true);
            // This screen is not finished, so back from the code step returns here with the
            // address still filled in.
            startActivity(intent);
        } else {
            super.onFail(errorCode, errorMsg, requestCode);
        }
    }

    public final void showAccountExistsDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.getTitleView().setText(getString(R.string.register_email_exists_title));
        dialog.getMessageView().setText(getString(R.string.register_email_exists_message));
        dialog.getConfirmButton().setText(getString(R.string.register_email_login));
        dialog.getConfirmButton().setOnClickListener(v -> {
            // Only the confirm button is wired here; the login screen receives the address under
            // userName, and this screen closes.
            dialog.cancel();
            startActivity(new Intent(RegisterByEmailActivity.this, Ac_Login.class).putExtra("userName", email));
            finish();
        });
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An address made only of spaces counts as empty, so the clear button hides.
        ivEmailClose.setVisibility(TextUtils.isEmpty(editable.toString().trim()) ? View.GONE : View.VISIBLE);
    }
}
