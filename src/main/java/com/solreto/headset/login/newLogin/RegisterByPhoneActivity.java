/*
 * Runs the phone-number step of new-account registration. The user types a number, can pick a
 * country calling code, and must tick the agreement box before the create button starts a
 * registration check. Typing updates a clear icon and the create button's look, using six trimmed
 * characters as the threshold. submitPhone applies the same threshold before calling
 * userPresenter.checkUserIsRegister with method id 112. The result arrives in onSuccess, which
 * offers login for an existing account, or in onFail, which continues to RegisterTwoActivity.
 * countryCode starts from SIM data or the label text and can be replaced by the country list
 * result.
 */
package com.solreto.headset.login.newLogin;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.ui.Ac_CountryList;
import com.solreto.headset.login.ui.Ac_Login;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.version1.ui.WebViewActivity;

import app.api2.ApiUrls;
import app.device.TelephonyHelper;
import app.lib.common.widget.ClickSpan;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * 新用户注册 - 手机号注册
 */
public class RegisterByPhoneActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.tv_countryCode)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_phone_close)
    ImageView ivPhoneClose;
    @BindView(R.id.phoneLine)
    View phoneLine;
    @BindView(R.id.ll_treaty)
    LinearLayout llTreaty;
    @BindView(R.id.tv_treaty)
    TextView tvTreaty;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Handle from the keyboard listener registered in initData. It stays null until that
     * registration, which is why onDestroy checks it before unregistering.
     */
    private Unregistrar keyboardUnregistrar;

    /**
     * countryCode holds digits only, with the "+" added only for display. phoneNumber is the
     * trimmed input captured by submitPhone. onFail and the account-exists dialog reuse it, so
     * they depend on submitPhone having run first.
     */
    private String countryCode, countryId, phoneNumber;
    /**
     * Built in initData with this activity passed in. The method id 112 given in submitPhone is
     * the value onSuccess and onFail match on.
     */
    UserPresenterImp userPresenter;

    /**
     * Kept so showInvalidPhoneDialog can skip building a second dialog while one is still on
     * screen.
     */
    private MessageDialog phoneDialog;

    private String tag3 = RegisterByPhoneActivity.class.getSimpleName();

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.register_by_phone_layout;
    }

    @Override
    public void initViews() {
        // Restores the number that the email branch of onClick saved under the same keys, so
        // switching between the phone and email screens keeps what was typed. The selection call
        // puts the cursor after the last digit.
        String phoneNumber = SharedPreferencesUtil.getString("askSpName",
                "SP_REGISTER_SAVE_PHONE");

        if (!TextUtils.isEmpty(phoneNumber)) {
            etPhone.setText(phoneNumber);
            etPhone.setSelection(phoneNumber.length());
        }
    }

    @Override
    public void initData() {
        userPresenter = new UserPresenterImp(this);

        TelephonyHelper telephonyHelper = new TelephonyHelper(this);
        String[] simCountryInfo = telephonyHelper.getCountryCodes();
        if (simCountryInfo != null) {
            // Index 1 is shown after "+" as the calling code. Without SIM info, the label keeps its
            // layout text and countryCode is read from it.
            countryCode = simCountryInfo[1];
            tvCountryCode.setText("+" + countryCode);
        } else {
            // For a label reading "+44", the replace and trim give "44", the same digits-only form
            // the SIM branch stores.
            countryCode = tvCountryCode.getText().toString().replace("+", "").trim();
        }

        //监听输入个数
        etPhone.addTextChangedListener(this);

        //是否输入监听
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline under the phone field reflects focus: thicker and white while
                // editing, thinner and muted otherwise.
                setPhoneLineFocused(hasFocus, phoneLine);
            }
        });


        // The keyboard request is posted on etPhone and runs once, 200 ms after setup, rather than
        // inside initData itself.
        etPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(etPhone, 0);
            }
        }, 200);

        // When the keyboard appears, the ScrollView jumps to its bottom so the lower part of the
        // form stays in view. The navigation bar turns white while the keyboard shows and gets
        // launchBackground back when it hides.
        keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isKeyboardVisible) {
                if (isKeyboardVisible) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                setNavigationBarStyle(isKeyboardVisible);
            }
        });

        logTag();

        setupTreatyText();


        Intent intent = getIntent();
        // Carries the checkbox state across screens, since the email branch of onClick sends the
        // same extra. Without the extra, the checkbox keeps its layout default.
        if (intent.hasExtra("AgreeTreaty")) {
            boolean AgreeTreaty = intent.getBooleanExtra("AgreeTreaty", false);
            checkbox.setChecked(AgreeTreaty);
        }
    }

    @Override
    public void setStatusBarStyle() {
        // Status bar and navigation bar start in the same launchBackground colour.
        // setNavigationBarStyle later swaps only the navigation bar as the keyboard comes and
        // goes.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.launchBackground), 0);
        // 适配手机的导航栏，设置和状态栏相同的颜色
        getWindow().setNavigationBarColor(getResources().getColor(R.color.launchBackground));
        //设置状体栏字体颜色
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onError2(int code) {
        super.onError2(code);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed length picks the button look: "12345" keeps it grey, "123456" makes it
        // active. Only the look changes, because a tap still reaches submitPhone, which repeats
        // the length check.
        String phoneValue = s.toString().trim();
        if (TextUtils.isEmpty(phoneValue)) {
            ivPhoneClose.setVisibility(View.GONE);
            updateCreateButton(false);
        } else {
            ivPhoneClose.setVisibility(View.VISIBLE);

            if (phoneValue.length() >= 6) {
                updateCreateButton(true);
            } else {
                updateCreateButton(false);
            }
        }
    }

    /**
     * The flag chooses between the active and grey drawable and text colour. Either way rlCreate
     * stays clickable.
     */
    private void updateCreateButton(boolean visible) {
        if (visible) {
            rlCreate.setBackground(getResources().getDrawable(R.mipmap.bg_round_create_btn));
            tvCreate.setTextColor(getResources().getColor(R.color.launchBackground));
        } else {
            rlCreate.setBackground(getResources().getDrawable(R.mipmap.bg_round_create_grey_btn));
            tvCreate.setTextColor(getResources().getColor(R.color.textColorBlue));
        }
    }

    // 设置导航条背景颜色
    private void setNavigationBarStyle(boolean disVisible) {
        // Window.setNavigationBarColor exists only from Lollipop on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (disVisible) {
                // 当键盘弹起时，将导航条设置为白色
                getWindow().setNavigationBarColor(Color.WHITE);
            } else {
                // 当键盘收起时，重置导航条颜色
                getWindow().setNavigationBarColor(getResources().getColor(R.color.launchBackground));
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.rl_create, R.id.rl_email, R.id.iv_phone_close, R.id.ll_country_code, R.id.tv_help, 2131296918})
    public void onClick(View view) {
        // tv_help is bound here, but its case does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_phone_close:
                etPhone.setText("");
                break;
            case R.id.ll_country_code:
                //选择国家
                Intent counntryIntent = new Intent(this, Ac_CountryList.class);
                // Request code 113 is what onActivityResult matches to read the chosen country.
                startActivityForResult(counntryIntent, 113);
                break;
            case R.id.rl_email:
                //跳转邮箱注册
                SharedPreferencesUtil.putString("askSpName", "SP_REGISTER_SAVE_PHONE", etPhone.getText().toString());
                Intent intent = new Intent(this, RegisterByEmailActivity.class);
                intent.putExtra("AgreeTreaty", checkbox.isChecked());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_help:
                break;
            case R.id.rl_create:
                //快速注册
                submitPhone();
                break;
        }
    }

    private void submitPhone() {
        // The checks run in a fixed order: length first, then agreement, and only then the loading
        // dialog and network call. A short number therefore never shakes the agreement row.
        phoneNumber = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 6) {
            showInvalidPhoneDialog();
            return;
        }

        //未同意协议
        if (!checkbox.isChecked()) {
            // The shake lasts 400 ms, and the reminder dialog is posted for the same delay, so it
            // opens as the animation ends.
            shakeTreatyLayout(llTreaty);
            return;
        }

        //检验手机号是否已经注册过
        showLoadingDialog();
        userPresenter.checkUserIsRegister(112, phoneNumber);
    }


    private void logTag() {
        String tag3 = ("======= " + this.tag3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag();
    }

    @Override
    public void onDestroy() {
        String tag2 = ("======= " + this.tag3);
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 113) {
                // The result carries a HashMap under "data". Only when "page" is 1 is the "id"
                // entry taken as the country id, and its calling code then replaces the SIM's in
                // countryCode and the "+code" display. An id of null (backed out) keeps them.
                HashMap<String, Object> map = (HashMap<String, Object>) data.getSerializableExtra("data");
                // Casting to int unboxes the stored Integer, so the result map must carry a "page"
                // entry.
                int openType = (int) map.get("page");
                if (openType == 1) {
                    //选择国家
                    countryId = (String) map.get("id");
                    if (countryId != null) {
                        // The region code is mapped to its calling code, e.g. "DE" gives 49 and
                        // "US" gives 1. libphonenumber returns 0 for a region it does not know.
                        countryCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryId));
                        tvCountryCode.setText("+" + countryCode);
                    }
                }
            }
        }
        if (requestCode == 114) {
            String tag1 = ("======= " + tag3);
        }
    }

    @Override
    public void onSuccess(BaseModel resultModel, int method) {
        super.onSuccess(resultModel, method);
        // A successful 112 check means the number is already registered.
        if (method == 112) {
            //账号已存在
            showAccountExistsDialog();
        }
    }

    @Override
    public void onFail(int code, String msg, int method) {
        dismissDialogs();
        // Any failure of the 112 check, whatever code or msg, is treated as "not registered". The
        // flow moves to password setup with the number and digits-only countryCode.
        if (method == 112) {
            //账号未注册: 设置密码
            startActivity(new Intent(this, RegisterTwoActivity.class).putExtra("account", phoneNumber).putExtra("countryCode", countryCode));
        }
    }

    /**
     * The cast requires phoneLine's parent to be a LinearLayout. Heights go through dp2px, so 1 dp
     * and 0.5 dp scale with screen density.
     */
    private void setPhoneLineFocused(boolean focused, View phoneLine) {
        //有焦点
        if (focused) {
            phoneLine.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) phoneLine.getLayoutParams();
            layoutParams.height = dp2px(1);
            phoneLine.setLayoutParams(layoutParams);
        } else {
            phoneLine.setBackgroundColor(Color.parseColor("#91b2cc"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) phoneLine.getLayoutParams();
            layoutParams.height = dp2px((float) 0.5);
            phoneLine.setLayoutParams(layoutParams);
        }
    }

    //未同意协议
    private void buildTreatyReminderDialog() {

        // A fresh dialog is built on every call; unlike phoneDialog, nothing prevents two from
        // stacking.
        MessageDialog dialog = new MessageDialog(this.activity);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getMessageView().setText(getString(R.string.treaty_reminder));
        dialog.getConfirmButton().setText(getString(R.string.ok));

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * 打开协议或条款
     *
     * @param agreement 用户协议
     */
    private void openAgreementPage(boolean agreement) {
        // The saved language string is appended directly to the base URL of the chosen page.
        String language = SharedPreferencesUtil.getString("askSpName",
                "defaultLanguage");

        Intent intent = new Intent(this, WebViewActivity.class);

        if (agreement) {
            String url = ApiUrls.userAgreementUrl + language;
            intent.putExtra("url", url);
            intent.putExtra("isUserAgreement", true);
        } else {
            String url = ApiUrls.privacyPolicyUrl + language;
            intent.putExtra("url", url);
        }
        // This put overwrites the one in the agreement branch with the same value, so the flag
        // ends up true for the terms page and false for the privacy page.
        intent.putExtra("isUserAgreement", agreement);
        startActivity(intent);
    }

    /**
     * Kept so a new shake can first end the running one, which snaps the view back to translation
     * 0 before restarting.
     */
    ObjectAnimator shakeAnimator;

    //提示 - 未同意协议
    private void shakeTreatyLayout(View view) {
        if (shakeAnimator != null) {
            shakeAnimator.end();
        }
        shakeAnimator = createShakeAnimator(view, 2f);
        shakeAnimator.start();
        llTreaty.postDelayed(new Runnable() {
            @Override
            public void run() {
                buildTreatyReminderDialog();
            }
        }, 400);
    }


    private void showInvalidPhoneDialog() {

        // Repeated taps on create while the dialog is open return here, leaving the existing
        // dialog in place.
        if (phoneDialog != null && phoneDialog.isShowing()) {
            return;
        }

        phoneDialog = new MessageDialog(this.activity);
        phoneDialog.getTitleView().setText(getString(R.string.register_invalid_phone));
        // The message resource is formatted with the current code, e.g. "+49" after Germany was
        // picked.
        phoneDialog.getMessageView().setText(String.format(getString(R.string.register_phone_contain_countrycode), "+" + countryCode));
        phoneDialog.getConfirmButton().setText(getString(R.string.register_invalid_phone_ok));

        phoneDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                phoneDialog.cancel();
            }
        });

        phoneDialog.show();
    }

    //账号已存在
    private void showAccountExistsDialog() {
        // Confirm opens Ac_Login with phoneNumber prefilled as userName and closes this screen;
        // cancel only closes the dialog.
        ConfirmDialog dialog = new ConfirmDialog(this.activity);
        dialog.getTitleView().setText(getString(R.string.account_exists));
        dialog.getMessageView().setText(getString(R.string.account_register));
        dialog.getCancelButton().setText(getString(R.string.cancel));
        dialog.getConfirmButton().setText(getString(R.string.log_in));

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(RegisterByPhoneActivity.this, Ac_Login.class);
                intent.putExtra("userName", phoneNumber);
                startActivity(intent);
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

    /**
     * 创建左右震动的动画
     *
     * @param view        要执行动画的View
     * @return ObjectAnimator
     */
    private ObjectAnimator createShakeAnimator(View view, float shakeFactor) {
        // The offset is 8 dp in pixels. The keyframes alternate left and right at 0.1, then every
        // 0.16 up to 0.9, and start and end at 0 over 400 ms, so the view rests where it began.
        int shake = DisplayUtil.dip2px(this, 8);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -shake),
                Keyframe.ofFloat(0.26f, shake),
                Keyframe.ofFloat(0.42f, -shake),
                Keyframe.ofFloat(0.58f, shake),
                Keyframe.ofFloat(0.74f, -shake),
                Keyframe.ofFloat(0.90f, shake),
                Keyframe.ofFloat(1f, 0f)
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(400L);
    }

    /**
     * 协议文字
     */
    private void setupTreatyText() {
        // The resource text is compared with each hard-coded sentence, and only an exact match
        // gets links. If none match, tvTreaty keeps its layout text with no clickable parts.
        String agreementText = getString(R.string.tv_agreement);

        String zh_treaty_res = "通过完成注册，您将视为同意用户协议和隐私政策";
        String zh_treaty_res_1 = "用户协议";
        String zh_treaty_res_2 = "隐私政策";


        String en_treaty_res = "By create an account, you agree to the Terms of Service and Privacy Policy.";
        String en_treaty_res_1 = "Terms of Service";
        String en_treaty_res_2 = "Privacy Policy";

        String ar_treaty_res = "بإنشاء حساب ، فإنك توافق على شروط الخدمة وسياسة الخصوصية.";
        String ar_treaty_res_1 = "شروط الخدمة";
        String ar_treaty_res_2 = "سياسة الخصوصية";

        String de_treaty_res = "Wenn Sie ein Konto erstellen, stimmen Sie den Nutzungsbedingungen und den Datenschutzbestimmungen zu.";
        String de_treaty_res_1 = "Sie den Nutzungsbedingungen";
        String de_treaty_res_2 = "den Datenschutzbestimmungen zu";

        String es_treaty_res = "Al crear una cuenta, usted acepta los Términos de servicio y la Política de privacidad.";
        String es_treaty_res_1 = "los Términos de servicio";
        String es_treaty_res_2 = "Política de privacidad";

        String fr_treaty_res = "En créant un compte, vous acceptez les conditions d'utilisation et la politique de confidentialité.";
        String fr_treaty_res_1 = "les conditions d\'utilisation";
        String fr_treaty_res_2 = "politique de confidentialité";

        String ja_treaty_res = "アカウントを作成することにより、あなたは利用規約とプライバシーポリシーに同意したことになります。";
        String ja_treaty_res_1 = "利用規約";
        String ja_treaty_res_2 = "プライバシーポリシー";

        String ko_treaty_res = "계정을 생성하면 서비스 약관 및 개인 정보 취급 방침에 동의하게됩니다.";
        String ko_treaty_res_1 = "서비스 약관";
        String ko_treaty_res_2 = "정보 취급 방침에";

        String ru_treaty_res = "Создавая аккаунт, вы соглашаетесь с Условиями обслуживания и Политикой конфиденциальности.";
        String ru_treaty_res_1 = "Условиями обслуживания";
        String ru_treaty_res_2 = "Политикой конфиденциальности";

        String th_treaty_res = "เมื่อสร้างบัญชีแสดงว่าคุณยอมรับข้อกำหนดในการให้บริการและนโยบายความเป็นส่วนตัว";
        String th_treaty_res_1 = "ข้อกำหนดในการให้บริการ";
        String th_treaty_res_2 = "นโยบายความเป็นส่วนตัว";

        // In each branch, both link phrases must appear verbatim inside that language's sentence,
        // because setTreatyClickableSpans locates them with indexOf.
        if (TextUtils.equals(zh_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, zh_treaty_res_1, zh_treaty_res_2);
        } else if (TextUtils.equals(en_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, en_treaty_res_1, en_treaty_res_2);
        } else if (TextUtils.equals(ar_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, ar_treaty_res_1, ar_treaty_res_2);
        } else if (TextUtils.equals(de_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, de_treaty_res_1, de_treaty_res_2);
        } else if (TextUtils.equals(es_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, es_treaty_res_1, es_treaty_res_2);
        } else if (TextUtils.equals(fr_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, fr_treaty_res_1, fr_treaty_res_2);
        } else if (TextUtils.equals(ja_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, ja_treaty_res_1, ja_treaty_res_2);
        } else if (TextUtils.equals(ko_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, ko_treaty_res_1, ko_treaty_res_2);
        } else if (TextUtils.equals(ru_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, ru_treaty_res_1, ru_treaty_res_2);
        } else if (TextUtils.equals(th_treaty_res, agreementText)) {
            setTreatyClickableSpans(agreementText, th_treaty_res_1, th_treaty_res_2);
        }
    }

    private void setTreatyClickableSpans(String agreement, String resource1, String resource2) {
        SpannableString spannableString = new SpannableString(agreement);
        // Sets LinkMovementMethod so taps on tvTreaty are routed to the spans set below.
        tvTreaty.setMovementMethod(LinkMovementMethod.getInstance());

        // Span id 1 opens the terms page and id 2 the privacy page. The listeners ignore the id
        // they receive.
        ClickSpan treaty_1 = new ClickSpan(1, getResources().getColor(R.color.textColorPurple), new ClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(int id) {
                openAgreementPage(true);
            }
        });

        ClickSpan treaty_2 = new ClickSpan(2, getResources().getColor(R.color.textColorPurple), new ClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(int id) {
                openAgreementPage(false);
            }
        });

        int treaty_1_length = resource1.length();
        int treaty_2_length = resource2.length();

        // indexOf takes the first occurrence; a phrase that is missing gives -1, which setSpan
        // rejects. In English, "Terms of Service" starts at 39 and its length of 16 gives an end
        // of 55.
        int index_1 = agreement.indexOf(resource1);
        int index_2 = agreement.indexOf(resource2);
        int start_1 = index_1;
        int end_1 = start_1 + treaty_1_length;
        // With EXCLUSIVE_INCLUSIVE, text inserted at a span's end would join the link, while text
        // inserted at its start would not.
        spannableString.setSpan(treaty_1, start_1, end_1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        int start_2 = index_2;
        int end_2 = start_2 + treaty_2_length;
        spannableString.setSpan(treaty_2, start_2, end_2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvTreaty.setText(spannableString);
    }

}
