/*
 * Shows a two-sided spoken translation conversation as a list of TransLateModel entries, and lets
 * either side type text instead of speaking. A recognition result arrives through
 * onTranslateResult, which on the UI thread clears the shared token fields, prunes empty entries,
 * animates the speaking side's icon and appends a new currentModel to the adapter. Later calls
 * such as resetCurrentContent and refreshCurrentTranslation copy the shared token and sessionToken
 * into that entry, and playback and saving also act on it. An offline switch persists its state
 * and notifies the model manager. Pull-to-refresh prepends older entries from TransDao, and a
 * broadcast receiver restores the idle icons on Bluetooth disconnect.
 */
package com.solreto.headset.wastrans.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.common.WrapContentLinearLayoutManager;
import com.solreto.headset.core.BaseFragmentList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.utils.ToastUtil;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.activity.HomeActivity;
import com.solreto.headset.wastrans.activity.OfflinePurchaseDownloadActivity;
import com.solreto.headset.wastrans.adapter.TranslateHelperAdapter;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.weight.OnOfflineSwitchView;

import app.config.WeChatConfig;
import app.database.TransDao;
import app.dialog.OfflineTipDialog;
import app.headset.device.TranslateModelManager;
import app.bluetooth.SensitiveWordFilter;
import app.ui.listener.OnPositionClickListener;
import app.device.Logger;
import app.device.RefreshController;
import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * 正常翻译对话
 */
public class NormalTranslateFragment extends BaseFragmentList implements SwipeRefreshLayout.OnRefreshListener {
    public String TAG = NormalTranslateFragment.class.getSimpleName();

    /**
     * Status text beside the recognition GIF; loadLanguageIcon fills it, and refreshLanguageIcons
     * hides the whole mainGifView group.
     */
    @BindView(2131297888)
    public TextView tvMain;
    @BindView(2131296926)
    public ImageView ivMainGif;
    @BindView(2131297224)
    public View mainGifView;

    /**
     * Created in initView, and again on demand in saveCurrentModel if still null; onRefresh reads
     * older pages from it.
     */
    public TransDao tranStore;

    //键盘输入
    @BindView(R.id.edit_text_trans)
    public EditText etTrans;
    @BindView(R.id.button_trans)
    public Button btTrans;
    @BindView(R.id.button_cancel)
    public Button btCancel;
    @BindView(R.id.layout_bottom)
    public View layBottom;
    @BindView(R.id.layout_input)
    public RelativeLayout layInput;


    @BindView(R.id.layoutNeterror)
    public View layoutNeterror;

    @BindView(R.id.cl_offline_switch)
    public OnOfflineSwitchView onOfflineSwitchView;


    //左右语言图标
    @BindView(R.id.iv_tran_from)
    public ImageView layTranFrom;
    @BindView(R.id.iv_tran_to)
    public ImageView layTranTo;

    /**
     * Set by the speaker buttons and by startTranslate; createNewModel uses it to pick the
     * translation direction, and showSpeakingState uses it to pick which icon animates.
     */
    public boolean isLeft;//当前是否左侧说话

    //当前语言
    public TranslateLanModel leftLang;
    public TranslateLanModel rightLang;

    /**
     * Starts from the useOffline argument, is flipped by toggleOfflineMode or setUseOffline, and
     * is copied into each new entry.
     */
    public boolean useOffline;

    /**
     * Refreshed from the shared ratio every 50 ms by scrollToBottomTask.
     */
    public float animProgress;
    public ConfirmDialog confirmDialog;

    /**
     * Toggle for the speaker buttons: while false, a tap shows the bottom bar and sets it true;
     * while true, the next tap opens the text input panel and clears it. Cancel sets it back to
     * true.
     */
    public boolean inputVisible = false;


    //左右双向翻译活动
    public ArrayList<TransLateModel> translateModels = new ArrayList<>();
    /**
     * Built in initListener over translateModels; resetModelList later hands it a fresh list.
     */
    public TranslateHelperAdapter adapter;
    /**
     * Newest entry: content and translation updates, TTS playback and saving all act on it, and
     * createNewModel replaces it.
     */
    public TransLateModel currentModel;

    /**
     * Offset for the next history query in onRefresh; after each page is prepended it is reset to
     * the list size.
     */
    public int pageOffset = 0;

    //刷新辅助类
    public RefreshController refreshHelper;

    /**
     * Registered on the host activity in initView and unregistered in onDestroy.
     */
    public BluetoothDisconnectReceiver disconnectReceiver;

    /**
     * Restores the idle language icons when the action_bluetooth_disconnected broadcast arrives;
     * any other action is ignored.
     */
    public class BluetoothDisconnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_bluetooth_disconnected".equals(intent.getAction())) {
                    refreshLanguageIcons();
            }
        }
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return 2131493145;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    /**
     * Speaker buttons first run redirectIfEngineMissing and stop if it reports the engine missing,
     * so the side and panel state stay unchanged.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.button_cancel, R.id.button_trans, R.id.iv_tran_from, R.id.iv_tran_to, R.id.layoutNeterror, R.id.cl_offline_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if(redirectIfEngineMissing())
                    return ;
                // Records which side will type, so sendInputText and createNewModel use the
                // matching language direction.
                isLeft = true;
                if (!inputVisible) {
                    inputVisible = true;
                    layBottom.setVisibility(View.VISIBLE);
                    layInput.setVisibility(View.GONE);
                } else {
                    showInputPanel();
                    inputVisible = false;
                }
                break;
            case R.id.iv_right:
                if(redirectIfEngineMissing())
                    return ;
                isLeft = false;
                if (!inputVisible) {
                    inputVisible = true;
                    layBottom.setVisibility(View.VISIBLE);
                    layInput.setVisibility(View.GONE);
                } else {
                    showInputPanel();
                    inputVisible = false;
                }
                break;
            case R.id.button_cancel:
                // The input row and keyboard are hidden at once, and the bottom bar returns 100 ms
                // later; setting inputVisible true means the next speaker tap reopens the input
                // panel.
                layInput.setVisibility(View.GONE);
                hideKeyboard();
                layBottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layBottom.setVisibility(View.VISIBLE);
                    }
                }, 100);
                inputVisible = true;
                break;
            case R.id.button_trans:
                sendInputText();
                break;
            case R.id.layoutNeterror:
                // Tapping the error banner re-runs the engine check, which notifies a HomeActivity
                // host if the check still fails.
                redirectIfEngineMissing();
                break;
            case R.id.cl_offline_switch:
                //开关切换
                if (System.currentTimeMillis() - lastSwitchClickTime < 500) {
                    return;
                }
                toggleOfflineMode();
                lastSwitchClickTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

    }

    //最近一次变化时间
    public volatile long lastSwitchClickTime = 0;

    //开关离线状态
    public final synchronized void toggleOfflineMode() {
        // Turning offline on needs both offline models; without them the purchase dialog opens and
        // the mode, switch and stored flag stay unchanged. Turning off has no such check.
        if(!useOffline){
            //尝试打开离线模式，离线模型不可用时提示购买下载
            if(!TranslateModelManager.getInstance().hasTwoOfflineModels()){
                showOfflinePurchaseDialog();
                return;
            }
        }
        // After the flip, the switch is redrawn, the flag is stored under sp_use_offline_engine, a
        // toast reports the new mode and the service is told.
        useOffline = !useOffline;
        onOfflineSwitchView.setCurrentMode(useOffline);
        //本地存储开关状态
        SharedPreferencesUtil.putBoolean("askSpName", "sp_use_offline_engine", useOffline);

        ToastUtil.getInstance().show(getActivity(), getString(useOffline ? 2131887655 : 2131887656));

        if(useOffline){
            // The default language pair is saved only when entering offline mode, and before the
            // service is notified.
            TranslateModelManager.getInstance().saveDefaultLanguagePair();
        }

        TranslateModelManager.getInstance().notifyService(useOffline);
    }

    public final void sendInputText() {
        // Does nothing without a running MainService. The filtered text is shown at once as a new
        // entry with an empty translation, then handed to the service on a new thread while the
        // field is cleared.
        if (MainService.getInstance() == null) {
            return;
        }
        // The active side is set on the service before the text is handed over.
        MainService.getInstance().setLeftActive(isLeft);
        String string = etTrans.getText().toString();
        final String filter = SensitiveWordFilter.getInstance().filter(string);

        startNewTranslation(filter);

        new Thread(new Runnable() {
            @Override
            public void run() {
                MainService.getInstance().handleRecognizedText(filter);
            }
        }).start();
        etTrans.setText("");
    }

    //开始创建新的翻译信息条目
    public final void startNewTranslation(String content) {
        // The entry is created and queued for the adapter first, then filled; both setters act on
        // the same object the adapter holds.
        createNewModel(isLeft);
        currentModel.setTransContent("");
        currentModel.setContent(content);
    }

    public void setLeftLang(TranslateLanModel leftLang) {
        // The language is kept even before the fragment is added; the icon update runs only while
        // it is added.
        this.leftLang = leftLang;
        if(!isAdded())
            return;
        updateLeftLanguage();
    }

    //用最新识别内容刷新当前条目
    public final void resetCurrentContent() {
        // Content comes from the shared token field, which startTranslate clears at the start of
        // each turn. Unlike refreshCurrentTranslation, this notifies the adapter directly, so
        // callers are expected to be on the UI thread.
        if(currentModel!=null) {
            currentModel.setContent(WeChatConfig.token);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    //刷新当前条目的翻译内容
    public final void refreshCurrentTranslation(){
        // Translation text comes from the shared sessionToken. The model field is set on the
        // calling thread, the redraw is posted to the UI thread, and the scroll follows 500 ms
        // after it.
        if(currentModel!=null){
            String message = "刷新对话翻译内容..."+WeChatConfig.sessionToken;

            //刷新翻译内容
            currentModel.setTransContent(WeChatConfig.sessionToken);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    //滑动到底部
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    }, 500);
                }
            });
        }
    }

    public void setRightLang(TranslateLanModel rightLang) {
        // Same pattern as setLeftLang: the value is always stored, and the view is updated only
        // while added.
        this.rightLang = rightLang;
        if(!isAdded())
            return;
        updateRightLanguage();
    }


    /**
     * 播放当前翻译结果的TTS
     * @param isOnlinePlay 是否在线合成播放
     */
    public void playCurrentTts(boolean isOnlinePlay){
        // Nothing plays without a current entry or a running service. An empty translation falls
        // back to the shared sessionToken; if that is empty too, nothing plays. Online mode
        // re-translates then plays, offline plays the stored text, and the entry is marked playing
        // in both cases.
        if(currentModel == null){
            String message = "onPlayTts isOnlinePlay"+isOnlinePlay+" currentTransLateModel:"+currentModel;
            return;
        }
        String message = "onPlayTts isOnlinePlay"+isOnlinePlay+" currentTransLateModel:"+currentModel+" getTransContent:"+currentModel.getTransContent();

        if(MainService.getInstance()!=null){
            //如果没有翻译结果就使用缓存的翻译结果
            if(TextUtils.isEmpty(currentModel.getTransContent()) && !TextUtils.isEmpty(WeChatConfig.sessionToken))
                currentModel.setTransContent(WeChatConfig.sessionToken);
            if(currentModel!=null && !TextUtils.isEmpty(currentModel.getTransContent())) {
                if (isOnlinePlay){
                    MainService.getInstance().translateAndPlay(currentModel, true);
                } else {
                    //播放不走翻译步骤
                    MainService.getInstance().playTtsSafe(this.currentModel, true);
                }
                currentModel.setPlaying(true);
            }
        }
    }

    public final synchronized void addTranslateModel() {
        Logger.verbose(TAG, "addTranslateMode " + currentModel);
        // Skipped with no entry or no host activity. The posted runnable reads the currentModel
        // field when it runs, not when it was posted.
        if(currentModel==null || getActivity()==null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.addData(currentModel);
                adapter.notifyDataSetChanged();
                scrollToBottom();
                Logger.verbose(TAG, "开始创建聊天对话框");
            }
        });
    }

    //设置字体放大
    public void applyFontSize() {
        // Reads sp_font_size, defaulting to 16, and applies it to the adapter; skipped when not
        // added or before initListener has built the adapter.
        if(!isAdded())
            return;
        if (adapter != null) {
            int size = com.hyphenate.easeui.utils.SharedPreferencesUtil.getInt("askSpName", "sp_font_size", 16);
            adapter.setTextSize(size);
        }
    }

    //清空模型
    public void resetModelList() {
        if(!isAdded() || adapter==null)
            return;
        // A new list replaces the backing list rather than clearing it, so translateModels and the
        // adapter's data both refer to the new list; item clicks index into this field.
        translateModels = new ArrayList<>();
        adapter.setNewData(translateModels);
    }

    //显示断网视图
    public void setNetworkErrorVisible(boolean visible){
        if(!isAdded())
            return;
        layoutNeterror.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    //创建一个消息
    public final void createNewModel(final boolean isLeft) {
        // Mode is set twice and ends at 1. The id is 32 hex characters: a random UUID with its
        // four dashes removed.
        currentModel = new TransLateModel();
        currentModel.setLeft(isLeft);
        currentModel.setContent("");
        currentModel.setTransContent("");
        currentModel.setMode(0);
        currentModel.setReverse(false);
        currentModel.setMode(1);
        currentModel.setUuid(UUID.randomUUID().toString().replace("-", ""));
        //翻译模型
        TranslateLanModel fromLanModel = leftLang;
        TranslateLanModel toLanModel = rightLang;
        //右侧说话时交换源语言和目标语言
        if (!isLeft) {
            fromLanModel = rightLang;
            toLanModel = leftLang;
        }

        currentModel.setCreateTime(System.currentTimeMillis());
        currentModel.setFromLang(fromLanModel);
        currentModel.setToLang(toLanModel);
        currentModel.setHeadset(true);

        currentModel.setOffline(useOffline);//是否离线

        // Appending comes last, so the entry is fully set up before the UI-thread post reads it.
        addTranslateModel();
    }


    //移除内容为空的条目
    public final synchronized void removeEmptyModels() {
        // Removes null or empty-content entries, stepping i back after each removal so the shifted
        // next item is checked; e.g. [A, "", B, ""] ends as [A, B]. If recognition is running and
        // the empty item is currentModel, the pass stops there: later items stay, and the final
        // notify is skipped.
        if(adapter==null)
            return;
        List<TransLateModel> list = adapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || TextUtils.isEmpty(list.get(i).getContent())) {
                    if(MainService.asrRunning && list.get(i)==currentModel){
                        //如果当前的识别是讲话，则不能删除
                        return;
                    }
                    adapter.remove(i);
                    i--;
                    Logger.verbose(TAG, "removeEmptyMode");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    //跳转到底部,滚动到最低部
    public final void scrollToBottom() {
        // Locks on the recycler view, so scroll requests from several threads run one at a time;
        // it scrolls to the last index only when the adapter has an item.
        synchronized (recyclerView) {
            if (adapter != null && adapter.getItemCount() > 0) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }

        }
    }

    //显示识别中的动画和文字
    public final void loadLanguageIcon(final String tranContent) {
        // Both sides build the same label: a fixed resource prefix, a space, then the given text.
        // Needs an attached activity for resources and Glide.
        String text = getResources().getString(2131887582);
        String string;
        //左侧说话
        if (isLeft) {
            //识别 你要翻译的内容
            string = text + " " + tranContent;
        } else {
            string = text + " " + tranContent;
        }
        // When the saved default language starts with zh, all spaces are removed, e.g. "ab cd"
        // becomes "abcd".
        String defaultLang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        if(!TextUtils.isEmpty(defaultLang)&& defaultLang.startsWith("zh")){
            string = string.replaceAll(" ", "");
        }
        //识别中
        final String text2 = string;
        // Made visible here and hidden again by refreshLanguageIcons.
        mainGifView.setVisibility(View.VISIBLE);
        RequestBuilder<GifDrawable> gifRequestBuilder = Glide.with(getActivity()).asGif();
        gifRequestBuilder.load(2131231084);
        gifRequestBuilder.into(ivMainGif);
        tvMain.setText(text2);
    }

    @Override
    public void initListener() {
        //读取Arguments
        readArguments();
        // Arguments are read first, so useOffline is known when the switch is set below. Tapping
        // an item re-translates and plays that entry when the service exists.
        adapter = new TranslateHelperAdapter(translateModels, new OnPositionClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(MainService.getInstance()!=null)
                    MainService.getInstance().translateAndPlay(translateModels.get(position), true);
            }
        });
        setupRecycler(adapter);

        recyclerView.scrollToPosition(adapter.getItemCount() - 1);


        //设置空视图
        adapter.setEmptyView(2131493143);
        //离线切换开关状态
        onOfflineSwitchView.setCurrentMode(useOffline);
    }


    /**
     * 检查离线提示
     */

    public void checkOfflineTip(){
            // Only delegates; the show-once rules are in showOfflineDialog.
            showOfflineDialog();
    }

    public OfflineTipDialog offlineDialog;
    //显示离线提示
    public void showOfflineDialog(){
        if(!isAdded())
            return;
        //显示离线提示
        boolean bShowed = SharedPreferencesUtil.getBoolean("askSpName", "sp_i_know_offline", false);
        // Shown at most once per process via AskApplication.offlineTipShown, and never once
        // sp_i_know_offline is stored true; this method does not write that flag.
        if (!AskApplication.offlineTipShown && !bShowed) {
            offlineDialog = new OfflineTipDialog(getActivity());
            offlineDialog.show();
            AskApplication.offlineTipShown = true;
        }
    }

    //点击键盘，跳转到键盘的操作上
    public final void showInputPanel() {
        // Swaps the bottom bar for the input row, focuses the field and opens the keyboard, then
        // jumps to the last entry.
        layBottom.setVisibility(View.GONE);
        layInput.setVisibility(View.VISIBLE);
        etTrans.setFocusable(true);
        etTrans.requestFocus();
        UIUtil.showKeyboard(getActivity(), etTrans);
        //滑动到底部
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it schedules
     * scrollToBottomTask.
     */
    public Handler mainHandler = new Handler();

    //每50ms读取一次当前数值
    public Runnable scrollToBottomTask = new Runnable() {
        // Copies the shared ratio into animProgress and reposts itself every 50 ms. startTranslate
        // runs it directly, and each such call starts another chain; removeCallbacks in
        // refreshOnModeChange or onDestroy drops every pending post of it.
        @Override
        public void run() {
            animProgress = WeChatConfig.ratio;
            mainHandler.postDelayed(scrollToBottomTask, 50);
        }
    };

    public final void updateLeftLanguage() {

    }

    public final void updateRightLanguage() {

    }


    public final void clearSpeakingState() {

    }

    //停止数值刷新并恢复语言图标
    public final void refreshOnModeChange(boolean isRunningMode) {
        // Stops the 50 ms sampling loop and restores the idle icons.
        clearSpeakingState();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(scrollToBottomTask);
        }
        refreshLanguageIcons();
    }

    //识别到了文本结果
    public void onTranslateResult(final boolean isLeft, final String tranContent){
        // Dropped when there is no host activity; otherwise the turn starts on the UI thread,
        // since startTranslate touches views and Glide.
        if(getActivity()==null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startTranslate(isLeft, tranContent);
            }
        });
    }

    //播放状态改变
    public void onPlayStateChanged(boolean status){
        // Posts the mode refresh to the UI thread; dropped without a host activity.
        if(getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshOnModeChange(status);
                }
            });
        }
    }

    public final void startTranslate(boolean isLeft, String tranContent) {
        // Shared tokens are cleared before the new entry exists, so later content and translation
        // refreshes never copy the previous turn's text. Empty entries are pruned before the new
        // empty entry is added, so that entry survives the pruning.
        this.isLeft = isLeft;
        WeChatConfig.token = "";
        WeChatConfig.sessionToken = "";
        scrollToBottomTask.run();
        removeEmptyModels();
        showSpeakingState(tranContent);
        startNewModel(isLeft);
    }

    //新建一个对话框
    public void startNewModel(boolean isLeft) {
        createNewModel(isLeft);
    }

    //设置是否使用离线翻译
    public void setUseOffline(boolean useOffline) {
        // Unlike toggleOfflineMode, this neither persists the flag nor notifies the service; the
        // switch redraws only while added.
        this.useOffline = useOffline;
        if (isAdded()) {
            onOfflineSwitchView.setCurrentMode(this.useOffline);
        }
    }

    //刷新语言图标
    public synchronized void refreshLanguageIconsIfAdded() {
        if(!isAdded())
            return;
        refreshLanguageIcons();
    }

    //刷新翻译内容
    public void refreshTranslationIfAdded(){
        if(isAdded()){
            refreshCurrentTranslation();
        }
    }

    public final boolean redirectIfEngineMissing() {
        // True when MainService reports the IMEI check has not passed; a HomeActivity host then
        // gets onBluetoothStateChanged(0). Callers stop their action on true.
        boolean engineMissing = !MainService.isImeiChecked();
        if (engineMissing) {
            FragmentActivity activity = getActivity();
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).onBluetoothStateChanged(0);
            }
        }
        return engineMissing;
    }

    public void resetContentIfAdded() {
        if (isAdded()) {
            resetCurrentContent();
        }
    }

    public void saveCurrentModel() {
        // Stored only when both the source text and the translation are non-empty; the DAO is
        // created on demand if initView has not run.
        if (currentModel != null
                && !TextUtils.isEmpty(currentModel.getContent())
                && !TextUtils.isEmpty(currentModel.getTransContent())) {
            if (tranStore == null) {
                tranStore = new TransDao(AskApplication.getContext());
            }
            tranStore.insertTrans(currentModel);
        }
    }

    //说话方的语言图标显示动画，并显示识别文字
    public final void showSpeakingState(String content) {
        // A left turn animates the from icon and a right turn the to icon, each with its own GIF;
        // the status label and GIF follow.
        if (isLeft) {
            RequestBuilder<GifDrawable> gifRequestBuilder = Glide.with(getActivity()).asGif();
            gifRequestBuilder.load(2131231122);
            gifRequestBuilder.into(layTranFrom);
        } else {
            RequestBuilder<GifDrawable> gifRequestBuilder = Glide.with(getActivity()).asGif();
            gifRequestBuilder.load(2131231123);
            gifRequestBuilder.into(layTranTo);
        }
        loadLanguageIcon(content);
    }

    public final void refreshLanguageIcons() {
        // Restores both static icons and hides the status GIF group on the UI thread; the isAdded
        // check also keeps getActivity from being used while detached.
        if(!isAdded())
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    Glide.with(AskApplication.getContext()).load(2131624197).into(layTranFrom);
                    Glide.with(AskApplication.getContext()).load(2131624198).into(layTranTo);
                    mainGifView.setVisibility(View.GONE);
            }
        });
    }

    //提示购买下载离线包
    public final void showOfflinePurchaseDialog(){
        // The dialog is kept in a field so onDestroy can dismiss it. Confirm closes it and opens
        // OfflinePurchaseDownloadActivity; cancel only closes it.
        confirmDialog = new ConfirmDialog(mActivity);
        confirmDialog.getTitleView().setText(getString(2131887327));
        confirmDialog.getMessageView().setText(getString(2131887482));
        confirmDialog.getCancelButton().setText(getString(2131887342));
        confirmDialog.getCancelButton().setTextColor(getResources().getColor(2131099684));
        confirmDialog.getConfirmButton().setText(getString(2131887443));
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.cancel();
            }
        });
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.cancel();
                Intent intent = new Intent(getActivity(), OfflinePurchaseDownloadActivity.class);
                startActivity(intent);
            }
        });
        confirmDialog.setCancelable(true);
        confirmDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        tranStore = new TransDao(AskApplication.getContext());
        // The receiver is registered on the host activity, so onDestroy unregisters it there.
        disconnectReceiver = new BluetoothDisconnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_bluetooth_disconnected");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            getActivity().registerReceiver(disconnectReceiver, filter);
        }else{
            getActivity().registerReceiver(disconnectReceiver, filter);
        }

        // The error banner is shown while the IMEI check has not passed.
        layoutNeterror.setVisibility(MainService.isImeiChecked() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the sampling loop and unregisters the receiver from the activity it was registered
        // on.
        mainHandler.removeCallbacks(scrollToBottomTask);
        getActivity().unregisterReceiver(disconnectReceiver);
        //安全关闭
        if(confirmDialog!=null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }



    //隐藏键盘
    public final void hideKeyboard() {
        // Hides the keyboard attached to the input field's window.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTrans.getWindowToken(), 0);
    }

    @Override
    public void onListSuccess(int action, BaseListModel model) {

    }


    @Override
    public void lazyLoad() {

    }

    @Override
    public void onRefresh() {
        // Fetches older entries starting at pageOffset and prepends them; a page shorter than 15
        // entries disables further pulls. pageOffset then becomes the size of translateModels.
        List<TransLateModel> moreList = tranStore.queryTransList("", pageOffset, 1);
        refreshHelper.stopRefresh();
        if (moreList != null && moreList.size() < 15) {
            swipeRefreshLayout.setEnabled(false);
        }
        adapter.addData(0, moreList);
        pageOffset = translateModels.size();
    }

    @Override
    public void onListEmpty(int action) {

    }

    @Override
    public void onListLoaded(ArrayList resultList) {

    }

    public final void readArguments(){
        Bundle arguments = getArguments();
        // Expects non-null arguments holding leftLangMode, rightLangMode and useOffline; a missing
        // boolean reads as false.
        leftLang = (TranslateLanModel)arguments.getSerializable("leftLangMode");
        rightLang = (TranslateLanModel)arguments.getSerializable("rightLangMode");
        //离线翻译设置
        useOffline = arguments.getBoolean("useOffline");

        updateLeftLanguage();
        updateRightLanguage();
    }

    //安装适配器
    public void setupRecycler(BaseQuickAdapter adapter) {
        // The controller is put into refreshing, given this fragment as its swipe listener so
        // pulls reach onRefresh, and then has refresh disabled. The list runs vertically from the
        // top.
        refreshHelper = new RefreshController(swipeRefreshLayout, adapter);
        refreshHelper.setRefreshing(true);
        refreshHelper.setOnSwipeRefreshListener(this);
        refreshHelper.startRefresh();
        refreshHelper.setRefreshEnabled(false);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
