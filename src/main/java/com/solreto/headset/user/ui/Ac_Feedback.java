/*
 * Collects free-text feedback and sends it through the user presenter. Whatever the outcome, it
 * then closes itself. A TextWatcher enables the submit button, and changes its text color, only
 * while the text field holds at least one character. Submitting calls `presenter.feedback` with
 * flag 1, and both the success and failure callbacks show a message and then finish after a short
 * delay.
 */
package com.solreto.headset.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.presenter.IUserPresenter;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.api.ConfigApi;
import app.upload.DialogParams;

public class Ac_Feedback extends BaseActivity implements ConfigApi {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    public IUserPresenter presenter;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_feedback;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.title_feedback)));
        presenter = new UserPresenterImp(this);
        etContent.addTextChangedListener(new FeedbackTextWatcher());
    }

    @Override
    public void onSuccess(BaseModel model, int flag) {
        onMessage(getString2(R.string.commit_feedback_success));
        // The 200 ms delay lets the message start showing before the activity closes.
        // `isFinishing` skips the call if the activity is already closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    finish();
            }
        }, 200);
    }

    @Override
    public void onFail(int error_code, String msg, int flag) {
        // The server's message is shown as it is. The screen still closes, so the typed text is
        // not kept for a retry.
        onMessage(msg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    finish();
            }
        }, 200);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The text is sent untrimmed. The watcher only guarantees a length above zero, so
        // whitespace alone is accepted.
        presenter.feedback(1, etContent.getText().toString());
    }

    public class FeedbackTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The check reads the field's current text rather than the callback's arguments. An
            // empty field disables the button and gives it the pale ARGB color 0xFFD0EFC6.
            boolean flag = etContent.getText().length() > 0;
            if (flag) {
                btnSubmit.setTextColor(Color.WHITE);
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setTextColor(0xFFD0EFC6);
                btnSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
