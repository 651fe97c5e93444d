/*
 * Entry screen offering register and login, which also gates first use behind a privacy agreement.
 * initData shows a full-screen, non-cancelable consent dialog until a stored preference records
 * agreement; agreeing stores it and initialises the SDKs, and refusing closes the screen. A
 * "signOut" extra, on launch or in a new intent, sends a local "action.exit" broadcast. onSuccess
 * with flag 101 saves a login result and then opens MainActivity or starts the third-party IM
 * login.
 */
package com.solreto.headset.login.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.newLogin.RegisterByEmailActivity;
import com.solreto.headset.login.presenter.impl.LoginPresenterImp;
import com.solreto.headset.version1.ui.WebViewActivity;

import app.config.ApiUrls;
import app.lib.common.feature.view.LoginView;
import app.headset.common.util.SdkInitializer;
import app.lib.common.widget.ClickSpan;
import app.dialog.BottomDialog;

public class Ac_LoginOrRegister extends BaseActivity implements LoginView {
    @BindView(R.id.lay_fackbook)
    public View layFackbook;

    /**
     * Created in initView; onSuccess and the privacy links use it.
     */
    public LoginPresenterImp loginPresenter;

    public BottomDialog privacyDialog;

    public String tag = Ac_LoginOrRegister.class.getSimpleName();

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_login_or_register;
    }

    @Override
    public void initData() {
        checkPrivacyAgreement();
        checkSignOut(getIntent());
    }

    @Override
    public void initView() {
        loginPresenter = new LoginPresenterImp(this);
        // In debug mode the Facebook entry is hidden.
        if (ApiUrls.debugMode) {
            layFackbook.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the saved registration phone and email.
     */
    public final void clearSavedAccounts() {
        SharedPreferencesUtil.putString("askSpName", "SP_REGISTER_SAVE_PHONE", null);
        SharedPreferencesUtil.putString("askSpName", "SP_REGISTER_SAVE_EMAIL", null);
    }

    /**
     * Shows the privacy agreement dialog if the user has not agreed yet.
     */
    public final void checkPrivacyAgreement() {
        // The default of false means a fresh install shows the dialog; only the agree button
        // writes true.
        boolean first = SharedPreferencesUtil.getBoolean("askSpName", "sp_consent_to_privacy_agreement_74", false);
        if (!first) {
            showPrivacyDialog();
        }
    }

    public void initSdks() {
        SdkInitializer.init(this);
    }

    public final void showPrivacyDialog() {
        privacyDialog = new BottomDialog(this);
        //dialog as large as the display
        Display d = getWindowManager().getDefaultDisplay();
        // Width and height come from the default display, so the content view fills the screen.
        int w = d.getWidth();
        int h = d.getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);

        // Not cancelable, so back or a touch outside cannot dismiss it; the user must press agree
        // or disagree.
        privacyDialog.setCancelable(false);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);

        privacyDialog.setContentView(v, params);

        privacyDialog.findViewById(R.id.btn_privacy_do_not_agree).setOnClickListener(v1 -> {
            privacyDialog.dismiss();
            // Refusing closes this screen.
            finish();
        });
        privacyDialog.findViewById(R.id.btn_privacy_agree).setOnClickListener(v1 -> {
            privacyDialog.dismiss();
            SharedPreferencesUtil.putBoolean("askSpName", "sp_consent_to_privacy_agreement_74", true);
            // In this flow the SDKs are initialised only after the consent flag is saved.
            initSdks();
        });

        TextView tvPrivacyPrompt = privacyDialog.findViewById(R.id.tv_privacy_prompt);
        // Turns the policy titles inside the prompt into links; the two buttons below open the
        // same pages.
        linkPrivacyText(tvPrivacyPrompt);
        TextView btnAgreement = privacyDialog.findViewById(R.id.btn_user_agreement);
        btnAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnAgreement.setOnClickListener(v1 -> openAgreement(true));
        TextView btnPrivacyPolicy = privacyDialog.findViewById(R.id.btn_privacy_policy);
        btnPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnPrivacyPolicy.setOnClickListener(v1 -> openAgreement(false));

        privacyDialog.show();
    }

    public final void goToRegister() {
        Intent intent = new Intent(this, RegisterByEmailActivity.class);
        startActivity(intent);
    }

    public final void openAgreement(boolean isUserAgreement) {
        // The stored language is appended to the base URL, so each language gets its own agreement
        // page.
        String language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Intent intent = new Intent(this, WebViewActivity.class);
        if (isUserAgreement) {
            intent.putExtra("url", app.api2.ApiUrls.userAgreementUrl + language);
            intent.putExtra("isUserAgreement", true);
        } else {
            intent.putExtra("url", app.api2.ApiUrls.privacyPolicyUrl + language);
        }
        intent.putExtra("isUserAgreement", isUserAgreement);
        startActivity(intent);
    }

    /**
     * Holds the flag read by the most recent checkSignOut call.
     */
    public boolean signOut;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the sign-out check because a reused activity receives later intents here, not
        // through initData.
        checkSignOut(intent);

    }

    public final void checkSignOut(Intent intent) {
        signOut = intent.getBooleanExtra("signOut", false);
        if (signOut) {
            LocalBroadcastManager.getInstance(AskApplication.getContext()).sendBroadcast(new Intent("action.exit"));
        }
    }

    public final void linkPrivacyText(TextView tv) {
        String source = tv.getText().toString();
        // When the view has no text, the sentence from resources is linked instead.
        if (TextUtils.isEmpty(source))
            source = getString(R.string.privacy_policy_sentence);
        // The Chinese prompt is detected by its bracketed policy title and the English one by
        // "Privacy Policy"; any other text is left without links.
        if (source.contains("隐私政策")) {
            linkSpans(source, "《用户协议》", "《隐私政策》", tv);
        } else if (source.contains("Privacy Policy")) {
            linkSpans(source, "User Agreement", "Privacy Policy", tv);
        }
    }

    public final void linkSpans(String source, String userAgreementStr, String privacyPolicyStr, TextView tv) {
        SpannableString spannableString = new SpannableString(source);
        // LinkMovementMethod lets the TextView pass touches on to the clickable spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        ClickSpan spanUserAgreement = new ClickSpan(1, getResources().getColor(R.color.v2_common_text_color_3), view -> {
            openAgreement(true);
        });
        ClickSpan spanPrivacyPolicy = new ClickSpan(2, getResources().getColor(R.color.v2_common_text_color_3), view -> {
            openAgreement(false);
        });
        int spSize = userAgreementStr.length();
        int ppSize = privacyPolicyStr.length();
        // Each span covers the first occurrence of its title; for example, "Privacy Policy" found
        // at index 40 is spanned from 40 to 54.
        int spIndex = source.indexOf(userAgreementStr);
        int ppIndex = source.indexOf(privacyPolicyStr);
        spannableString.setSpan(spanUserAgreement, spIndex, spIndex + spSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(spanPrivacyPolicy, ppIndex, ppIndex + ppSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    @OnClick({R.id.btn_register, R.id.btn_login, R.id.lay_fackbook, R.id.lay_weChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                goToRegister();
                // Clearing runs after the register screen is started, so saved phone and email
                // values are wiped for each new registration.
                clearSavedAccounts();
                break;
            case R.id.btn_login:
                Intent intent = new Intent(this, Ac_Login.class);
                startActivity(intent);
                break;
            case R.id.lay_fackbook:
                break;
            case R.id.lay_weChat:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseModel getData, int flag) {
        // A missing login model shows the server message and stops before anything is saved.
        if (flag == 101) {
            LoginModel loginModel = (LoginModel) getData.getData();
            if (loginModel == null) {
                showToast(getData.getMessage());
                return;
            }
            loginPresenter.saveLoginModel(loginModel);
            loginPresenter.updateCidForServer();
            // The completion flag is compared as text: 1 gives "1" and starts thirdLoginIm, while
            // any other value opens MainActivity directly.
            if (loginModel == null || !TextUtils.equals(String.valueOf(loginModel.getIsComplete()), "1"))
                onLoginSuccess();
            else
                loginPresenter.thirdLoginIm(loginModel.getUid() + "");
        }
    }

    @Override
    public void registerExitReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for this class's simple name plus "_finish", sent through LocalBroadcastManager.
        filter.addAction(Ac_LoginOrRegister.class.getSimpleName() + "_finish");
        LocalBroadcastManager.getInstance(Ac_LoginOrRegister.this).registerReceiver(exitReceiver, filter);
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }
}
