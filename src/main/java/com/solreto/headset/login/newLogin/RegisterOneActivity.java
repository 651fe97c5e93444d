/*
 * Shows the code-entry step of registration for either an email account or a phone account, chosen
 * by the "fromEmail" extra. getLayoutRes reads the intent extras into fields, and initViews
 * depends on those fields already being set. When the VerificationCodeInput reports at least four
 * characters, the email path sends a verify request with id 1014. onSuccess then acts on the
 * returned code: 1 opens RegisterTwoActivity, and other values show a message. A two-minute
 * ResendCountDownTimer keeps tv_resend disabled until it finishes. Tapping resend restarts the
 * timer and, for email accounts, requests a new code with id 1003.
 */
package com.solreto.headset.login.newLogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.StatusBarUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.EmailVerifyJosn;
import com.solreto.headset.login.presenter.impl.NewRegisterPresenterImp;
import com.solreto.headset.weight.VerificationCodeInput;

import app.dialog.ConfirmDialog;

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class RegisterOneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.verificationCode)
    public VerificationCodeInput verificationCodeInput;
    @BindView(R.id.tv_resend)
    public TextView tvResend;


    /**
     * Filled from intent extras in getLayoutRes. A missing extra leaves the string null and
     * fromEmail false.
     */
    public boolean fromEmail;
    public String email;
    public String phone;
    public String countryCode;

    public NewRegisterPresenterImp presenter;

    public String tag4 = RegisterOneActivity.class.getSimpleName();

    public Unregistrar keyboardUnregistrar;

    public String verificationCode;

    /**
     * The presenter reports these ids back, and onSuccess compares against them to tell a resend
     * response from a verify response, so the two values must stay different.
     */
    public int sendCodeRequestId = 1003;
    public int verifyCodeRequestId = 1014;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        fromEmail = getIntent().getBooleanExtra("fromEmail", false);
        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("countryCode");
        return R.layout.activity_register_one;
    }

    @Override
    public void initViews() {
        if (fromEmail) {
            // Html.fromHtml renders the email underlined through the <u> tags. The phone branch
            // uses plain text, with "+" placed before the country code and a space before the
            // number.
            tvTitle.setText(Html.fromHtml(getString(R.string.we_have_sent_a_confirmation) + " <u>" + email + "</u>"));
            tvTitle2.setText(getString(R.string.please_check_your_inbox_and_enter_the_code));
        } else {
            tvTitle.setText(getString(R.string.we_have_sent_a_confirmation) + " +" + countryCode + " " + phone);
            tvTitle2.setText(getString(R.string.please_verify_that_this_String_is_your_number));
            startCountdown();
        }
    }


    @Override
    public void onError2(int requestId) {
        super.onError2(requestId);
    }

    @Override
    public void onFail(int requestId, String error, int errorCode) {
        super.onFail(requestId, error, errorCode);
    }

    @Override
    public void initData() {
        presenter = new NewRegisterPresenterImp(this);
        // The entered code is stored on every completion. Only input of four or more characters
        // goes on: onFinish2 runs first, then the code is sent through the channel chosen by
        // fromEmail.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                verificationCode = content;
                String code = "输入验证码:" + verificationCode;
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() >= 4) {
                        onFinish2();
                        if (fromEmail) {
                            verifyEmailCode(verificationCode);
                        } else {
                            verifyPhoneCode(verificationCode);
                        }
                    }
                }
            }
        });
        // 60 * 2 * 1000 = 120000 ms, ticking every 1000 ms. The timer starts on both channels, and
        // tvResend is made unclickable right away so it cannot be tapped before the first tick.
        resendTimer = new ResendCountDownTimer(60 * 2 * 1000, 1000);
        resendTimer.start();
        tvResend.setClickable(false);
    }

    @Override
    public void onSuccess(BaseModel result, int requestId) {
        super.onSuccess(result, requestId);
        // super.onSuccess runs first, then the requestId decides which response this is. Any other
        // id is ignored here.
        if (requestId == sendCodeRequestId) {
            onMessage(getString(R.string.youhave_get_the_code));
        } else if (requestId == verifyCodeRequestId) {
            Object data = result.getData();
            // A verify response with no data is treated the same as a wrong code.
            if (data == null) {
                onMessage(getString(R.string.verificationCode_is_wrong));
                return;
            }
            // The cast assumes the presenter delivers an EmailVerifyJosn for the verify request.
            EmailVerifyJosn josn = (EmailVerifyJosn) data;
            if (josn.getCode() == 1) {
                // Only the email is passed on, as "account", so RegisterTwoActivity works out the
                // country code itself. Calling finish drops this screen, so back from the next
                // step does not return here.
                Intent intent = new Intent(RegisterOneActivity.this, RegisterTwoActivity.class);
                intent.putExtra("account", email);
                startActivity(intent);
                finish();
            } else if (josn.getCode() == 3) {
                onMessage(getString(R.string.verificationCode_is_invalid));
            } else {
                onMessage(getString(R.string.verificationCode_is_wrong));
            }
        }
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_191523), 0);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_191523));
        StatusBarUtil.setLightMode(this);
    }

    public final void startCountdown() {

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * An inner class, so it can reach tvResend and the activity's resources directly.
     */
    public class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(
                long millisInFuture,
                long countDownInterval
        ) {

            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            // Runs once at the end of the countdown and is the only place that makes tvResend
            // clickable again.
            tvResend.setText(getString(R.string.resend));
            tvResend.setClickable(true);
            tvResend.setTextColor(getResources().getColor(R.color.color_6A62FF));
        }
        @Override
        public void onTick(long millisUntilFinished) {
            tvResend.setClickable(false);
            // Integer division floors the seconds: 119500 ms remaining shows the resend label
            // followed by " (119)".
            tvResend.setText(getString(R.string.resend) + " (" + millisUntilFinished / 1000 + ")");
            tvResend.setTextColor(getResources().getColor(R.color.color_3F3F3F));
        }
    }

    public ResendCountDownTimer resendTimer;


    /**
     * The message is replaced with the email-specific tip when fromEmail is set. Confirm closes
     * the dialog and finishes the activity; cancel only closes the dialog.
     */
    public final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.getTitleView().setText(getString(R.string.abandon_this_registration));
        dialog.getMessageView().setText(getString(R.string.abandon_this_registration_tips));
        if (fromEmail) {
            dialog.getMessageView().setText(getString(R.string.abandon_this_registration_tips_email));
        }
        dialog.getConfirmButton().setText(getString(R.string.abandon_registration));
        dialog.getCancelButton().setText(getString(R.string.abandon_registration_cancel));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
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

    public final void verifyEmailCode(String content) {
        presenter.verifyEmailCode(verifyCodeRequestId, email, content);
    }

    public final void verifyPhoneCode(String content) {

    }

    @OnClick({R.id.back, R.id.tv_resend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                showExitDialog();
                break;
            case R.id.tv_resend:
                // tvResend is clickable only after onFinish, so this runs once the previous
                // countdown has ended, and it restarts the full two minutes.
                resendTimer.start();
                //重新获取验证码
                if (fromEmail) {
                    presenter.getEmailCode(sendCodeRequestId, email, "0");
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
}
