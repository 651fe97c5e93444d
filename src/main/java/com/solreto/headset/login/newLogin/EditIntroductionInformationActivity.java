/*
 * Collects a free-text introduction as the step after the location screen. It keeps a live "n/150"
 * counter and switches the next button to its active style once the trimmed text reaches 10
 * characters. On start it restores a draft from the shared "saveLocalEditInfo" preference model,
 * and each onStop writes the current trimmed text back into that same model, which the language
 * and location screens also update. Next or skip builds an intent to
 * EditPictureInformationActivity that carries forward the extras this screen received. A local
 * "action_first_edit_complete" broadcast finishes it, and onDestroy unregisters both that receiver
 * and the keyboard listener.
 */
package com.solreto.headset.login.newLogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.model.UserModel;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.login.model.SaveEditInfoModel;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Registers itself as etIntroduction's TextWatcher in initData; only afterTextChanged does any
 * work.
 */
public class EditIntroductionInformationActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_introduction)
    public EditText etIntroduction;
    @BindView(R.id.rl_next)
    public RelativeLayout rlNext;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    /**
     * Created and registered in initData, unregistered in onDestroy.
     */
    public IntroFinishReceiver finishReceiver2;
    /**
     * 键盘监听器反注册
     */
    public Unregistrar keyboardUnregistrar;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_new_editintroduction;
    }

    /**
     * Created in initData; here it is used only to obtain userModel.
     */
    public UserPresenterImp userPresenter;

    /**
     * Source of the fallback self-introduction in loadSavedIntroduction; null until initData
     * assigns it, so that fallback only applies if initData has already run.
     */
    public UserModel userModel;
    @Override
    public void initViews() {
        loadSavedIntroduction();
        setEditorActionListener();
    }




    @Override
    public void initData() {
        userPresenter = new UserPresenterImp(this);
        userModel= userPresenter.getUserModel();
        registerFinishReceiver2();
        etIntroduction.addTextChangedListener(this);
        //监听编辑框的焦点色
        etIntroduction.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateLineColor(hasFocus, line);
            }
        });
        registerKeyboardListener();
    }



    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_colorPrimary), 0);
        // Starts the navigation bar in the primary color; applyNavigationBarColor later switches
        // it to white while the keyboard is open and back when it closes.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.app_colorPrimary));
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s and trims it, so leading and trailing spaces never count:
        // "   abc  " shows 3/150.
        String content = etIntroduction.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tvNumber.setText("0/150");
            updateNextButton(false);
        } else {
            // Worked example: 12 typed letters show "12/150" and activate the button, while 9
            // letters show "9/150" and keep it inactive.
            int len = countIntroductionLength(content);
            tvNumber.setText(len + "/150");
            if (len < 10) {
                updateNextButton(false);
            } else {
                updateNextButton(true);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only restyles the button; it stays clickable in both states, and onClick does its own
     * validation.
     */
    public final void updateNextButton(boolean isActive) {
        if (isActive) {
            rlNext.setBackground(getResources().getDrawable(R.drawable.shape_shath_corners_3_button));
            tvNext.setTextColor(getResources().getColor(R.color.app_colorPrimary));
        } else {
            rlNext.setBackground(getResources().getDrawable(R.drawable.shape_corners_3_button));
            tvNext.setTextColor(getResources().getColor(R.color.nav_rl2));
        }
    }
    /**
     * 根据软键盘是否弹出设置导航栏颜色
     */
    public final void applyNavigationBarColor(boolean isKeyboardVisible) {
        // Skips recoloring below Lollipop, where setNavigationBarColor is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isKeyboardVisible) {
                getWindow().setNavigationBarColor(Color.WHITE);
            } else {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.app_colorPrimary));
            }
        }
    }

    public final void registerKeyboardListener() {
        // The callback receives the keyboard's open or closed state; the returned Unregistrar is
        // kept so onDestroy can detach the listener.
        keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        applyNavigationBarColor(isOpen);
                    }
                });
    }

    /**
     * Returns the UTF-16 length, so a character outside the Basic Multilingual Plane, such as many
     * emoji, counts as two.
     */
    public final int countIntroductionLength(String str) {
        return str.length();
    }

    /**
     * Copies the five profile extras from the incoming intent, null for any that is missing. It
     * adds introduction only when not skipping, so a skipped step delivers no introduction extra
     * at all.
     */
    public final Intent buildNextIntent(boolean isSkip, String desc) {
        Intent intent = new Intent(this, EditPictureInformationActivity.class);
        Intent getIntent = getIntent();
        intent.putExtra("nationality", getIntent.getStringExtra("nationality"));
        intent.putExtra("lastName", getIntent.getStringExtra("lastName"));
        intent.putExtra("surName", getIntent.getStringExtra("surName"));
        intent.putExtra("language", getIntent.getStringExtra("language"));
        intent.putExtra("location", getIntent.getStringExtra("location"));
        if (!isSkip) {
            intent.putExtra("introduction", desc);
        }
        return intent;
    }

    /**
     * 根据焦点状态更新 EditText 的线条颜色和高度。
     * @param hasFocus 编辑框是否获得焦点
     * @param lineView 控制线条颜色的 View
     */
    public final void updateLineColor(boolean hasFocus, View lineView) {
        // The cast requires line's parent to be a LinearLayout. When focused it draws a white line
        // of dp2px(1.0f) height; when unfocused, a #91b2cc line of dp2px(0.5f).
        if (hasFocus) {
            lineView.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
            layoutParams.height = dp2px( 1.0f);
            lineView.setLayoutParams(layoutParams);
        } else {
            lineView.setBackgroundColor(Color.parseColor("#91b2cc"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
            layoutParams.height = dp2px( 0.5f);
            lineView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Prefers the saved draft's introduction. It falls back to userModel's self intro only when a
     * saved model exists, its introduction is empty and userModel is non-null. With no saved model
     * at all, the field stays empty even if userModel has text.
     */
    public final void loadSavedIntroduction() {
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");
        if (saveLocalEditInfoModel != null) {
            String intro = saveLocalEditInfoModel.getIntroduction();
            if (!TextUtils.isEmpty(intro)) {
                etIntroduction.setText(intro);
                // Places the cursor after the restored text.
                etIntroduction.setSelection(intro.length());
            }else if (userModel!=null){
                String selfIntro = userModel.getSelfIntro();
                if (!TextUtils.isEmpty(selfIntro)) {
                    etIntroduction.setText(selfIntro);
                    etIntroduction.setSelection(selfIntro.length());
                }
            }
        }
    }

    /**
     * The language and location screens register for the same action, so one broadcast closes
     * every step of the flow that is still alive.
     */
    public final void registerFinishReceiver2() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("action_first_edit_complete");
        finishReceiver2 = new IntroFinishReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver2, intentfilter);
    }

    public final void setEditorActionListener() {
        etIntroduction.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 拦截回车键
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_next, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_next: {
                // Re-validates the trimmed text with the same 10-character threshold as
                // afterTextChanged, since the button can be clicked even when styled inactive.
                String desc = etIntroduction.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    onMessage(getString(R.string.auth_ed_userCL));
                    return;
                }
                if (desc.length() < 10) {
                    onMessage(getString(R.string.mine_userIntroductionCL));
                    return;
                }
                startActivity(buildNextIntent(false, desc));
                break;
            }
            case R.id.tv_skip:
                // Skip bypasses both checks.
                startActivity(buildNextIntent(true, null));
                break;
        }
    }
    @Override
    public void onDestroy() {
        // The null check covers destruction before initData registered the listener.
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver2);
        super.onDestroy();
    }
    @Override
    public void onStop() {
        // Runs on every stop, including when the next screen opens, so the draft is saved whenever
        // this screen leaves view. An empty field stores an empty string, which makes the next
        // loadSavedIntroduction try the userModel fallback.
        super.onStop();
        // Save the current local edit info
        SaveEditInfoModel saveLocalEditInfoModel =
                (SaveEditInfoModel) SharedPreferencesUtil.getPreferences(AskApplication.getInstance(),
                        "askSpName", "saveLocalEditInfo");
        // Reading the stored model before writing keeps the language and location set by the other
        // screens; only introduction is replaced.
        if (saveLocalEditInfoModel == null) {
            saveLocalEditInfoModel = new SaveEditInfoModel();
        }
        String introduction = etIntroduction.getText().toString().trim();
        saveLocalEditInfoModel.setIntroduction(introduction);
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(),
                "askSpName", "saveLocalEditInfo", saveLocalEditInfoModel);
    }

    public class IntroFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
          // Closes this screen when the flow broadcasts completion.
          finish();
        }
    }
}
