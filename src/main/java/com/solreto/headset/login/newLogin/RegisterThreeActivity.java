/*
 * Third registration step, which collects a surname and a given name. initData reads account,
 * password and country code from the launching Intent and refills both fields from the cached
 * SaveRegisterInfo object. initView attaches text and focus listeners that drive the underline
 * style, the clear icons and the look of the next button. Tapping next rechecks both names with
 * validateInputs and forwards all five values as Intent extras to RegisterFourActivity. onStop
 * writes the current names back into the same cached object, so they survive leaving and returning
 * to this screen.
 */
package com.solreto.headset.login.newLogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.login.model.SaveRegisterInfo;

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * 注册三:输入姓名界面
 */

public class RegisterThreeActivity extends BaseActivity {

    @BindView(R.id.etUsername)
    public EditText etUsername;

    @BindView(R.id.etLastName)
    public EditText etLastName;

    @BindView(R.id.rlNext)
    public RelativeLayout rlNext;

    @BindView(R.id.surnameLine)
    public View surnameLine; // 姓的底部线

    @BindView(R.id.lastNameLine)
    public View lastNameLine; // 名的底部线

    @BindView(R.id.ivSurnameClose)
    public ImageView ivSurnameClose; // 姓的关闭按钮

    @BindView(R.id.ivLastNameClose)
    public ImageView ivLastNameClose; // 名的关闭按钮

    @BindView(R.id.tvNext)
    public TextView tvNext;

    /**
     * Credentials and country code from the previous step, passed on unchanged to the next step;
     * each is null if the launching Intent lacks that extra.
     */
    public String account;
    public String password;
    public String countryCode;
    public Unregistrar keyboardUnregistrar; // 注销键盘变化监听

    @Override
    public void initData() {
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        password = intent.getStringExtra("password");
        countryCode = intent.getStringExtra("countryCode");

        restoreSavedRegister();
    }

    @Override
    public void initView() {
        etUsername.addTextChangedListener(new SurnameWatcher());
        etLastName.addTextChangedListener(new LastNameWatcher());

        // 设置焦点变化
        etUsername.setOnFocusChangeListener((view, hasFocus) -> {
            setLineHighlight(hasFocus, surnameLine);

            String surname = etUsername.getText().toString();
            // The clear icon appears only while the field is focused and holds text, so on focus
            // loss it is hidden even when text remains.
            int visibility = hasFocus && !TextUtils.isEmpty(surname) ? View.VISIBLE : View.GONE;
            ivSurnameClose.setVisibility(visibility);
        });

        etLastName.setOnFocusChangeListener((view, hasFocus) -> {
            setLineHighlight(hasFocus, lastNameLine);

            String lastName = etLastName.getText().toString();
            int visibility = hasFocus && !TextUtils.isEmpty(lastName) ? View.VISIBLE : View.GONE;
            ivLastNameClose.setVisibility(visibility);
        });

        // 延迟弹出软键盘
        etUsername.postDelayed(() -> inputMethodManager.showSoftInput(etUsername, 0), 200L);
    }

    /**
     * 焦点变化时，设置下划线高度和高亮色
     *
     * @param hasFocus     是否获得焦点
     * @param lastNameLine 输入框下方的线
     */
    public final void setLineHighlight(boolean hasFocus, View lastNameLine) {
        // Focused lines become 1dp white and unfocused ones 0.5dp in the muted colour. The cast
        // requires the line's parent to be a LinearLayout, otherwise the cast throws.
        if (hasFocus) {
            lastNameLine.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams lastNameLineLayoutParams = (LinearLayout.LayoutParams) lastNameLine.getLayoutParams();
            lastNameLineLayoutParams.height = dp2px(1.0f);
            lastNameLine.setLayoutParams(lastNameLineLayoutParams);
        } else {
            lastNameLine.setBackgroundColor(Color.parseColor("#91b2cc"));
            LinearLayout.LayoutParams lastNameLineLayoutParams = (LinearLayout.LayoutParams) lastNameLine.getLayoutParams();
            lastNameLineLayoutParams.height = dp2px(0.5f);
            lastNameLine.setLayoutParams(lastNameLineLayoutParams);
        }
    }

    /**
     * 监听姓输入框的事件：是否显示关闭按钮，并刷新下一步按钮状态
     */
    public class SurnameWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes a surname of only spaces count as empty: the icon is hidden and the
            // next button turns grey.
            String surname = s.toString().trim();
            if (TextUtils.isEmpty(surname)) {
                ivSurnameClose.setVisibility(View.GONE);

                updateNextButton();
            } else {
                // When the field is not focused, such as after text is set from code, the icon's
                // current visibility is left as it is.
                if (etUsername.hasFocus())
                    ivSurnameClose.setVisibility(View.VISIBLE);
                updateNextButton();
            }
        }
    }

    /**
     * 监听名输入框的事件：是否显示关闭按钮，并刷新下一步按钮状态
     */
    public class LastNameWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String lastname = s.toString().trim();
            if (TextUtils.isEmpty(lastname)) {
                ivLastNameClose.setVisibility(View.GONE);

                updateNextButton();
            } else {
                // Text that changes without focus, for example when restored from code, hides the
                // icon.
                boolean hasFocus = etLastName.hasFocus();
                int visibility = hasFocus ? View.VISIBLE : View.GONE;
                ivLastNameClose.setVisibility(visibility);

                updateNextButton();
            }
        }
    }

    /**
     * 下一步按钮中输入框是否都有内容，有设置高亮色，否则设置灰色背景
     */
    public final void updateNextButton() {
        // Only changes the button's look, and rlNext stays clickable either way; validateInputs is
        // what blocks an incomplete submit. Example: surname "Li" with given name "  " gives the
        // grey background because the trimmed given name is empty.
        String lastname = etLastName.getText().toString().trim();
        String surname = etUsername.getText().toString().trim();

        if (!TextUtils.isEmpty(lastname) && !TextUtils.isEmpty(surname)) {
            rlNext.setBackground(getResources().getDrawable(R.drawable.shape_rect_rect_fff));
            tvNext.setTextColor(getResources().getColor(R.color.color_2298f0));
        } else {
            rlNext.setBackground(getResources().getDrawable(R.drawable.shape_rect_rect_9));
            tvNext.setTextColor(getResources().getColor(R.color.color_80506D));
        }
    }


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.activity_kitty_register_three;
    }

    @Override
    public void setStatusBar() {
        // Status and navigation bars take the same blue as the next button's active text colour.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_2298f0), 0);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_2298f0));
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // 保存姓名
        SaveRegisterInfo saveRegisterInfo = (SaveRegisterInfo) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "saveLocalRegister");
        if (saveRegisterInfo != null) {
            String surName = etUsername.getText().toString().trim();
            String lastName = etLastName.getText().toString().trim();

            saveRegisterInfo.setSurName(surName);
            saveRegisterInfo.setLastName(lastName);
            SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "saveLocalRegister", saveRegisterInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
        }
    }

    /**
     * 从缓存中恢复用户输入的姓名
     */
    public final void restoreSavedRegister() {
        // Empty cached values are skipped so the fields keep their current state. The cursor is
        // moved to the end of the surname only, the field that receives the delayed keyboard.
        SaveRegisterInfo saveRegisterInfo = (SaveRegisterInfo) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(), "askSpName", "saveLocalRegister");
        if (saveRegisterInfo != null) {

            // 读取姓名
            String lastName = saveRegisterInfo.getLastName();
            String surName = saveRegisterInfo.getSurName();

            if (!TextUtils.isEmpty(lastName)) {
                etLastName.setText(lastName);
            }

            if (!TextUtils.isEmpty(surName)) {
                etUsername.setText(surName);
                etUsername.setSelection(surName.length());
            }
        }
    }

    @OnClick({R.id.backButton, R.id.rlNext, R.id.ivSurnameClose, R.id.ivLastNameClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.rlNext:
                // validateInputs shows its own toast on failure, so returning is enough here.
                if (!validateInputs()) {
                    return;
                }

                String lastName = etLastName.getText().toString().trim();
                String surName = etUsername.getText().toString().trim();

                // This screen is not finished after starting the next one, so going back from step
                // four returns here with the names intact.
                Intent intent = new Intent(this, RegisterFourActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("password", password);
                intent.putExtra("countryCode", countryCode);
                intent.putExtra("lastName", lastName);
                intent.putExtra("surName", surName);
                startActivity(intent);

                break;
            case R.id.ivSurnameClose:
                // 清空姓的输入框
                etUsername.setText("");
                break;
            case R.id.ivLastNameClose:
                // 清空名的输入框
                etLastName.setText("");
                break;
        }
    }

    /**
     * 验证用户输入的姓名是否符合要求
     *
     * @return 是否符合要求
     */
    public final boolean validateInputs() {
        String surname = etUsername.getText().toString().trim();
        String lastname = etLastName.getText().toString().trim();

        // Emptiness of either name is checked before any length check, so a blank field always
        // gets the same toast whichever one it is.
        if (TextUtils.isEmpty(lastname) || TextUtils.isEmpty(surname)) {
            showToast(getString(R.string.name_cannot_empty));
            return false;
        }

        // The surname is checked before the given name, so only the first failing field's hint is
        // shown.
        if (isNameTooShort(surname)) {
            showToast(getString(R.string.surname_format_wrong_hint));
            return false;
        }

        if (isNameTooShort(lastname)) {
            showToast(getString(R.string.lastname_format_wrong_hint));
            return false;
        }

        return true;
    }

    /**
     * 验证姓名的字节数是否小于2
     * @param name 输入框中输入的姓或名
     * @return true为过短,false为长度足够
     */
    public final boolean isNameTooShort(String name) {
        // Counts bytes in the platform default charset (UTF-8 on Android), not characters. A
        // single Latin letter such as "A" is 1 byte and too short, while one CJK character is 3
        // bytes and passes. Callers pass trimmed text; a null name would throw.
        return name.getBytes().length < 2;
    }
}
