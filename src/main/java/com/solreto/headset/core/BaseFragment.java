/*
 * Base for the app's fragments. It inflates and ButterKnife-binds the layout when a subclass
 * supplies an id, and turns resume, pause and show/hide into one-time and repeat visibility
 * callbacks. It implements ApiCallback so that request outcomes close the host's progress dialog
 * and toast errors. Dialog and progress calls go to the host only when it is a BaseActivity and
 * are skipped otherwise. The visibility flags live on the instance and are never reset, so
 * loadData runs once per fragment object even if its view is destroyed and rebuilt.
 */
package com.solreto.headset.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.CountryModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.utils.ToastUtil;
import com.solreto.headset.wastrans.MainService;

import app.device.DialogManager;
import app.mvp.base.ApiCallback;

import java.util.ArrayList;

/**
 * fragment基类
 * Lazy visibility: the first time the fragment is resumed and not hidden, loadData() runs; later
 * times onVisible(). The first time it leaves the screen (paused or hidden), onFirstInvisible()
 * runs; later times onInvisible().
 */
public abstract class BaseFragment extends Fragment implements ApiCallback {

    /**
     * The host, set in onAttach, so it is null before the fragment is attached.
     */
    public Context mContext;

    /**
     * Older fragments' name for the host activity (set in onAttach).
     */
    public Activity mActivity;

    /**
     * Login, recharge and Bluetooth prompts of this page, like BaseActivity's activityManager.
     */
    public DialogManager presenter;

    /**
     * Set by initBaseView, or lazily by hideSoftKeyboard; null until one of them runs.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Evaluated per instance at construction, so it names the concrete subclass, not BaseFragment.
     */
    public String tag = getClass().getSimpleName();

    /**
     * Separate flags for appearing and leaving; each flips once, so the first appearance and the
     * first disappearance are reported independently.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    /**
     * 获取布局; 0 leaves the view to the subclass's own onCreateView.
     */
    public int getLayoutId(Bundle savedInstanceState) {
        return getContentViewId(savedInstanceState);
    }

    /**
     * 第一次可见时加载数据
     */
    public void loadData() {
        onFirstUserVisible();
    }

    public void onVisible() {
        onUserVisible();
    }

    public void onInvisible() {
        onUserInvisible();
    }

    public void onFirstInvisible() {
        onFirstUserInvisible();
    }

    /**
     * Older pages' names for the layout and the four visibility hooks above.
     */
    public int getContentViewId(Bundle savedInstanceState) {
        return 0;
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so presenter is null before onCreate.
        presenter = new DialogManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A subclass overrides getLayoutId or getContentViewId; both default to 0.
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId == 0) {
            // Fragment's default returns null unless a layout id was given to its constructor, so
            // a subclass that returns 0 must build its own view.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the view to container itself.
        // ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called by subclasses once their view exists (they inflate it themselves through data binding).
     */
    public void initBaseView() {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this from onCreateView or later.
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is hidden when resumed is not shown, so its later show is reported by
        // onHiddenChanged instead.
        if (!isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            dispatchInvisible();
        }
    }

    /**
     * Show and hide only count while the fragment is resumed; otherwise onResume and onPause report
     * the change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            dispatchInvisible();
        } else {
            dispatchVisible();
        }
    }

    /**
     * Example: the first resume runs loadData, hiding while resumed runs onFirstInvisible, showing
     * again runs onVisible, and a pause after that runs onInvisible.
     */
    private void dispatchVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            loadData();
        } else {
            onVisible();
        }
    }

    private void dispatchInvisible() {
        if (isFirstInvisible) {
            isFirstInvisible = false;
            onFirstInvisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Nothing happens while the fragment has no view, because the window token is taken from it.
     */
    public void hideSoftKeyboard() {
        View view = getView();
        if (view == null) {
            return;
        }
        // Falls back to the view's context when initBaseView was never called.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The loading dialog belongs to the host BaseActivity.
     */
    public void hideLoading() {
        // A detached fragment has a null activity, which fails the instanceof test, so nothing
        // happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
    }

    /**
     * A page of a navigation graph leaves through its NavController; when nothing is left to pop,
     * or the page has no graph, the host activity is finished.
     */
    public void finishPage() {
        // Short-circuit evaluation means findNavController runs only when the parent is a
        // NavHostFragment. popBackStack returns false when the graph has nothing left to pop.
        if (getParentFragment() instanceof NavHostFragment
                && NavHostFragment.findNavController(this).popBackStack()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 返回
     */
    public void onBack() {
        finishPage();
    }

    /**
     * Hands typed text to the running MainService to be translated like recognised speech;
     * nothing happens while the service is not running.
     */
    public void sendTranslate(String content) {
        MainService service = MainService.getInstance();
        if (service != null) {
            service.handleRecognizedText(content);
        }
    }

    /**
     * Request outcomes, as BaseActivity handles them; the progress dialog is the host's.
     */
    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        // Subclasses override this to read model; the base only closes the host's loading dialog.
        dismissProgress();
    }

    @Override
    public void onFail(int ecode, String emsg, int requestCode) {
        onCodeError(ecode, emsg, requestCode);
    }

    @Override
    public void onError2(int requestCode) {
        onError(requestCode);
    }

    @Override
    public void onMessage(final String emsg) {
        // Callbacks may arrive off the main thread, so the toast is posted to the UI thread. With
        // no host activity, the message is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(emsg);
                }
            });
        }
    }

    @Override
    public void onFinish2() {
        // Calls the host's showProgressNoCancel when the host is a BaseActivity.
        showProgressNoCancel();
    }

    @Override
    public String getString2(int resid) {
        // Uses the application context, so it works while the fragment is detached, unlike
        // getResString, which needs an attached fragment.
        return AskApplication.getContext().getString(resid);
    }

    /**
     * Older pages' names: onFail, onError2 and ListApiCallback's calls.
     */
    public void onCodeError(int ecode, String emsg, int requestCode) {
        dismissProgress();
        // An empty or null message closes the dialog without showing a toast.
        if (!TextUtils.isEmpty(emsg)) {
            onMessage(emsg);
        }
    }

    public void onError(int requestCode) {
        dismissProgress();
        // Every transport error shows the same network_error text, whatever the request code.
        onMessage(getString2(R.string.network_error));
    }

    public void onListSuccess(int requestCode, BaseListModel result) {
        onSuccess(requestCode, result);
    }

    public void onListEmpty(int requestCode) {
        // Routes to the one-argument onCodeError, an empty hook, not the three-argument one that
        // dismisses progress.
        onCodeError(requestCode);
    }

    public void onListLoaded(ArrayList<CountryModel> countryList) {
        onSuccess(countryList);
    }

    public void onSuccess(int requestCode, BaseListModel result) {
    }

    /**
     * Takes a raw ArrayList, so the country list from onListLoaded and other lists share one hook.
     */
    public void onSuccess(ArrayList list) {
    }

    public void onCodeError(int requestCode) {
    }

    public ApiCallback getBaseView() {
        // Returns this fragment as the callback that requests report to.
        return this;
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    public void showToast(String msg) {
        // The application instance as context lets the toast appear even after the page is gone.
        ToastUtil.getInstance().show(AskApplication.getInstance(), msg);
    }

    public void showProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    public void showProgressNoCancel() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressNoCancel();
        }
    }

    public void dismissProgress() {
        hideLoading();
    }

    public LoginModel getLoginModel() {
        // Reads the object stored under key askLoginModel in preferences askSpName and casts it,
        // so any other type stored there throws ClassCastException.
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "askLoginModel");
    }
}
