package com.solreto.headset.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.MainService;

import app.device.DialogManager;

/**
 * fragment基类
 * Lazy visibility: the first time the fragment is resumed and not hidden, loadData() runs; later
 * times onVisible(). The first time it leaves the screen (paused or hidden), onFirstInvisible()
 * runs; later times onInvisible().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host, set in onAttach, so it is null before the fragment is attached.
     */
    public Context mContext;

    /**
     * Login, recharge and Bluetooth prompts of this page, like BaseActivity's activityManager.
     */
    public DialogManager presenter;

    public InputMethodManager inputMethodManager;

    public String tag = getClass().getSimpleName();

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    /**
     * 获取布局; 0 leaves the view to the subclass's own onCreateView.
     */
    public abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * 第一次可见时加载数据
     */
    public abstract void loadData();

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void onFirstInvisible();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DialogManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Called by subclasses once their view exists (they inflate it themselves through data binding).
     */
    public void initBaseView() {
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The loading dialog belongs to the host BaseActivity.
     */
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
    }

    /**
     * A page of a navigation graph leaves through its NavController; when nothing is left to pop,
     * or the page has no graph, the host activity is finished.
     */
    public void finishPage() {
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

    public LoginModel getLoginModel() {
        return (LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(),
                "askSpName", "askLoginModel");
    }
}
