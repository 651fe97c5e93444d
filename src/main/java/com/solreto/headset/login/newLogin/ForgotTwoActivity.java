/*
 * Drives the code-entry step of the email password reset through NewRegisterPresenterImp, matching
 * each reply to its request by request id. initViews sets up the views, starts the resend
 * countdown, and sends the entered code when the keyboard's done action fires. onSuccess either
 * reports that a new code went out or reads the EmailVerifyJosn reply and moves on. While it runs,
 * ResendCountDownTimer controls the resend label's text and whether it can be tapped.
 */
package com.solreto.headset.login.newLogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.EmailVerifyJosn;
import com.solreto.headset.login.presenter.impl.NewRegisterPresenterImp;

/**
 * 忘记密码-输入邮箱验证码
 * Second step of the email reset: ForgotEmailActivity has already asked for the code (type "1").
 * A code of four or more digits is checked when the keyboard's done key is pressed; a valid one
 * opens ForgotThreeActivity for the new password. Resend asks for a new code after the two-minute countdown.
 */
public class ForgotTwoActivity extends BaseActivity {

    /**
     * The request ids keep the two replies apart in onSuccess; they only need to differ from each
     * other here.
     */
    public static final int SEND_CODE_REQUEST = 1234;
    public static final int VERIFY_CODE_REQUEST = 1235;

    public TextView tvTitle;
    public EditText etCode;
    public TextView tvResend;

    /**
     * Not read here beyond passing it on to ForgotThreeActivity.
     */
    public boolean fromEmail;
    public String email;

    public NewRegisterPresenterImp presenter;
    public ResendCountDownTimer resendTimer;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        fromEmail = getIntent().getBooleanExtra("fromEmail", false);
        email = getIntent().getStringExtra("email");
        return R.layout.activity_forgot_two;
    }

    @Override
    public void initData() {
        presenter = new NewRegisterPresenterImp(this);
    }

    @Override
    public void initViews() {
        tvTitle = findViewById(R.id.tv_forgot_two_title);
        etCode = findViewById(R.id.et_forgot_two_code);
        tvResend = findViewById(R.id.tv_forgot_two_resend);
        tvTitle.setText(getString(R.string.forgot_two_sent, email));
        etCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Trimmed, so spaces typed around the code don't count towards its length.
                verifyCode(etCode.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_forgot_two_back).setOnClickListener(v -> finish());
        tvResend.setOnClickListener(v -> {
            // Restarting the countdown makes the label unclickable again on its first tick, which
            // runs straight away.
            resendTimer.start();
            presenter.getEmailCode(SEND_CODE_REQUEST, email, "1");
        });
        // The code was sent just before this screen opened, so resend waits for the countdown.
        resendTimer = new ResendCountDownTimer(60 * 2 * 1000, 1000);
        // 120000 ms in 1000 ms steps: the label counts down from about 120 to 1, then onFinish
        // makes it tappable again.
        resendTimer.start();
    }

    @Override
    public void onSuccess(BaseModel result, int requestId) {
        super.onSuccess(result, requestId);
        if (requestId == SEND_CODE_REQUEST) {
            onMessage(getString(R.string.forgot_two_code_sent));
        } else if (requestId == VERIFY_CODE_REQUEST) {
            Object data = result.getData();
            // A successful reply without data is treated as a wrong code.
            if (data == null) {
                onMessage(getString(R.string.forgot_two_code_wrong));
                return;
            }
            // Same reply codes as the registration check: 1 valid, 3 expired, else wrong.
            EmailVerifyJosn josn = (EmailVerifyJosn) data;
            if (josn.getCode() == 1) {
                Intent intent = new Intent(this, ForgotThreeActivity.class);
                intent.putExtra("account", email);
                intent.putExtra("fromEmail", fromEmail);
                startActivity(intent);
                // finish removes this step, so back from the password screen skips it.
                finish();
            } else if (josn.getCode() == 3) {
                onMessage(getString(R.string.forgot_two_code_invalid));
            } else {
                onMessage(getString(R.string.forgot_two_code_wrong));
            }
        }
    }

    public final void verifyCode(String code) {
        // Shorter codes are ignored without a message: "123" does nothing, while "1234" is sent.
        if (code.length() >= 4) {
            onFinish2();
            presenter.verifyEmailCode(VERIFY_CODE_REQUEST, email, code);
        }
    }

    public class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvResend.setText(getString(R.string.forgot_two_resend));
            tvResend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the label stays unclickable even if something else enabled it.
            tvResend.setClickable(false);
            // millisUntilFinished / 1000 is integer division, so 119500 ms shows as 119.
            tvResend.setText(getString(R.string.forgot_two_resend) + " (" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise update tvResend after the screen is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
