/*
 * Base class for the app's screens that fixes the start-up order and how network callbacks are
 * handled. onCreate sets the status bar, finishes a duplicate launcher start, sets the layout and
 * binds ButterKnife views. It then runs initView, initData and initViews in that order and
 * registers a local receiver that finishes the activity on "action.exit". onDestroy dismisses
 * dialogs, cancels OkHttp requests tagged with this activity and unregisters that receiver. Many
 * methods exist under two names, one delegating to the other, so overriding the outer name
 * bypasses the inner one.
 */
package com.solreto.headset.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import app.mvp.base.ApiCallback;
import app.upload.DialogParams;
import app.device.DialogManager;
import app.locale.LocaleManager;

import java.util.ArrayList;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Assigned to this in onCreate after setContentView, so code that runs earlier sees null.
     */
    public BaseActivity activity;

    public Toolbar toolbar;

    /**
     * The activity itself, set in onCreate before initView.
     */
    public BaseActivity mContext;

    public String tag = getClass().getSimpleName();
    /**
     * 进度条
     */
    public MaterialDialog progressDialog;
    public MaterialDialog loadingDialog;

    public InputMethodManager inputMethodManager;

    public DialogManager activityManager;

    /**
     * One receiver per activity instance; exitReceiver refers to this same object, so registering
     * or unregistering through either name affects both.
     */
    public FinishReceiver finishReceiver = new FinishReceiver();

    /**
     * Older screens' name for finishReceiver (the same receiver).
     */
    public FinishReceiver exitReceiver = finishReceiver;

    public class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.finish();
        }
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleManager before any onCreate code runs, so resources
        // this activity resolves go through the wrapped context.
        super.attachBaseContext(LocaleManager.wrapContext(newBase));
    }

    /**
     * 获取布局
     */
    public int getLayoutRes(Bundle savedInstanceState) {
        // Falls back to getContentViewId, so a subclass overrides one name or the other; a result
        // of 0 makes onCreate skip setContentView.
        return getContentViewId(savedInstanceState);
    }

    /**
     * Activity的呈现
     */
    public void initViews() {
    }

    /**
     * Older screens name their layout here; 0 skips setContentView.
     */
    public int getContentViewId(Bundle savedInstanceState) {
        return 0;
    }

    /**
     * Older screens set up their views here; it runs before initData, which relies on it.
     */
    public void initView() {
    }


    /**
     * 设置沉浸式状态栏
     */
    public void setStatusBarStyle() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // 设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Older screens' name for setStatusBarStyle; onCreate calls this one.
     */
    public void setStatusBar() {
        setStatusBarStyle();
    }

    /**
     * Older screens' name for registerFinishReceiver; onCreate calls this one.
     */
    public void registerExitReceiver() {
        registerFinishReceiver();
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    public void onSuccess(BaseModel model, int optype) {
        // Only dismisses dialogs; subclasses that use the model call super to keep the dismissal.
        dismissDialogs();
    }

    @Override
    public void onMessage(final String msg) {
        // Posted to the UI thread so a callback delivered on a background thread can still show
        // the toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg, Toast.LENGTH_SHORT);
            }
        });

    }

    @Override
    public void onFail(int errType, String msg, int optype) {
        // On failure, any dialog is dismissed, then msg is shown unless it is null or empty, so a
        // failure with "" only closes the dialog.
        onCodeError(errType, msg, optype);
    }

    /**
     * Older screens' name for onFail.
     */
    public void onCodeError(int errType, String msg, int optype) {
        dismissDialogs();
        if (!TextUtils.isEmpty(msg)) {
            onMessage(msg);
        }
    }

    @Override
    public void onFinish2() {
        // Opens the non-cancelable loading dialog, which the success, failure and error paths
        // later dismiss.
        showLoadingDialog();
    }

    @Override
    public void onError2(int optype) {
        onError(optype);
    }

    /**
     * Older screens' name for onError2.
     */
    public void onError(int optype) {
        dismissDialogs();
        onMessage(getString2(2131887226));
    }

    public ApiCallback getHttpCallback() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        activityManager = new DialogManager();
        // A launcher start (MAIN action with LAUNCHER category) into a task that already has a
        // root activity finishes this new instance at once. Returning keeps the layout, binding
        // and receiver from being set up for it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The layout must be set before ButterKnife.bind, or required @BindView fields cannot find
        // their views.
        int layoutResID = getLayoutRes(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        this.activity = this;
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = this;
        initView();
        initData();
        initViews();
        registerExitReceiver();
    }

    /**
     * 显示等待对话框
     */
    public void showProgress(String text) {
        // progressDialog is built once and reused. On reuse it is dismissed, made cancelable and
        // shown again with its old content, so text only takes effect when the dialog is first
        // built.
        if (progressDialog == null) {
            if (isFinishing()) {
                return;
            }
            progressDialog = new MaterialDialog.Builder(this)
                    .content(text)
                    .autoDismiss(true)
                    .progress(true, 0)
                    .show();
        } else {
            if (isFinishing()) {
                return;
            }
            progressDialog.dismiss();
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Nulling both fields makes the next showProgress or showLoadingDialog build a fresh dialog.
     */
    public void dismissDialogs() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shares progressDialog with showProgress, so whichever runs second switches the same dialog's
     * cancelable flag; this path leaves it not cancelable by the user.
     */
    public void showLoadingDialog() {
        if (progressDialog == null) {
            if (isFinishing()) {
                return;
            }
            progressDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content(getString2(2131886729))
                    .autoDismiss(true)
                    .progress(true, 0)
                    .show();
        } else {
            if (isFinishing()) {
                return;
            }
            progressDialog.dismiss();
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        getHttpCallback();
        // Only calls whose OkHttp tag is this activity object are cancelled.
        okHttpUtils.cancelTag(this);
        unregisterFinishReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Dismisses any dialog first, then shows msg through ToastUtil with the application instance
     * rather than this activity.
     */
    public void showToast(String msg, int duration) {
        dismissDialogs();
        ToastUtil.getInstance().show(AskApplication.getInstance(), msg);
    }

    public void hideSoftInput() {
        // Skipped when the window's soft input mode is STATE_HIDDEN or no view has focus;
        // otherwise it hides the keyboard using the focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Registered with LocalBroadcastManager, so only intents sent through LocalBroadcastManager
     * with action "action.exit" reach it.
     */
    public void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.exit");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    public void sendAction(String action) {
        sendBroadcast(new Intent(action));
    }

    public void unregisterFinishReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    public LoginModel getLoginModel2() {
        // Reads the saved login from preferences "askSpName" under key "askLoginModel" and casts
        // it to LoginModel.
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "askLoginModel");
    }

    /**
     * Needs R.id.toolbar in the layout. params is applied in order, so a non-empty text overwrites
     * the right text set from mode: with mode set to a string id and text "Save", "Save" is shown.
     * When cancelable is true, the back icon gets themeId and finishes the activity on click;
     * otherwise it is hidden.
     */
    public void initToolbar(DialogParams params) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        if (params.mode != 0) {
            TextView right = toolbar.findViewById(R.id.toolbar_tv_right);
            // mode goes to setText(int), so it must be a string resource id.
            right.setText(params.mode);
        }
        if (params.positiveTextRes != 0) {
            toolbar.setBackgroundColor(getResources().getColor(params.positiveTextRes));
        }
        if (!TextUtils.isEmpty(params.text)) {
            TextView right = toolbar.findViewById(R.id.toolbar_tv_right);
            right.setText(params.text);
        }
        if (!TextUtils.isEmpty(params.title)) {
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(params.title);
        }
        if (params.iconRes != 0) {
            toolbar.setLogo(params.iconRes);
        }
        if (params.cancelable) {
            ImageView ivBack = toolbar.findViewById(R.id.toolbar_iv_back);
            ivBack.setImageResource(params.themeId);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            ImageView ivBack = toolbar.findViewById(R.id.toolbar_iv_back);
            ivBack.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
    }

    /**
     * Older screens' names for the toolbar, progress and toast members above.
     */
    public void setToolBar(DialogParams params) {
        initToolbar(params);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getTextRight() {
        return toolbar.findViewById(R.id.toolbar_tv_right);
    }

    public ImageView getImgRight() {
        return toolbar.findViewById(R.id.toolbar_iv_right);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showProgress() {
        showProgress(getString2(R.string.loading));
    }

    public void showProgressNoCancel() {
        showLoadingDialog();
    }

    public void dismissProgress() {
        dismissDialogs();
    }

    public void hideSoftKeyboard() {
        hideSoftInput();
    }

    /**
     * A message at the foot of the screen whose button runs the listener.
     */
    public void showToastWithAction(String msg, ActionClickListener listener) {
        SnackbarManager.show(Snackbar.with(this).text(msg).actionLabel(R.string.sure).actionListener(listener), this);
    }

    public ApiCallback getBaseView() {
        return this;
    }

    public LoginModel getLoginModel() {
        return getLoginModel2();
    }

    /**
     * ListApiCallback's calls, under the names that older list screens override.
     */
    public void onListSuccess(int requestCode, BaseListModel result) {
        // Routes to onSuccess(int, BaseListModel), which is empty here. onListEmpty likewise goes
        // to onCodeError(int) and onListLoaded to onSuccess(ArrayList), so list screens may
        // override either name.
        onSuccess(requestCode, result);
    }

    public void onListEmpty(int requestCode) {
        onCodeError(requestCode);
    }

    public void onListLoaded(ArrayList<CountryModel> countryList) {
        onSuccess(countryList);
    }

    public void onSuccess(int requestCode, BaseListModel result) {
    }

    public void onSuccess(ArrayList list) {
    }

    public void onCodeError(int requestCode) {
    }

    /**
     * Multiplies by screen density and rounds by adding 0.5 before the cast: at density 3.0,
     * 10.2dp gives 30.6 + 0.5 = 31.1, so 31. The cast truncates toward zero, so -1dp at density
     * 2.0 gives -1.5 and then -1.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
