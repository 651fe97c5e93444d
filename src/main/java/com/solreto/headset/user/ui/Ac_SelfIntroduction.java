/*
 * Edits the user's self-introduction by loading the current text from the server and saving a new
 * one after validation. initData builds the presenter and the text listeners; initViews then
 * requests the profile with code 1104, and that result fills the editor. A save tap validates the
 * cleaned text and calls updateUserInfo with code 6. When onSuccess receives code 6, it stores the
 * text in the cached user, returns it to the caller under the "SelfInfo" extra and finishes. A
 * live counter shows the trimmed length out of 150.
 */
package com.solreto.headset.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.model.UserModel;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.upload.DialogParams;
import app.common.base.register.view.RegisterNextView;

public class Ac_SelfIntroduction extends BaseActivity implements RegisterNextView, TextWatcher {
    @BindView(R.id.et_self_info)
    public EditText etSelfInfo;
    @BindView(R.id.bt_save)
    public Button btSave;
    @BindView(R.id.tv_number)
    public TextView tvNumber;

    /**
     * Assigned in initData, so initViews and every handler depend on initData having run before
     * them.
     */
    public UserPresenterImp presenter;
    @Override
    public String getSelfIntro() {
        // Returns null when the text is blank after trimming. Otherwise it returns the untrimmed
        // text with every supplementary code point and stray surrogate removed, which drops emoji.
        // For example, "hi😀" gives "hi", while an emoji-only entry gives "", which callers treat
        // as empty.
        if (!TextUtils.isEmpty(etSelfInfo.getText().toString().trim())) {
            return etSelfInfo.getText().toString().replaceAll("[\\x{10000}-\\x{10ffff}\ud800-\udfff]", "");
        }
        return null;
    }

    public String getCounterText() {
        return null;
    }

    @Override
    public int getLayoutRes(Bundle bundle) {
        return 2131492969;
    }

    @Override
    public void initViews() {
        // Request code 1104 is matched in onSuccess to fill the editor with the stored
        // introduction.
        presenter.loadUserInfo(1104, "" + presenter.getLoginModel().getUid());
    }


    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(2131886128)));
        onFinish2();
        presenter = new UserPresenterImp(this);

        etSelfInfo.addTextChangedListener(this);
        etSelfInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for the Enter key code marks the action as handled, so the
                // default editor action is skipped for it.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onError2(int requestCode) {
        super.onError2(requestCode);
    }

    public String getDefaultText() {
        return null;
    }

    public String getDefaultCode() {
        return "0";
    }

    public String getTitleText() {
        return null;
    }

    public String getSubtitleText() {
        return null;
    }

    public String getFooterText() {
        return null;
    }

    public String getHint() {
        return null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public String getExtraText() {
        return null;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public String getPost() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter uses trimmed text, so "  hello " shows "5/150". Length is counted in UTF-16
        // units by getTextLength, so an emoji adds 2 here even though getSelfIntro strips it when
        // saving.
        String nickName = etSelfInfo.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            tvNumber.setText("0/150");
        } else {
            int number = getTextLength(nickName);
            tvNumber.setText(number + "/150");
        }
    }

    public final int getTextLength(String text) {
        return text.length();
    }

    public final Intent buildResultIntent() {
        Intent intent = new Intent();
        // The extra is left out entirely when the cleaned text is null or empty.
        if (!TextUtils.isEmpty(getSelfIntro())) {
            intent.putExtra("SelfInfo", getSelfIntro());
        }
        return intent;
    }

    public final void fillSelfInfo(UserModel user) {
        String introduction = user.getSelfIntro();
        etSelfInfo.setText(introduction);
        // Moves the cursor to the end only when there is text, since setSelection needs a position
        // within the content.
        if (!TextUtils.isEmpty(introduction)) {
            etSelfInfo.setSelection(introduction.length());
        }
    }

    public void onOptionSelected(int position) {

    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        UserModel user;
        switch (requestCode) {
            // The update succeeded. It falls back to a fresh UserModel when nothing was cached, so
            // the local save still carries the new text.
            case 6:
                user = presenter.getUserModel();
                if (user == null) user = new UserModel();
                user.setSelfIntro(getSelfIntro());
                presenter.saveUserInfo(user);
                setResult(RESULT_OK, buildResultIntent());
                finish();
                break;
            case 1104:
                // The model data is cast to UserModel, shown in the editor and cached for the
                // later update.
                user = (UserModel) model.getData();
                fillSelfInfo(user);
                presenter.saveUserInfo(user);
                break;
        }
    }

    @OnClick({R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                String selfInfo = getSelfIntro();
                // The order matters. The empty check comes first and covers both null and
                // emoji-only input. Next comes a minimum of 10 characters, counted on the
                // untrimmed cleaned text, so surrounding spaces count toward it.
                if (TextUtils.isEmpty(selfInfo)) {
                    onMessage(getString(2131887614));
                } else if(selfInfo.length() < 10){
                    onMessage(getString(2131887615));
                } else {
                    presenter.updateUserInfo(6);
                }
                break;
        }
    }
}
