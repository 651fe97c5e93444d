/*
 * Runs the username-and-password login screen. It prefills the username from saved preferences or
 * from a "userName" intent extra, keeps the clear icons and the login text color in step with both
 * fields, and passes login requests to the presenter. The presenter reports back through onSuccess
 * with a request code; the credentials and the returned LoginModel are saved there, then
 * onLoginSuccess broadcasts, sends an action and closes the screen. Views are bound through
 * Ac_Login_ViewBinding, and every bound click arrives in onClick. initData must run before any
 * click or result arrives, because it creates the presenter and attaches every listener.
 */
package com.solreto.headset.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.newLogin.ForgotEmailActivity;
import com.solreto.headset.login.newLogin.RegisterByEmailActivity;
import com.solreto.headset.login.presenter.ILoginPresenter;
import com.solreto.headset.login.presenter.impl.LoginPresenterImp;

import app.config.ApiUrls;
import app.lib.common.feature.view.LoginView;
import app.bluetooth.UseLoggingManager;
import app.dialog.MessageDialog;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/***
 * 登录
 */
public class Ac_Login extends BaseActivity implements LoginView, TextWatcher  {

    /**
     * Filled in by Ac_Login_ViewBinding from these same view ids; they stay null until binding
     * runs and are set back to null by its unbind.
     */
    @BindView(2131296718)
    EditText etUsername;
    @BindView(2131296705)
    EditText etPassword;
    @BindView(2131297495)
    RelativeLayout rlLogin;
    @BindView(2131297885)
    TextView tvLogin;
    @BindView(2131297056)
    LinearLayout layFackbook;
    @BindView(2131297091)
    LinearLayout layWeChat;
    @BindView(2131296895)
    ImageView ivDeletePhone;
    @BindView(2131296955)
    ImageView ivPwdClose;
    @BindView(2131296956)
    ImageView ivPwdEye;
    @BindView(2131297550)
    View rootView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * 键盘显示状态监听的注销句柄
     */
    private Unregistrar keyboardUnregistrar;

    /**
     * Created in initData; attemptLogin and onSuccess dereference it, so neither may run before
     * initData.
     */
    private ILoginPresenter presenter;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return 2131492944;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // In debug mode the layFackbook row is hidden; otherwise its visibility is whatever the
        // layout gives it.
        if (ApiUrls.debugMode){
            layFackbook.setVisibility(View.GONE);
        }

        presenter = new LoginPresenterImp(this);
        // Restores the username that onSuccess saved after the last login with request code 1; an
        // empty or null result leaves the field as the layout set it.
        String loginPhoneNum = SharedPreferencesUtil.getString("askSpName", "loginPhoneNum");
        if (!TextUtils.isEmpty(loginPhoneNum)) {
            etUsername.setText(loginPhoneNum);
            etUsername.setSelection(loginPhoneNum.length());
        }

        // The activity itself is the password watcher, so password edits go to the
        // afterTextChanged method below.
        etPassword.addTextChangedListener(this);

        // Applied after the stored value, so a non-empty "userName" extra wins. Both setText calls
        // run before the username watcher is attached, so neither updates the delete icon or the
        // login color.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("userName")) {
            String userName = intent.getStringExtra("userName");
            if (!TextUtils.isEmpty(userName)) {
                etUsername.setText(userName);
                etUsername.setSelection(userName.length());
            }
        }

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon appears only while the field is non-empty and focused; focus
                // changes on their own are handled in setupFocusListeners.
                if (TextUtils.isEmpty(s.toString())){
                    ivDeletePhone.setVisibility(View.GONE);
                }else{
                    if (etUsername.hasFocus()) {
                        ivDeletePhone.setVisibility(View.VISIBLE);
                    }
                }
                refreshLoginButton();
            }
        });

        setupFocusListeners();

        // When the keyboard opens, the scroll view moves to a vertical offset of 130 pixels. The
        // returned handle is kept so onDestroy can remove this listener.
        keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {

                if (isOpen) {
                    scrollView.smoothScrollTo(0, 130);
                }
                onKeyboardVisibilityChanged(isOpen);
            }
        });

        setupEditorActionListener();

    }

    private void onKeyboardVisibilityChanged(boolean isOpen) {
    }

    /**
     * LoginView method returning the raw, untrimmed field text; onSuccess stores exactly this
     * string, while the emptiness checks elsewhere trim first.
     */
    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getUsername() {
        return etUsername.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if initData never ran, so the check avoids unregistering a listener that was
        // never registered.
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same prefill as initData, but the username watcher is attached by now, so the new text
        // also refreshes the delete icon and the login color.
        if (intent != null && intent.hasExtra("userName")) {
            String userName = intent.getStringExtra("userName");
            if (!TextUtils.isEmpty(userName)) {
                etUsername.setText(userName);
                etUsername.setSelection(userName.length());
            }
        }
    }


    @Override
    public void onFail(int errno, String mString, int requestCode) {
        super.onFail(errno, mString, requestCode);
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        // Request code 1 is the one attemptLogin passes to presenter.login.
        switch (requestCode) {
            case 1:
                // Saves the typed password and username under "askSpName"; the username becomes
                // the next prefill in initData.
                SharedPreferencesUtil.putString("askSpName", "askLoginModelPsd", getPassword());
                SharedPreferencesUtil.putString("askSpName", "loginPhoneNum", getUsername());
                LoginModel loginModel = (LoginModel) baseModel.getData();
                presenter.saveLoginModel(loginModel);
                this.onLoginSuccess();
                break;
            case 101:
                //登录
                LoginModel loginModel1 = (LoginModel) baseModel.getData();
                // With no data the response carries only a message; it is shown and the screen
                // stays open.
                if (loginModel1 == null) {
                    onMessage(baseModel.getMessage());
                    return;
                }
                presenter.saveLoginModel(loginModel1);

                //用户cid上传
                presenter.updateCidForServer();

                // isComplete is compared as text, so it matches whether the getter yields the
                // number 1 or the string "1". A value of 0, for example, skips the IM login and
                // finishes at once through onLoginSuccess.
                if (loginModel1 != null && TextUtils.equals(String.valueOf(loginModel1.getIsComplete()), "1")) {
                    presenter.thirdLoginIm(loginModel1.getUid() + "");
                } else {
                    onLoginSuccess();
                }
                break;

        }
    }

    @Override
    public void onError2(int t) {
        super.onError2(t);
    }


    @Override
    public void onLoginSuccess() {

        // The local broadcast and the action go out before finish(). finish() only requests
        // closing, so the log upload after it still runs.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Ac_LoginOrRegister_finish"));

        sendAction("action_login_success");

        finish();

        UseLoggingManager.getInstance().upload("",false);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 监听密码输入
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Unlike the username watcher, the password clear icon follows only emptiness, not focus.
        if (TextUtils.isEmpty(s.toString())){
            ivPwdClose.setVisibility(View.GONE);
           refreshLoginButton();
        }else {
            ivPwdClose.setVisibility(View.VISIBLE);
            refreshLoginButton();
        }
    }

    /**
     * 根据输入刷新登录按钮颜色
     */
    private void refreshLoginButton() {
        // Both values are trimmed, so whitespace-only input counts as empty: a password of three
        // spaces keeps the second color.
        String password = etPassword.getText().toString().trim();
        String phone = etUsername.getText().toString().trim();
        if (!TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(phone)) {
            tvLogin.setTextColor(getResources().getColor(2131100052));
        } else {
            tvLogin.setTextColor(getResources().getColor(2131099744));
        }
    }

    private void attemptLogin() {
        // The check uses trimmed text, but the values stored later in onSuccess are the untrimmed
        // ones from getUsername and getPassword.
        String phone = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showLoginTipDialog();
        } else {
            presenter.login(1);
        }
    }


    private void clearSavedRegisterInfo() {
        // Writes null under both register keys. This is called right after openRegister, and
        // startActivity returns before the new screen is created, so the keys are already null
        // when that screen starts.
        SharedPreferencesUtil.putString("askSpName", "SP_REGISTER_SAVE_PHONE", null);
        SharedPreferencesUtil.putString("askSpName", "SP_REGISTER_SAVE_EMAIL", null);
    }

    @OnClick({2131297495, 2131297849, 2131297056,
            2131297091, 2131296895, 2131297496,
            2131296956, 2131296890,2131296955})
    public void onClick(View view) {
        // The ids match the bound fields: 2131297495 is rlLogin, 2131296895 ivDeletePhone,
        // 2131296955 ivPwdClose and 2131296956 ivPwdEye. The remaining ids are bound only for
        // clicks in Ac_Login_ViewBinding.
        switch (view.getId()) {
            case 2131297495:
                attemptLogin();
                break;
            case 2131297849:
                openForgotPassword();
                break;
            case 2131297056:
                break;
            case 2131297091:
                break;
            case 2131296895:
                // Clearing the text fires the username watcher, which hides the delete icon and
                // refreshes the login color.
                etUsername.setText("");
                break;
            case 2131296955:
                // Clearing fires the password watcher, which hides ivPwdClose and refreshes the
                // login color.
                etPassword.setText("");
                break;
            case 2131297496:
                openRegister();
                clearSavedRegisterInfo();
                break;
            case 2131296956:
                togglePasswordVisibility(etPassword);
                break;
            case 2131296890:
                finish();
                break;
        }
    }


    /**
     * 打开注册
     */
    private void openRegister() {
        startActivity(new Intent(this, RegisterByEmailActivity.class));
    }
    private void openForgotPassword() {
        startActivity(new Intent(this, ForgotEmailActivity.class));
    }


    private void showLoginTipDialog(){
        // The confirm button only cancels the dialog; no login request is sent.
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.getTitleView().setText(getString(2131887245));
        dialog.getMessageView().setText(getString(2131887243));
        dialog.getConfirmButton().setText(getString(2131887244));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void setupFocusListeners() {
        // On focus loss the icon hides; on focus gain it shows only if the field already has text.
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!TextUtils.isEmpty(etUsername.getText().toString())) {
                    ivDeletePhone.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                } else {
                    ivDeletePhone.setVisibility(View.GONE);
                }
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                    ivPwdClose.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                } else {
                    ivPwdClose.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupEditorActionListener() {
        // Returns true, consuming the event, only for a hardware Enter key; the soft-keyboard
        // action gets false and is left to the default handling.
        etUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘动作键触发时 event 为 null
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    private void togglePasswordVisibility(EditText etPassword) {
        // Branches on whether the input type equals 128. Any other value switches to 128 with
        // unmasked display, while 128 switches to 144 with masking. Each branch writes the value
        // the next tap tests, so repeated taps alternate, and the eye image changes with them.
        if (128 != etPassword.getInputType()) {
             etPassword.setInputType(128);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdEye.setImageResource(2131624048);
        } else {
            etPassword.setInputType(144);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdEye.setImageResource(2131624046);
        }
        // Puts the cursor back at the end of the text after the input type and transformation
        // change.
        etPassword.setSelection(etPassword.getText().toString().length());
    }


}
