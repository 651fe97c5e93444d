/*
 * Edits the signed-in user's profile, then saves it and returns the entered values to the caller.
 * On start it loads the stored profile (flag 1104) and fills the fields from it. Nationality,
 * region and language are filled by picker screens started for result with codes 1, 2 and 4. Save
 * checks the required fields, then sends an update with flag 6. On success it stores the
 * presenter's user model, returns an Intent holding each non-empty field, and finishes. The phone
 * field is shown but cannot be edited.
 */
package com.solreto.headset.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.ui.Ac_UpdateUserInfoCountryList;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import app.upload.DialogParams;
import app.common.base.register.view.RegisterNextView;

public class Ac_PerfectInformation extends BaseActivity
        implements RegisterNextView {
    @BindView(R.id.et_company)
    public EditText etCompany;
    @BindView(R.id.bt_save)
    public Button btSave;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_language)
    public TextView etLanguage;
    @BindView(R.id.et_nationality)
    public TextView etNationality;
    @BindView(R.id.et_position)
    public EditText etPosition;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_region)
    public TextView etRegion;
    /**
     * Created in `initData`. `initViews` relies on it being set first, because it calls the
     * presenter to load the profile.
     */
    public UserPresenterImp presenter;
    /**
     * Holds the last country picked by either the nationality picker or the language picker,
     * whichever returned most recently.
     */
    public CountryModel selectedCountry;


    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_perfect_information;
    }

    @Override
    public void initViews() {
        // The uid is turned into a String by concatenation with "", for example uid 42 becomes
        // "42". Flag 1104 routes the reply to the profile-filling branch of `onSuccess`.
        presenter.loadUserInfo(1104, "" + presenter.getLoginModel().getUid());
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.perfectInformation)));
        presenter = new UserPresenterImp(this);
        // Removing the key listener makes the phone field read-only. It can still show text set
        // from code.
        etPhone.setKeyListener(null);
        disableEnterSubmit();
    }

    @Override
    public void onError2(int error_code) {
        super.onError2(error_code);
    }

    @OnClick({R.id.et_nationality, R.id.et_language, R.id.et_region, R.id.bt_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                // The fields are checked in this order: name, nationality, language, region. Only
                // the first missing one is reported. Company and position may be left empty.
                if (TextUtils.isEmpty(getUserName())) {
                    onMessage(getString(R.string.please_input_name));
                    return;
                }
                if (TextUtils.isEmpty(getNationality())) {
                    onMessage(getString(R.string.please_input_nation));
                    return;
                }
                if (TextUtils.isEmpty(getLanguage())) {
                    onMessage(getString(R.string.input_language));
                    return;
                }
                if (TextUtils.isEmpty(getLocation())) {
                    onMessage(getString(R.string.input_region));
                    return;
                }
                // The progress dialog opened here is dismissed at the top of `onSuccess`.
                onFinish2();
                presenter.updateUserInfo(6, getUserName(), getCompany(), getNationality(), getPost(), getLocation(), getLanguage());
                break;
            case R.id.et_nationality:
                // Request code 1 is nationality, 2 is region and 4 is language. `onActivityResult`
                // tells the replies apart by these numbers.
                startActivityForResult(new Intent(this, Ac_UpdateUserInfoCountryList.class)
                        .putExtra("title", getString(R.string.input_nationality)), 1);
                break;
            case R.id.et_language:
                startActivityForResult(new Intent(this, Ac_AllLang.class), 4);
                break;
            case R.id.et_region:
                Intent intent = new Intent(this, Ac_UpdateUserInfoCountryList.class);
                intent.putExtra("title", getString(R.string.input_region));
                // Only the region picker receives "isCanChoose". Its reply comes back as the
                // string extra "childName", not as a CountryModel.
                intent.putExtra("isCanChoose", true);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * These getters answer for fields that this screen does not have, such as password, code and
     * email, with null, and the user type with the fixed "0".
     */
    public String getPassword() {
        return null;
    }

    public String getConfirmPassword() {
        return null;
    }

    public String getVerifyCode() {
        return null;
    }

    public String getUserType() {
        return "0";
    }

    @Override
    public String getNationality() {
        // Every form getter trims its field, so "  Ann " reads as "Ann", and text made only of
        // spaces counts as empty in the save checks.
        return etNationality.getText().toString().trim();
    }

    public String getCompany() {
        return etCompany.getText().toString().trim();
    }

    @Override
    public String getUserName() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getLocation() {
        return etRegion.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getPost() {
        return etPosition.getText().toString().trim();
    }

    @Override
    public String getLanguage() {
        return etLanguage.getText().toString().trim();
    }

    @Override
    public void onSuccess(BaseModel model, int flag) {
        dismissDialogs();
        // Flag 6 is the reply to the save in `onClick`. It stores the model the presenter now
        // holds, skipping that step when the model is null, and returns the form's values as the
        // result.
        if (flag == 6) {
            UserModel info = presenter.getUserModel();
            if (info != null) {
                presenter.saveUserInfo(info);
            }
            setResult(RESULT_OK, buildResultIntent());
            finish();
        } else if (flag == 1104) {
            // Flag 1104 is the startup load. Its payload is cast straight to UserModel.
            UserModel model1 = (UserModel) model.getData();
            etLanguage.setText(model1.getLang());
            // The name is only overwritten when the server has one, and the cursor is then moved
            // to the end of it. The other fields are always set, even to empty values.
            if (!TextUtils.isEmpty(model1.getUsername())) {
                etName.setText(model1.getUsername());
                etName.setSelection(model1.getUsername().length());
            }
            etCompany.setText(model1.getCompanyName());
            etNationality.setText(model1.getNationality());
            etPosition.setText(model1.getJobTitle());
            etPhone.setText(model1.getPhone());
            etRegion.setText(model1.getLocation());
            // The loaded profile is also stored locally, as happens after a successful save.
            presenter.saveUserInfo(model1);
        }
    }

    public void onCountDown(int time) {

    }

    public final void disableEnterSubmit() {
        // Soft keyboard actions pass a null key event
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only a hardware Enter key is consumed, so pressing Enter inserts nothing and
                // triggers nothing. Other editor actions get the default handling.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        etPosition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        etCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the fields unchanged, and `data` is only read for RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                selectedCountry = (CountryModel) data.getSerializableExtra("data");
                etNationality.setText(selectedCountry.getAddress());
            } else if (requestCode == 2) {
                etRegion.setText(data.getStringExtra("childName"));
            } else if (requestCode == 4) {
                // The language picker is Ac_AllLang, which returns a CountryModel under "data".
                // Its language name goes into the field.
                selectedCountry = (CountryModel) data.getSerializableExtra("data");
                etLanguage.setText(selectedCountry.getCountryLanguage());
            }
        }
    }

    /**
     * Empty fields are left out entirely rather than put in as "". The language is stored under
     * the key "Long", so readers of this result must use that exact key.
     */
    public final Intent buildResultIntent() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(getCompany())) {
            intent.putExtra("Company", getCompany());
        }
        if (!TextUtils.isEmpty(getNationality())) {
            intent.putExtra("Nationality", getNationality());
        }
        if (!TextUtils.isEmpty(getPost())) {
            intent.putExtra("Post", getPost());
        }
        if (!TextUtils.isEmpty(getLocation())) {
            intent.putExtra("Location", getLocation());
        }
        if (!TextUtils.isEmpty(getUserName())) {
            intent.putExtra("UserName", getUserName());
        }
        if (!TextUtils.isEmpty(getLanguage())) {
            intent.putExtra("Long", getLanguage());
        }
        return intent;
    }
}
