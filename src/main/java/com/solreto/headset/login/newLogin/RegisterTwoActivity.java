/*
 * Final registration step: the user sets a password for the account passed in as "account", then
 * the app registers it and signs in. afterTextChanged recolours the next button when the trimmed
 * length is 6 to 20. Tapping rl_next checks that range again before submitRegister picks email
 * registration (request 6) when the account contains "@", or phone registration (request 7)
 * otherwise. Both success responses store the account and the returned LoginModel, then show a
 * dialog that cannot be cancelled. Its dismissal stores the password and calls onLoginSuccess. The
 * activity also serves as the LoginView that LoginPresenterImp reads through getUsername and
 * getPassword.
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

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.model.SaveRegisterInfo;
import com.solreto.headset.login.presenter.impl.LoginPresenterImp;
import com.solreto.headset.login.ui.Ac_Login;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;

import app.lib.common.feature.view.LoginView;
import app.device.TelephonyHelper;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class RegisterTwoActivity extends BaseActivity implements TextWatcher, LoginView {

    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.rl_next)
    public RelativeLayout rlNext;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.iv_password_close)
    public ImageView ivPasswordClose;

    public LoginPresenterImp loginPresenter;

    public LoginModel loginModel;

    public String account;

    /**
     * Set only when rl_next passes its checks, so getPassword returns null before then.
     */
    public String password;

    public String countryCode;

    public UserPresenterImp userPresenter;

    public Unregistrar keyboardUnregistrar;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_register_two;
    }

    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        account = getIntent().getStringExtra("account");
        countryCode = getIntent().getStringExtra("countryCode");
        // Without a country code extra, the second entry of TelephonyHelper.getCountryCodes is
        // used. When that call returns null, the code falls back to the fixed "86".
        if (TextUtils.isEmpty(countryCode)) {
            TelephonyHelper telephonyManager = new TelephonyHelper(this);
            String[] codes = telephonyManager.getCountryCodes();
            if (codes != null) {
                countryCode = codes[1];
            } else {
                countryCode = "86";
            }
        }
        //新注册,清掉旧的登录信息
        SaveRegisterInfo logInfo = new SaveRegisterInfo();
        // Written with a newly built SaveRegisterInfo every time initViews runs, before any
        // registration request is made.
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "saveLocalRegister", logInfo);
        userPresenter = new UserPresenterImp(this);
        loginPresenter = new LoginPresenterImp(this);
    }

    @Override
    public void initData() {
        etPassword.addTextChangedListener(this);
        // The keyboard request is posted 200 ms later instead of being made during setup.
        // inputMethodManager is inherited from BaseActivity.
        etPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(etPassword, 0);
            }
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
        // The text is trimmed, so input of only spaces counts as empty. For example, "  abc123 "
        // trims to length 6 and gives the enabled colour, while 21 characters give the disabled
        // colour.
        String content = s.toString().trim();
        if (TextUtils.isEmpty(content)) {
            ivPasswordClose.setVisibility(View.GONE);
            updateNextButton(false);
        } else {
            ivPasswordClose.setVisibility(View.VISIBLE);
            if (content.length() >= 6 && content.length() <= 20) {
                updateNextButton(true);
            } else {
                updateNextButton(false);
            }
        }
    }

    /**
     * Only the text colour changes and rl_next stays clickable, which is why onClick validates the
     * password again.
     */
    public final void updateNextButton(boolean isEnable) {
        if (isEnable) {
            tvNext.setTextColor(getResources().getColor(R.color.color_6A62FF));
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.color_44393C4A));
        }
    }

    public final void submitRegister() {
        showLoadingDialog();
        if (account.contains("@")) {
            userPresenter.registerByEmail(countryCode, account, password, 6);
        } else {
            userPresenter.register(countryCode, account, password, 7);
        }
    }


    public final void showRegisterSuccessDialog() {
        dismissDialogs();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getMessageView().setText(getString(R.string.registerationSucceeded));
        dialog.getConfirmButton().setText(getString(2131887608));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // With setCancelable(false) the dialog cannot be dismissed by back or an outside touch.
        // The confirm button's cancel() still dismisses it, which triggers the listener below.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal continues the flow: the password is stored under askLoginModelPsd,
                // then onLoginSuccess opens the next screen.
                showLoadingDialog();
                SharedPreferencesUtil.putString("askSpName", "askLoginModelPsd", getPassword());
                onLoginSuccess();
            }
        });

        dialog.show();
    }

    /**
     * Confirm opens Ac_Login and finishes this activity; cancel only closes the dialog.
     */
    public final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.getTitleView().setText(getString(R.string.abandon_this_registration_2));
        dialog.getMessageView().setText(getString(R.string.abandon_this_registration_3));
        dialog.getConfirmButton().setText(getString(R.string.abandon_registration_2));
        dialog.getCancelButton().setText(getString(R.string.confim_registration));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                startActivity(new Intent(RegisterTwoActivity.this, Ac_Login.class));
                finish();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public final void showErrorDialog(String content) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getMessageView().setText(content);
        dialog.getConfirmButton().setText(getString(R.string.ok_upper));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Unlike RegisterOneActivity, this override does not call super. Both request ids store the
     * account, cast the data to LoginModel and save it. Any other id is ignored.
     */
    @Override
    public void onSuccess(BaseModel result, int requestId) {
        if (requestId == 6) {
            SharedPreferencesUtil.putString("askSpName", "loginPhoneNum", account);
            loginModel = (LoginModel) result.getData();
            loginPresenter.saveLoginModel(loginModel);
            showRegisterSuccessDialog();
        } else if (requestId == 7) {
            SharedPreferencesUtil.putString("askSpName", "loginPhoneNum", account);
            loginModel = (LoginModel) result.getData();
            loginPresenter.saveLoginModel(loginModel);
            showRegisterSuccessDialog();
        }
    }

    @OnClick({R.id.back, R.id.rl_next, R.id.iv_password_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                showExitDialog();
                break;
            case R.id.iv_password_close:
                // Clearing the text fires afterTextChanged, which hides this icon and sets the
                // disabled colour.
                etPassword.setText("");
                break;
            case R.id.rl_next:
                // Same range as afterTextChanged. An empty entry shows password_required, a length
                // of 5 or 21 shows password_limit, and anything else submits.
                password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showErrorDialog(getString(R.string.password_required));
                } else if (password.length() < 6 || password.length() > 20) {
                    showErrorDialog(getString(R.string.password_limit));
                } else {
                    submitRegister();
                }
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

    @Override
    public void onLoginSuccess() {
        // finish after starting TranslateHeadsetActivity keeps back from returning to the
        // registration screens.
        loginPresenter.updateCidForServer();
        startActivity(new Intent(this, TranslateHeadsetActivity.class));
        finish();
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getUsername() {
        return account;
    }

}
