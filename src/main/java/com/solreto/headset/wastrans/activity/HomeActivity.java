/*
 * Hosts the headset translation screen. A pager that cannot be swiped shows page 0 for Bluetooth
 * and device-check state, page 1 for the normal (mode 1) translation view and page 2 for the play
 * translation view, with left and right language panels above it. ActionReceiver catches broadcast
 * actions and sendActionMessage turns them into main-looper messages. messageHandler then moves
 * the pager and sets numeric connect states on the Bluetooth fragment. TranslateCallback events go
 * to the normal fragment while MainService.currentMode is 1, and mostly to the play fragment
 * otherwise. Language choices are saved in shared preferences, broadcast, pushed into both
 * translation fragments and shown in the panel labels.
 */
package com.solreto.headset.wastrans.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.adapter.FragmentAdapter;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.version1.ui.MenuActivity;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.activity.fragment.BluetoothConnectFragment;
import com.solreto.headset.wastrans.activity.fragment.NormalTranslateFragment;
import com.solreto.headset.wastrans.activity.fragment.PlayTranslateFragment;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.presenter.imp.HeadsetPresenter;
import com.solreto.headset.weight.IndexViewPager;

import app.device.Logger;
import app.device.PermissionManager;
import app.bluetooth.AudioRouteManager;
import app.bluetooth.BluetoothConnector;
import app.bluetooth.TranslateEventDispatcher;
import callback.TranslateCallback;
import app.headset.device.LanguageNameUtil;
import app.headset.device.TranslateModelManager;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements TranslateCallback {
    /**
     * Log tag used by the audio-focus warnings in requestAudioFocus.
     */
    private String tag5 = HomeActivity.class.getSimpleName();
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_arrow)
    ImageView ivLeftArrow;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.lay_title_trans_from)
    ConstraintLayout layTitleTransFrom;
    @BindView(R.id.lay_title_trans_to)
    ConstraintLayout layTitleTransTo;
    @BindView(R.id.tv_trans_from)
    TextView tvTransFrom;
    @BindView(R.id.tv_trans_to)
    TextView tvTransTo;
    @BindView(R.id.viewpager)
    IndexViewPager viewpager;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.debugsl)
    ScrollView debugsl;
    @BindView(R.id.debug)
    TextView debug;

    private FragmentManager fragmentManager;
    private ActionReceiver actionReceiver;
    private BluetoothConnectFragment bluetoothFragment;
    private PlayTranslateFragment playFragment;
    private NormalTranslateFragment normalFragment;
    private FragmentAdapter fragmentAdapter;
    /**
     * initData fixes the pager order: index 0 is Bluetooth, 1 is normal and 2 is play. The
     * setCurrentItem calls elsewhere rely on these positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 同声翻译，左边的数据
     */
    public TranslateLanModel leftLangModel;
    /**
     * 同声翻译，右边的数据
     */
    public TranslateLanModel rightLangModel;


    /**
     * 是否使用离线翻译
     */
    private boolean useOffline = false;
    /**
     * 当前左侧是否为用户说话
     */
    private boolean isLeftTalk = true;

    /**
     * One main-looper handler serves every forwarded broadcast. Each message must carry its action
     * String in obj, because handleMessage casts obj and switches on it, and a null obj would
     * throw in the switch. Actions with no case are dropped.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String action = (String) msg.obj;
            switch (action) {
                // Most connection cases first return to page 0 and then hand the fragment a state
                // code. The codes are on_open 1, on_connect 2, connecting 3, disconnected 5, IMEI
                // fail 6, IMEI network fail 7, connect fail 8 and IMEI bind fail 9. All of them
                // are skipped while bluetoothFragment is null.
                case "action_bluetooth_on_open":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(1);
                    }
                    break;
                case "action_bluetooth_on_connect":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(2);
                    }
                    break;
                case "action_bluetooth_connecting":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(3);
                    }
                    break;
                // On success the pager is not reset here. refreshConnectionState decides: it moves
                // to page 1 once MainService exists and reports the IMEI checked, and otherwise
                // stays on page 0.
                case "ACTION_BLUETOOTH_CONNECT_SUCCESS":
                    if (bluetoothFragment != null) {
                        bluetoothFragment.setConnectState(4);
                    }
                    refreshConnectionState();
                    break;
                case "ACTION_BLUETOOTH_CONNECT_FAIL":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(8);
                    }
                    break;
                case "action_bluetooth_disconnected":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(5);
                    }
                    break;
                case "action_stop_asr":
                    stopRecognition();
                    break;
                case "ACTION_IMEI_CHECK_FAIL_NETWORK":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(7);
                    }
                    break;
                case "ACTION_IMEI_CHECK_FAIL":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(6);
                    }
                    break;
                case "ACTION_IMEI_CHECK_FAIL_BIND":
                    if (bluetoothFragment != null) {
                        showTranslatePage();
                        bluetoothFragment.setConnectState(9);
                    }
                    break;
                case "action_clear_translate":
                    clearTranslation();
                    break;
                case "action_app_switch_front":
                    resumeAppFront();
                    break;
                // Going to the background hands routing back to the speaker and drops the audio
                // mode to MODE_NORMAL. audioManager is null only if the system service lookup
                // returned nothing.
                case "ACTION_APP_SWITCH_BACKGROUND":
                    pauseAudio();
                    if (audioManager != null) {
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                    }
                    break;
                // The recharge dialog is told whether MainService is in offline mode.
                case "action_need_purchase_use":
                    activityManager.showRechargeDialog(HomeActivity.this, MainService.getInstance().isOfflineMode());
                    break;
                // A later login starts the Bluetooth connection, the same step initViews takes for
                // a user who is already logged in.
                case "action_login_success":
                    updateLoginRequirement();
                    break;
            }
        }
    };
    /**
     * Taken from the application context when the object is built, before onCreate, so it does not
     * depend on this activity's lifecycle.
     */
    private AudioManager audioManager = (AudioManager) AskApplication.getContext().getSystemService(Context.AUDIO_SERVICE);

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    /**
     * Forwards each known action unchanged as a message, so the work runs from the main looper's
     * queue after onReceive returns. An action not in this chain is ignored. Actions here must
     * match both the filter in registerActionReceiver and a case in messageHandler.
     */
    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_bluetooth_on_open".equals(intent.getAction())) {
                sendActionMessage("action_bluetooth_on_open");
            } else if ("action_bluetooth_on_connect".equals(intent.getAction())) {
                sendActionMessage("action_bluetooth_on_connect");
            } else if ("action_bluetooth_connecting".equals(intent.getAction())) {
                sendActionMessage("action_bluetooth_connecting");
            } else if ("ACTION_BLUETOOTH_CONNECT_SUCCESS".equals(intent.getAction())) {
                sendActionMessage("ACTION_BLUETOOTH_CONNECT_SUCCESS");
            } else if ("ACTION_BLUETOOTH_CONNECT_FAIL".equals(intent.getAction())) {
                sendActionMessage("ACTION_BLUETOOTH_CONNECT_FAIL");
            } else if ("action_bluetooth_disconnected".equals(intent.getAction())) {
                sendActionMessage("action_bluetooth_disconnected");
            } else if ("action_stop_asr".equals(intent.getAction())) {
                sendActionMessage("action_stop_asr");
            } else if ("ACTION_IMEI_CHECK_FAIL_NETWORK".equals(intent.getAction())) {
                sendActionMessage("ACTION_IMEI_CHECK_FAIL_NETWORK");
            } else if ("ACTION_IMEI_CHECK_FAIL".equals(intent.getAction())) {
                sendActionMessage("ACTION_IMEI_CHECK_FAIL");
            } else if ("ACTION_IMEI_CHECK_FAIL_BIND".equals(intent.getAction())) {
                sendActionMessage("ACTION_IMEI_CHECK_FAIL_BIND");
            } else if ("action_clear_translate".equals(intent.getAction())) {
                sendActionMessage("action_clear_translate");
            } else if ("action_app_switch_front".equals(intent.getAction())) {
                sendActionMessage("action_app_switch_front");
            } else if ("ACTION_APP_SWITCH_BACKGROUND".equals(intent.getAction())) {
                sendActionMessage("ACTION_APP_SWITCH_BACKGROUND");
            } else if ("action_need_purchase_use".equals(intent.getAction())) {
                sendActionMessage("action_need_purchase_use");
            } else if ("action_login_success".equals(intent.getAction())) {
                sendActionMessage("action_login_success");
            }
        }
    }

    /**
     * Order matters here. Saved languages and the offline flag are read before the argument Bundle
     * is built, so both translation fragments start with them. Both fragments get the same Bundle
     * instance, and later changes reach them through setLeftLang, setRightLang and setUseOffline,
     * not through the arguments.
     */
    @Override
    public void initData() {
        new HeadsetPresenter(this);
        // Mode 1 routes the TranslateCallback events below to the normal fragment.
        MainService.currentMode = 1;

        loadSavedLangModels();

        initOfflineEngine();

        fragmentManager = getSupportFragmentManager();

        normalFragment = new NormalTranslateFragment();
        playFragment = new PlayTranslateFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("leftLangMode", leftLangModel);
        bundle.putSerializable("rightLangMode", rightLangModel);
        bundle.putSerializable("useOffline", useOffline);

        normalFragment.setArguments(bundle);
        playFragment.setArguments(bundle);


        bluetoothFragment = new BluetoothConnectFragment();
        fragments.add(bluetoothFragment);
        fragments.add(normalFragment);
        fragments.add(playFragment);
        fragmentAdapter = new FragmentAdapter(fragmentManager, fragments);
        viewpager.setAdapter(fragmentAdapter);
        // The limit equals the page count, 3, so every fragment stays alive and can take the
        // notify calls while off screen.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Start on the Bluetooth page with the top bar hidden; initViews may then switch to page
        // 1.
        viewpager.setCurrentItem(0);
        topView.setVisibility(View.GONE);
        viewpager.setScanScroll(false);

        registerActionReceiver();

        setupPlaceholder();

        // Registered last. onDestroy removes it, so callbacks arrive only between these two
        // points.
        TranslateEventDispatcher.getInstance().addListener(this);
    }

    /**
     * Its only effect is the call to MainService.getInstance().
     */
    private void startMainService() {
        MainService.getInstance();
    }

    /**
     * Reads the saved offline flag, which is false when never stored. When the flag is set, the
     * default language pair is saved first, and the service is told the flag in both cases.
     * Languages already loaded by loadSavedLangModels are not read again here.
     */
    private void initOfflineEngine() {
        useOffline = SharedPreferencesUtil.getBoolean("askSpName", "sp_use_offline_engine", false);
        if (useOffline) {
            TranslateModelManager.getInstance().saveDefaultLanguagePair();
        }
        TranslateModelManager.getInstance().notifyService(useOffline);
    }

    private void setupPlaceholder() {
    }

    /**
     * The filter lists the same fifteen actions that ActionReceiver tests. On O and newer the
     * receiver is registered with RECEIVER_NOT_EXPORTED; older releases use the two-argument form.
     */
    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter("ACTION_BLUETOOTH_CONNECT_SUCCESS");
        filter.addAction("action_bluetooth_on_open");
        filter.addAction("action_bluetooth_on_connect");
        filter.addAction("action_bluetooth_connecting");
        filter.addAction("ACTION_BLUETOOTH_CONNECT_SUCCESS");
        filter.addAction("ACTION_BLUETOOTH_CONNECT_FAIL");
        filter.addAction("action_bluetooth_disconnected");
        filter.addAction("action_stop_asr");
        filter.addAction("ACTION_IMEI_CHECK_FAIL_NETWORK");
        filter.addAction("ACTION_IMEI_CHECK_FAIL");
        filter.addAction("ACTION_IMEI_CHECK_FAIL_BIND");
        filter.addAction("action_clear_translate");
        filter.addAction("action_app_switch_front");
        filter.addAction("ACTION_APP_SWITCH_BACKGROUND");
        filter.addAction("action_need_purchase_use");
        filter.addAction("action_login_success");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }

    }

    /**
     * Both failure callbacks only close open dialogs; the codes and messages are not shown here.
     */
    @Override
    public void onError2(int code) {
        dismissDialogs();
    }

    @Override
    public void onFail(int WHAT, String message, int resoultCode) {
        dismissDialogs();
    }

    @Override
    public void onSuccess(BaseModel baseModel, int WHAT) {
        super.onSuccess(baseModel, WHAT);

    }

    /**
     * what is always 1 and handleMessage never reads it; the action travels in obj.
     */
    private void sendActionMessage(String action) {
        Message message = messageHandler.obtainMessage();
        message.obj = action;
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    /**
     * Returns the pager to page 0, the Bluetooth page, and hides the top bar. It also closes the
     * play guide dialog and passes true to the normal fragment's network-error flag. The viewpager
     * check covers views that are not yet bound.
     */
    private void showTranslatePage() {
        if (viewpager != null) {
            viewpager.setCurrentItem(0);
            topView.setVisibility(View.GONE);
            pausePlayTranslate();
            setNormalTranslateEnabled(true);
        }
    }

    /**
     * A side whose preference is missing keeps its current model, which is null before anything is
     * saved. Only a side that was loaded gets its label refreshed.
     */
    private void loadSavedLangModels() {
        TranslateLanModel left = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left");
        if (left != null) {
            leftLangModel = left;
            updateLeftLangLabel();
        }
        TranslateLanModel right = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right");
        if (right != null) {
            rightLangModel = right;
            updateRightLangLabel();
        }
    }


    /**
     * Swaps by reading the stored models crosswise: with English stored on the left and French on
     * the right, the left becomes French and the right English. The new pair is pushed to the
     * fragments, written back, broadcast as ACTION_TRANS_CODE_MODIFY with action_switch_lang_model
     * true, and shown in the labels. It works from preferences rather than the fields.
     */
    private synchronized void switchLanguages() {
        rightLangModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left");
        leftLangModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right");
        notifyLeftLangChanged();
        notifyRightLangChanged();
        SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left", leftLangModel);
        SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right", rightLangModel);
        Intent intent = new Intent("ACTION_TRANS_CODE_MODIFY");
        intent.putExtra("action_switch_lang_model", true);
        sendBroadcast(intent);
        updateLeftLangLabel();
        updateRightLangLabel();
    }

    /**
     * Pushes the current left model to both translation fragments; either fragment may be null
     * before initData.
     */
    public void notifyLeftLangChanged() {
        if (normalFragment != null) {
            normalFragment.setLeftLang(leftLangModel);
        }
        if (playFragment != null) playFragment.setLeftLang(leftLangModel);
    }

    public void notifyRightLangChanged() {
        if (normalFragment != null) {
            normalFragment.setRightLang(rightLangModel);
        }
        if (playFragment != null) playFragment.setRightLang(rightLangModel);
    }

    /**
     * Used when the left side is active. Offline paints both panels black, sets background7 text
     * and a thin arrow on the left, and sets the offline logo. Online sets the same logo and gives
     * the right panel the white background.
     */
    private void updateRightPanelStyle() {
        if (useOffline) {
            ivRight.setImageResource(R.mipmap.offline_logo);
            layTitleTransTo.setBackground(getResources().getDrawable(R.drawable.selector_bg_black_radius2));
            layTitleTransFrom.setBackground(getResources().getDrawable(R.drawable.selector_bg_black_radius2));
            tvTransFrom.setTextColor(getResources().getColor(R.color.background7));
            ivLeftArrow.setImageResource(R.mipmap.thin_arrows_white);
        } else {
            ivRight.setImageResource(R.mipmap.offline_logo);
            layTitleTransTo.setBackground(getResources().getDrawable(R.drawable.selector_bg_white_radius2));
        }
    }

    /**
     * Counterpart used when the right side is active: offline paints both panels black, and online
     * restores the white left panel.
     */
    private void updateLeftPanelStyle() {
        if (useOffline) {
            layTitleTransFrom.setBackground(getResources().getDrawable(R.drawable.selector_bg_black_radius2));
            layTitleTransTo.setBackground(getResources().getDrawable(R.drawable.selector_bg_black_radius2));
        } else {
            layTitleTransFrom.setBackground(getResources().getDrawable(R.drawable.selector_bg_white_radius2));
        }
    }

    /**
     * Maps adapter state to fragment codes: a disabled or absent adapter gives 1 and an enabled
     * one gives 2. bluetoothFragment must already exist, so this can run only after initData.
     */
    private void updateBluetoothStatus() {
        if (!isBluetoothEnabled()) bluetoothFragment.setConnectState(1);
        else bluetoothFragment.setConnectState(2);
    }

    /**
     * Returns false both when the device has no adapter and when Bluetooth is off.
     */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Picks the start page. A logged-in user then starts the Bluetooth connection; otherwise the
     * login dialog is shown, and dismissing it while still logged out finishes the activity.
     */
    @Override
    public void initViews() {
        refreshConnectionState();
        if (getLoginModel() != null) {
            updateLoginRequirement();
        } else {
            activityManager.showLoginDialog(this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getLoginModel() == null)
                        finish();
                }
            });
        }
    }

    /**
     * Request codes tie each launch to onActivityResult: the online pickers use 1 for left and 2
     * for right, the offline pickers 3 and 4, and only left launches carry isLeft true. The view
     * with the numeric id swaps the two languages and iv_iat closes the screen. The menu opens
     * MenuActivity with go_menu_type 6 under code 123.
     */
    @OnClick({R.id.iv_menu, R.id.iv_iat, R.id.lay_title_trans_from, R.id.lay_title_trans_to, 2131296829})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_iat:
                finish();
                break;
            case R.id.iv_menu:
                Intent intent = new Intent(this, MenuActivity.class);
                startActivityForResult(intent.putExtra("go_menu_type", 6), 123);
                break;
            case 2131296829:
                switchLanguages();
                break;
            case R.id.lay_title_trans_from:
                if (useOffline) {
                    startActivityForResult(new Intent(HomeActivity.this, SelectOfflineLangActivity.class).putExtra("isLeft", true), 3);
                } else {
                    startActivityForResult(new Intent(HomeActivity.this, SelectLangActivity.class).putExtra("isLeft", true), 1);
                }
                break;
            case R.id.lay_title_trans_to:
                if (useOffline) {
                    startActivityForResult(new Intent(HomeActivity.this, SelectOfflineLangActivity.class), 4);
                } else {
                    startActivityForResult(new Intent(HomeActivity.this, SelectLangActivity.class), 2);
                }
                break;
        }
    }

    /**
     * Results apply only on RESULT_OK, with selectedLang read as a TranslateLanModel: codes 1 and
     * 3 set the left side, 2 and 4 the right. Code 192 is handled whatever the result. It
     * refreshes font size in both fragments and calls checkWhirUpChange on the play fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    saveLangSelection(true, (TranslateLanModel) data.getSerializableExtra("selectedLang"));
                    break;
                case 2:
                    saveLangSelection(false, (TranslateLanModel) data.getSerializableExtra("selectedLang"));
                    break;
                case 3:
                    saveLangFromResult(true, (TranslateLanModel) data.getSerializableExtra("selectedLang"));
                    break;
                case 4:
                    saveLangFromResult(false, (TranslateLanModel) data.getSerializableExtra("selectedLang"));
                    break;
            }
        }
        if (requestCode == 192) {
            if (playFragment != null) {
                playFragment.checkWhirUpChange();
                playFragment.applyFontSize();
            }
            if (normalFragment != null) normalFragment.applyFontSize();
        }
    }

    /**
     * Offline picker results take the same path as online ones.
     */
    private void saveLangFromResult(boolean isLeft, TranslateLanModel model) {
        saveLangSelection(isLeft, model);
    }

    /**
     * Highlights the active side. The chosen panel gets the white rounded background and
     * color_2B54D0 text, while updateRightPanelStyle or updateLeftPanelStyle restyles the other.
     * isLeftTalk remembers the side for onPlaying. With isInit false, the left branch runs the
     * normal fragment's offline tip and the right branch the play fragment's guide dialog; both
     * calls assume the fragment exists.
     */
    private void updateLayoutForSide(boolean sideLeft, boolean isInit) {
        isLeftTalk = sideLeft;
        if (sideLeft) {
            ivLeft.setImageResource(R.mipmap.arrows_right_white);
            layTitleTransFrom.setBackground(getResources().getDrawable(R.drawable.selector_bg_white_radius));
            tvTransFrom.setTextColor(getResources().getColor(R.color.color_2B54D0));
            tvTransTo.setTextColor(getResources().getColor(R.color.background7));

            ivLeftArrow.setImageResource(R.mipmap.arrows_right_white2);
            ivRightArrow.setImageResource(R.mipmap.thin_arrows_white);

            updateRightPanelStyle();

            if (!isInit) normalFragment.checkOfflineTip();
        } else {
            ivRight.setImageResource(R.mipmap.arrows_left_blue);
            layTitleTransTo.setBackground(getResources().getDrawable(R.drawable.selector_bg_white_radius));

            updateLeftPanelStyle();

            tvTransFrom.setTextColor(getResources().getColor(R.color.background7));
            tvTransTo.setTextColor(getResources().getColor(R.color.color_2B54D0));

            ivLeftArrow.setImageResource(R.mipmap.thin_arrows_white);
            ivRightArrow.setImageResource(R.mipmap.arrows_right_white2);

            if (!isInit) playFragment.showGuideDialog();
        }
    }

    /**
     * 停止识别
     */
    private void stopRecognition() {
        // Refreshes the normal fragment's language icons and resets the play fragment's talk
        // state.
        if (normalFragment != null) {
            normalFragment.refreshLanguageIconsIfAdded();
        }
        if (playFragment != null) {
            playFragment.resetTalkState();
        }
    }

    /**
     * Clears the translation lists in both fragments.
     */
    private void clearTranslation() {
        if (normalFragment != null) {
            normalFragment.resetModelList();
        }
        if (playFragment != null) {
            playFragment.resetTranslateLists();
        }
    }

    /**
     * Requires a non-null leftLangModel. The label is the locale display name of its flag code. It
     * is replaced by getLanguageLabel when the model is named 中文 but its flag code is anything
     * other than exactly zh.
     */
    private void updateLeftLangLabel() {
        String nameresult = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), leftLangModel.getFlagCode());
        tvTransFrom.setText(nameresult);
        if (TextUtils.equals(leftLangModel.getName(), "中文") && !TextUtils.equals(leftLangModel.getFlagCode(), "zh")) {
            nameresult = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), leftLangModel.getFlagCode());
            tvTransFrom.setText(nameresult);
        }
    }

    /**
     * Same rule for the right side; rightLangModel must be non-null.
     */
    private void updateRightLangLabel() {
        String nameresult = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), rightLangModel.getFlagCode());
        tvTransTo.setText(nameresult);
        if (TextUtils.equals(rightLangModel.getName(), "中文") && !TextUtils.equals(rightLangModel.getFlagCode(), "zh")) {
            nameresult = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), rightLangModel.getFlagCode());
            tvTransTo.setText(nameresult);
        }
    }

    /**
     * For either side, the model is broadcast as ACTION_TRANS_CODE_MODIFY under
     * action_left_lang_model or action_right_lang_model. It is saved under the matching preference
     * key, stored in the field, pushed to both fragments, and the label is refreshed. The field
     * must be set before the notify and label calls, which read it.
     */
    private void saveLangSelection(boolean isLeft, TranslateLanModel model) {
        if (isLeft) {
            Intent intent = new Intent("ACTION_TRANS_CODE_MODIFY");
            intent.putExtra("action_left_lang_model", model);
            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left", model);
            sendBroadcast(intent);
            leftLangModel = model;
            notifyLeftLangChanged();
            updateLeftLangLabel();
        } else {
            Intent intent = new Intent("ACTION_TRANS_CODE_MODIFY");
            intent.putExtra("action_right_lang_model", model);
            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right", model);
            sendBroadcast(intent);
            rightLangModel = model;
            notifyRightLangChanged();
            updateRightLangLabel();
        }
    }

    /**
     * 刷新连接状态
     */
    private void refreshConnectionState() {
        // Without a MainService instance or a passed IMEI check, the Bluetooth page stays and
        // shows adapter state. Otherwise page 1 is shown with the left side active, which also
        // runs the normal fragment's offline tip. In that branch false goes to the network-error
        // flag.
        if (MainService.getInstance() == null || !MainService.isImeiChecked()) {
            viewpager.setCurrentItem(0);
            topView.setVisibility(View.GONE);
            updateBluetoothStatus();
        } else {
            viewpager.setCurrentItem(1);
            topView.setVisibility(View.VISIBLE);
            updateLayoutForSide(true, false);
            setNormalTranslateEnabled(false);
        }

    }


    /**
     * Runs BluetoothConnector.connect(false). It is called for a user already logged in and on
     * action_login_success.
     */
    private void updateLoginRequirement() {
        BluetoothConnector.getInstance().connect(false);
    }

    /**
     * A close request leads to the audio permission request.
     */
    @Override
    public void onCloseRequest() {
        initData2();
    }

    /**
     * 请求录音权限
     */
    public void initData2() {
        //获取录音权限
        PermissionManager.getInstance().requestAudioPermission(this);
    }

    /**
     * In mode 1 the normal fragment gets the from-panel label text when isClear is true and the
     * to-panel text otherwise. In any other mode the play fragment clears on its UI thread.
     */
    @Override
    public void onStateChanged(final boolean isClear, final boolean mute) {

        if (MainService.currentMode == 1) {
            if (normalFragment != null) {
                String translateTO = tvTransFrom.getText().toString();
                if (!isClear) {
                    translateTO = tvTransTo.getText().toString();
                }
                normalFragment.onTranslateResult(isClear, translateTO);

            }

        } else {
            if (playFragment != null) playFragment.clearTranslationOnUiThread(isClear);
        }

    }


    /**
     * State 0 returns to the Bluetooth page and state 1 shows page 1 with the top bar; other
     * values change nothing.
     */
    public void onBluetoothStateChanged(int state) {
        if (state == 0) {
            showTranslatePage();
        } else if (state == 1) {
            viewpager.setCurrentItem(1);
            topView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 翻译结果
     */
    @Override
    public void onTranslateResult(TranslateLanModel modelTag, String text, boolean isClear, int type) {
        // Posted to the UI thread because the fragments touch views. Mode 1 resets the normal
        // fragment's content; other modes update the play fragment's last entry.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainService.currentMode == 1) {
                    if (normalFragment != null) {
                        normalFragment.resetContentIfAdded();
                    }
                } else {
                    if (playFragment != null) playFragment.updateLastContent();
                }
            }
        });

    }

    @Override
    public void onTranslateSegment(TranslateLanModel modelTag, String text, String translatedText, boolean isTranscription, int type, boolean callBackIndex) {

        // Partial results only trigger a refresh of the active mode's fragment; the texts and
        // flags are not passed on here.
        if (MainService.currentMode == 1) {
            if (normalFragment != null) normalFragment.refreshTranslationIfAdded();
        } else {
            if (playFragment != null) playFragment.refreshLastTranslation();
        }
    }

    /**
     * Takes the engine's offline flag. When offline, saved languages are reloaded and pushed to
     * both fragments. The active side is redrawn with isInit true, so neither the offline tip nor
     * the guide dialog is shown again.
     */
    @Override
    public void onPlaying(boolean isOffline) {
        this.useOffline = isOffline;
        if (isOffline) {
            loadSavedLangModels();
            notifyLeftLangChanged();
            notifyRightLangChanged();
        }
        updateLayoutForSide(isLeftTalk, true);
        if (normalFragment != null)
            normalFragment.setUseOffline(isOffline);
    }

    /**
     * Only mode 1 reacts to completion.
     */
    @Override
    public void onTranslateComplete() {
        if (MainService.currentMode == 1) {
            if (normalFragment != null) normalFragment.refreshCurrentTranslation();
        }
    }

    /**
     * Mode 1 maps loading state to the normal fragment's play state, and other modes map it to the
     * play fragment's visibility.
     */
    @Override
    public void onLoading(boolean state) {
        if (MainService.currentMode == 1) {
            if (normalFragment != null) normalFragment.onPlayStateChanged(state);
        } else {
            if (playFragment != null) playFragment.onVisibleChanged(state);
        }
    }

    /**
     * 是否播放
     */
    @Override
    public void onListening(boolean state) {

        // Unlike the other callbacks, playCurrentTts reaches the normal fragment whatever the
        // mode, and nothing is sent to the play fragment.
        if (normalFragment != null) {
            normalFragment.playCurrentTts(state);
            // the turn is over: mode 1 stores it, as the version1 modes store theirs
            if (MainService.currentMode == 1) normalFragment.saveCurrentModel();
        }
    }

    /**
     * Only closes the play fragment's guide dialog.
     */
    private void pausePlayTranslate() {

        if (playFragment != null) playFragment.dismissGuideDialog();
    }

    /**
     * Acts only when the visible page is not the Bluetooth page and the app reports itself in the
     * foreground. A null primary item, before the pager has set one, also skips the call.
     */
    private void resumeAppFront() {
        if (fragmentAdapter != null) {
            Object primaryItem = fragmentAdapter.getPrimaryItem();
            if (primaryItem != null && !(primaryItem instanceof BluetoothConnectFragment)
                    && AskApplication.getInstance().isAppInForeground()) {
                startMainService();
            }
        }
    }

    /**
     * Hands the audio route back to the speaker through AudioRouteManager.
     */
    private void pauseAudio() {
        AudioRouteManager.getInstance().restoreSpeaker();
    }

    /**
     * The flag is forwarded as the normal fragment's network-error visibility: showTranslatePage
     * passes true, and refreshConnectionState passes false once page 1 is shown.
     */
    public void setNormalTranslateEnabled(boolean enabled) {
        if (normalFragment != null) {
            normalFragment.setNetworkErrorVisible(enabled);
        }
    }


    // [扩展]:  前台返回
    @Override
    public void onResume() {
        // Focus is requested again on every return to the foreground.
        super.onResume();
        requestAudioFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Each call builds a fresh listener, which only logs changes. Below API 26 the legacy call
     * requests full focus for the music stream. From 26 it uses an AudioFocusRequest with game
     * usage, delayed gain allowed and callbacks delivered on messageHandler.
     */
    private void requestAudioFocus() {
        AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Logger.warn(tag5, "onAudioFocusChange:" + focusChange);
            }
        };


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.warn(tag5, "系统低于8.0获取音频焦点");
            //如果系统低于8.0获取音频焦点
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            Logger.warn(tag5, "系统大于等于8.0获取音频焦点");
            //如果系统大于等于8.0获取音频焦点
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(); //构建

            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener, messageHandler)
                    .build();

            audioManager.requestAudioFocus(audioFocusRequest);
        }
    }


    /**
     * Removing the listener and receiver pairs with initData. Setting currentMode to 3 means it no
     * longer reads 1 once this screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TranslateEventDispatcher.getInstance().removeListener(this);
        if (actionReceiver != null)
            unregisterReceiver(actionReceiver);
        if (activityManager != null) {
            activityManager.dismissAll();
        }
        MainService.currentMode = 3;
    }
}
