/*
 * Runs a two-panel conversation translation screen in which the phone panel and the headset panel
 * list the same rows, each showing the other side's text. Speech events arrive through
 * TranslateEventDispatcher, which is registered in onCreateView and removed in onDestroy. Each
 * onStateChanged starts a new TransLateModel row. onTranslateSegment and onTranslateResult then
 * fill that row from the WeChatConfig globals, and onListening hands it to MainService for speech
 * playback. Headset status, play commands and stop broadcasts come from an activity-scoped view
 * model through observeForever observers. The left and right language pair lives in
 * SharedPreferences and changes through selection activities whose results return in
 * onActivityResult.
 */
package com.solreto.headset.version1.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.common.WrapContentLinearLayoutManager
import com.solreto.headset.core.JetpackFragment
import com.solreto.headset.databinding.FragmentTranslateHeadsetPlayBinding
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.viewmodel.TranslateHeadsetViewModel
import com.solreto.headset.wastrans.MainService
import com.solreto.headset.wastrans.activity.OfflinePurchaseDownloadActivity
import com.solreto.headset.wastrans.activity.SelectLangActivity
import com.solreto.headset.wastrans.activity.SelectOfflineLangActivity
import com.solreto.headset.wastrans.bean.TransLateModel
import com.solreto.headset.wastrans.bean.TranslateLanModel

import com.bumptech.glide.Glide
import app.config.WeChatConfig
import app.bluetooth.HeadsetServiceStarter
import app.bluetooth.MediaPlayerHelper
import app.bluetooth.TranslateEventDispatcher
import app.dialog.PlayModelGuideDialog
import app.headset.device.LanguageNameUtil
import app.headset.device.TranslateModelManager
import callback.TranslateCallback
import app.dialog.ConfirmDialog

import java.util.UUID

/**
 * Acts as its own TranslateCallback and its own click listener. The data-bound layout sends every
 * clickable view to onClick, and the dispatcher delivers speech events to the callback methods.
 */
class TranslateHeadsetPlayFragment : JetpackFragment(), TranslateCallback, View.OnClickListener {

    /**
     * 当前说话侧标记(0 或 1)，决定列表的配色
     */
    var phoneSide = 0
    /**
     * applySideColors sets headsetSide to the opposite of phoneSide, and resetUiState sets both to
     * 0. An adapter reads its side value only while MainService.asrRunning is false.
     */
    var headsetSide = 0
    //是否离线模式
    var offlineMode = false
    /**
     * Records who is speaking now, from onStateChanged or from a toggleRecording that started a
     * recording. createNewTransModel uses it to pick the from and to languages, and the adapters
     * use it for colors while ASR runs.
     */
    private var isLeftSpeaker = false
    /**
     * Set true only in onViewCreated. The three LiveData observers ignore events until it is set,
     * so an emission that arrives while onCreateView is still running cannot reach views that are
     * not yet laid out.
     */
    private var viewCreated = false
    /**
     * Built by showOfflineDownloadDialog. It is dismissed after a successful purchase result
     * (request 1234) and in onDestroy. showGuideDialogIfNeeded checks it so that the two dialogs
     * never show together.
     */
    private var offlineDownloadDialog: ConfirmDialog? = null
    //播放模式引导对话框
    private var modelGuideDialog: PlayModelGuideDialog? = null


    /**
     * Inflated in onCreateView. Every helper that touches views relies on it, so none of them may
     * run before that point.
     */
    private lateinit var binding: FragmentTranslateHeadsetPlayBinding
    //手机侧适配器
    var phoneAdapter: PhoneAdapter? = null
    //耳机侧适配器
    var headsetAdapter: HeadsetAdapter? = null
    /**
     * The row being filled right now. addTranslateModel appends this same object to transList, so
     * later writes to content or transContent through this field change the row already shown. The
     * adapters only need a notify to show the change.
     */
    var currentTransModel: TransLateModel? = null

    //按钮防抖，记录上次切换录音的时间
    private var lastToggleTime: Long = 0

    //转圈的展示
    private var whirUp = false

    /**
     * 翻转动画当前的角度
     */
    private var rotationAngle = 0f

    /**
     * Left and right languages, filled from preferences by loadLanguagePrefs. A key that is absent
     * leaves the field uninitialized. createNewTransModel and the label updaters need both fields
     * set before they run.
     */
    private lateinit var rightLangModel: TranslateLanModel
    private lateinit var leftLangModel: TranslateLanModel

    /**
     * The ViewModel is scoped to the activity's viewModelStore, not the fragment's, so it is
     * shared with other fragments of the same activity and outlives this one. It is built from
     * AskApplication.translateRepository through the factory.
     */
    private val viewModelLazy = createViewModelLazy(TranslateHeadsetViewModel::class,
        { requireActivity().viewModelStore },
        {
            val repository = AskApplication.translateRepository
            TranslateHeadsetViewModel.TranslateHeadsetViewModelFactory(repository)
        }
    )
    private val viewModel: TranslateHeadsetViewModel by viewModelLazy
    /**
     * One list shared by both adapters through setData. Each panel shows every row but picks a
     * different field of it (original or translation) based on the row's isLeft.
     */
    private val transList = arrayListOf<TransLateModel>()
    /**
     * toggleRecording drops a request that comes less than this many milliseconds after the last
     * accepted one. For example, after a toggle at 10000 ms, a tap at 10600 ms is ignored, while
     * one at 11000 ms goes through.
     */
    private val debounceMillis = 1000L
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * delayed scroll runnables from scrollListsToEnd run there.
     */
    private val handler = Handler()
    /**
     * The four request codes for language selection are 1 to 4. They stay distinct from 123
     * (settings menu) and 1234 (offline purchase), which onActivityResult also handles.
     */
    private val requestLeftLang = 1
    private val requestRightLang = 2
    private val requestLeftOffline = 3
    private val requestRightOffline = 4


    private val navArgsLazy = navArgs<TranslateHeadsetPlayFragmentArgs>()

    /**
     * A status of 4 dismisses the tip dialog, and any other status shows it. Both are skipped
     * until the view exists. The dismiss also needs isAdded, because these observers outlive the
     * view.
     */
    private val bluetoothStatusObserver = object : Observer<HeadsetConnectModel> {
        override fun onChanged(model: HeadsetConnectModel) {
            getLogTag()
            val logMessage = "耳机蓝牙连接状态 ${model.status} ;${model.device}"
            if (viewCreated) {
                if (model.status == 4) {
                    getLogTag()
                    if (isAdded) getTipDialog()?.dismiss()
                } else {
                    getLogTag()
                    showTipDialog()
                }
            }
        }
    }

    /**
     * If the navigation arguments asked for offline mode, commands are ignored until offlineMode
     * has actually turned true.
     */
    private val playCommandObserver = object : Observer<Int?> {
        override fun onChanged(t: Int?) {
            getLogTag()
            val logMessage = "接收到耳机命令 $t"
            if (navArgsValue.offlineMode) {
                if (!offlineMode) return
            }
            // Only the value -1 is ignored. Null and every other value fall to the else branch and
            // toggle recording as the left speaker with a tone, through the same debounce as a
            // button tap.
            if (t != null && t == -1) {
            } else {
                if (viewCreated) {
                    toggleRecording(true, true)
                }
            }
        }
    }

    /**
     * Only "action_stop_asr" has an effect: it resets the panels and clears the global text. Empty
     * or null values are filtered first.
     */
    private val actionBroadcastObserver = object : Observer<String?> {
        override fun onChanged(t: String?) {
            getLogTag()
            val logMessage = "接收广播 $t"
            if (!TextUtils.isEmpty(t) && viewCreated) {
                if ("action_stop_asr" == t) {
                    resetAndRefreshUi()
                } else if ("action_clear_translate" == t) {
                } else if ("action_app_switch_front" == t) {
                } else if ("ACTION_APP_SWITCH_BACKGROUND" == t) {
                }
            }
        }

    }



    /**
     * Every init helper below touches binding, so the inflate must come first. loadLanguagePrefs
     * runs before restoreSettingsIfEnabled and showGuideDialogIfNeeded, so the labels are ready
     * before any dialog appears. The guide dialog comes last so it can see whether the offline
     * dialog is already showing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false on every view creation, while toggleOfflineMode passes the new offline
        // state.
        TranslateModelManager.getInstance().notifyService(false)
        // Copied into the mode field of every TransLateModel that createNewTransModel builds.
        MainService.currentMode = 5
        // Cached so that setupRecyclerViews knows whether to rotate at start, and so
        // refreshWhirUpSetting can detect a change after the settings screen returns.
        whirUp = SharedPreferencesUtil.getBoolean(
            "askSpName",
            "sp_whir_up",
            false
        )
        //加载页面
        binding = FragmentTranslateHeadsetPlayBinding.inflate(inflater, container, false)
        binding.clickListener = this
        // Removed only in onDestroy, not in onDestroyView. That is why the callbacks check isAdded
        // before touching the activity or binding.
        TranslateEventDispatcher.getInstance().addListener(this)
        initBaseView()
        observeLiveData()
        loadLanguagePrefs()
        setupRecyclerViews()
        restoreSettingsIfEnabled()
        showGuideDialogIfNeeded()
        return binding.root
    }

    /**
     * Live数据监听
     */
    private fun observeLiveData() {
        // These observers are not tied to a lifecycle, and the view model belongs to the activity.
        // They stay active until removeLiveDataObservers runs from onDestroy.
        viewModel.bluetoothStatusLiveData.observeForever(bluetoothStatusObserver)
        viewModel.playCommandLiveData.observeForever(playCommandObserver)
        viewModel.actionBroadcastLiveData.observeForever(actionBroadcastObserver)
    }

    /**
     * 自适应布局
     */
    private fun setupRecyclerViews() {
        // The same drawable goes into both voice images. Which image is visible is decided later
        // by applySideColors and hideTranslateIcons.
        val userIcon = 2131231094
        Glide.with(requireActivity())
            .load(userIcon)
            .into(binding.phoneVoiceImage)
        Glide.with(requireActivity())
            .load(userIcon)
            .into(binding.headsetVoiceImage)

        // Both adapters start with no data, and item count 0, until addTranslateModel hands them
        // transList.
        phoneAdapter = PhoneAdapter()
        binding.phoneRecyclerView.layoutManager = WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.phoneRecyclerView.adapter = phoneAdapter

        headsetAdapter = HeadsetAdapter()
        binding.handsetRecyclerView.layoutManager = WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binding.handsetRecyclerView.adapter = headsetAdapter

        // 启动旋转动画（如果启用了 whirUp）
        if (whirUp) {
            startRotateAnimation()
        }
    }


    /**
     * Runs only when the navigation arguments request offline mode. offlineMode is still false
     * here, so toggleOfflineMode either turns it on (when two offline models exist) or shows the
     * download dialog.
     */
    private fun restoreSettingsIfEnabled() {
        if (navArgsValue.offlineMode) {
            applyOfflineColors()
            toggleOfflineMode()
        }
    }

    /**
     * The callback arguments are not used. Text comes from WeChatConfig.token (original) and
     * sessionToken (translation), read when the event arrives: a stop clears both, and its clear
     * may run on the main thread before the posted update. An empty value never overwrites text
     * already in the row. Nothing happens until at least one row exists.
     */
    override fun onTranslateSegment(
        fromLang: TranslateLanModel?,
        text: String?,
        translatedText: String?,
        flag: Boolean,
        taskId: Int,
        isOfflineAutoPlay: Boolean,
    ) {
        getLogTag()
        val logMessage = " onUpdateTranslate ${WeChatConfig.sessionToken}"
        val token = WeChatConfig.token
        val sessionToken = WeChatConfig.sessionToken
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (this@TranslateHeadsetPlayFragment.transList.size > 0) {

                    //显示转换后的信息
                    if (!TextUtils.isEmpty(token)) {
                        currentTransModel?.content = token
                    }
                    if (!TextUtils.isEmpty(sessionToken)) {
                        currentTransModel?.transContent = sessionToken
                    }

                    phoneAdapter!!.notifyDataSetChanged()
                    headsetAdapter!!.notifyDataSetChanged()
                    scrollListsToEnd()
                }
            }
        }
    }

    /**
     * Behaves like onTranslateSegment. All four arguments are ignored, and the row text comes from
     * WeChatConfig.token and sessionToken, read when the event arrives.
     */
    override fun onTranslateResult(
        recognizedLang: TranslateLanModel,
        text: String,
        flag: Boolean,
        taskId: Int,
    ) {
        getLogTag()
        val logMessage = " onUpdateContent ${WeChatConfig.token}"
        val token = WeChatConfig.token
        val sessionToken = WeChatConfig.sessionToken
        if (isAdded) {
            requireActivity().runOnUiThread {
                // A callback that arrives before the first onStateChanged appended a row has no
                // row to update, so it is skipped.
                if (transList.size > 0) {

                    //显示转换后的信息
                    if (!TextUtils.isEmpty(token)) {
                        currentTransModel?.content = token
                    }
                    if (!TextUtils.isEmpty(sessionToken)) {
                        currentTransModel?.transContent = sessionToken
                    }

                    phoneAdapter!!.notifyDataSetChanged()
                    headsetAdapter!!.notifyDataSetChanged()
                    scrollListsToEnd()
                }
            }
        }
    }

    /**
     * The 500 ms delay lets the RecyclerViews lay out the rows just notified before scrolling.
     * Each call posts its own runnable, and nothing cancels them. For example, with 3 items each
     * list scrolls to position 2, while an empty adapter is left alone.
     */
    private fun scrollListsToEnd() {
        handler.postDelayed({
            phoneAdapter?.let { if (it.itemCount > 0) binding.phoneRecyclerView.scrollToPosition(it.itemCount - 1) }
            headsetAdapter?.let { if (it.itemCount > 0) binding.handsetRecyclerView.scrollToPosition(it.itemCount - 1) }
        }, 500)
    }

    /**
     * Returns at once if MainService has no instance or the row is already playing. Because
     * isPlaying is set after a hand-off, this callback plays a row at most once. hasNewData
     * chooses playTextToSpeech over playTtsSafe.
     */
    override fun onListening(hasNewData: Boolean) {
        val am = MainService.getInstance() ?: return
        currentTransModel?.let {
            if (it.isPlaying) return
            // If the row has no translation yet, it takes the latest global sessionToken first.
            if (TextUtils.isEmpty(it.transContent)) {
                if (!TextUtils.isEmpty(WeChatConfig.sessionToken)) {
                    it.transContent = WeChatConfig.sessionToken
                }
            }
            // Without a translation, only the let block exits. isPlaying stays false, so a later
            // onListening can still play the row once text arrives.
            if (TextUtils.isEmpty(it.transContent)) return@let
            // Playback goes to the opposite side from the speaker. A row with isLeft true is
            // passed as false.
            val isLeft = !it.isLeft //左侧语音转文字,就给对方放右侧,
            if (hasNewData) {
                am.playTextToSpeech(it, isLeft)
            } else {
                am.playTtsSafe(it, isLeft)
            }
            it.isPlaying = true
        }
    }

    override fun onLoading(isLoading: Boolean) {

    }

    override fun onTranslateComplete() {

    }

    /**
     * Closing is delegated to finishPage; this fragment does no cleanup here.
     */
    override fun onCloseRequest() {
        finishPage()
    }

    /**
     * Records whether playback is offline. When it is, the language pair is re-read from
     * preferences, because offline pairs are saved by TranslateModelManager rather than by this
     * fragment.
     */
    override fun onPlaying(offline: Boolean) {
        if (!isAdded) return
        offlineMode = offline
        if (offline) {
            loadLanguagePrefsAndUpdate()
        }
    }

    /**
     * Pops back to the nav_graph_master_slave destination. Because inclusive is false, that
     * destination stays on the stack.
     */
    override fun onBackAction() {
        if (!isAdded) return
        val popBackStack =
            findNavController().popBackStack(R.id.nav_graph_master_slave, false)
        getLogTag()
        val logMessage = "popBackStack $popBackStack"
    }

    /**
     * Starts a new speaker turn. The globals are cleared first so the new row cannot show the
     * previous turn's text. The row is built even when the fragment is detached, but it is
     * appended and colored only while attached. For example, isLeft true calls
     * applySideColors(false), which sets phoneSide 0 and headsetSide 1.
     */
    override fun onStateChanged(isLeft: Boolean, startListening: Boolean) {
        //切换左右配对
        isLeftSpeaker = isLeft

        //清除翻译
        WeChatConfig.token = ""
        WeChatConfig.sessionToken = ""
        createNewTransModel()
        if (isAdded) {
            // The empty tips hide once the first row is about to be added. resetUiState shows them
            // again only while transList is still empty.
            if (binding.headsetEmptyTip.visibility == View.VISIBLE || binding.phoneEmptyTip.visibility == View.VISIBLE) {
                binding.headsetEmptyTip.visibility = View.GONE
                binding.phoneEmptyTip.visibility = View.GONE
            }
            addTranslateModel()
            applySideColors(!isLeft)
        }
    }

    /**
     * A true argument sets phoneSide 1 and headsetSide 0 and shows the phone voice image. A false
     * argument does the opposite. It swaps the panel backgrounds and mic images, then rebinds both
     * lists, so both adapters must already exist.
     */
    private fun applySideColors(isLeft: Boolean) {
        if (isLeft) {
            binding.phonePanel.setBackgroundColor(resources.getColor(2131099745))
            binding.headsetPanel.setBackgroundColor(resources.getColor(2131099741))
            binding.phoneMicImage.setImageResource(2131624116)
            binding.headsetMicImage.setImageResource(2131624113)
            binding.headsetVoiceImage.visibility = View.GONE
            binding.phoneVoiceImage.visibility = View.VISIBLE
            phoneSide = 1
            headsetSide = 0
        } else {
            binding.phonePanel.setBackgroundColor(resources.getColor(2131099741))
            binding.headsetPanel.setBackgroundColor(resources.getColor(2131099745))
            binding.phoneMicImage.setImageResource(2131624115)
            binding.headsetMicImage.setImageResource(2131624112)
            binding.headsetVoiceImage.visibility = View.VISIBLE
            binding.phoneVoiceImage.visibility = View.GONE
            phoneSide = 0
            headsetSide = 1
        }
        phoneAdapter!!.notifyDataSetChanged()
        headsetAdapter!!.notifyDataSetChanged()
    }

    /**
     * Toggles as the right speaker with no tone. As with any toggle, it stops a running recording
     * instead of starting one.
     */
    @Synchronized
    private fun restartRecordingSilently() {
        toggleRecording(false, false)
    }

    @Synchronized
    private fun hideTranslateIcons() {
        binding.apply {
            phoneVoiceImage.visibility = View.GONE
            headsetVoiceImage.visibility = View.GONE
        }
    }

    /**
     * Builds an empty row for the current speaker. A left speaker translates from leftLangModel to
     * rightLangModel, and a right speaker the other way round. The uuid is a random UUID with its
     * four hyphens removed, leaving 32 hex characters. isOffline captures the offlineMode in force
     * when the turn began.
     */
    private fun createNewTransModel() {
        currentTransModel = TransLateModel().apply {
            isLeft = isLeftSpeaker
            content = ""
            transContent = ""
            isReverse = false
            mode = MainService.currentMode
            uuid = UUID.randomUUID().toString().replace("-", "")

            val (fromModel, toModel) =
                if (isLeftSpeaker) leftLangModel to rightLangModel
                else rightLangModel to leftLangModel

            createTime = System.currentTimeMillis()
            fromLang = fromModel
            toLang = toModel
            isHeadset = MainService.unusedMode == 1
            isOffline = offlineMode
        }

    }


    /**
     * Both keys are read as nullable. A missing key keeps the earlier value, or leaves the field
     * uninitialized on first load, and its label untouched.
     */
    private fun loadLanguagePrefs() {
        val savedLeft =
            SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left"
            ) as TranslateLanModel?
        val savedRight =
            SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right"
            ) as TranslateLanModel?
        if (savedLeft != null) {
            leftLangModel = savedLeft
            updateLeftLangLabel()
        }
        if (savedRight != null) {
            rightLangModel = savedRight
            updateRightLangLabel()
        }
    }


    /**
     * The left-language button adds an isLeft extra to the selector intent; the right-language
     * button sends none. The request code alone tells onActivityResult which side to update. The
     * offline or online selector depends on offlineMode when the button is tapped.
     */
    override fun onClick(view: View?) {
        var intent: Intent?
        when (view?.id) {
            //返回首页
            R.id.backImg -> {
                onBackAction()
            }
            //更换左侧语言
            2131297080 -> {
                if (offlineMode) {
                    intent = Intent(
                        requireActivity(),
                        SelectOfflineLangActivity::class.java
                    ).putExtra("isLeft", true)
                    startActivityForResult(intent, requestLeftOffline)
                } else {
                    intent = Intent(
                        requireActivity(),
                        SelectLangActivity::class.java
                    ).putExtra("isLeft", true)
                    startActivityForResult(intent, requestLeftLang);
                }

            }
            //更换右侧语言
            2131297081 -> {
                if (offlineMode) {
                    intent = Intent(requireActivity(), SelectOfflineLangActivity::class.java)
                    startActivityForResult(intent, requestRightOffline)
                } else {
                    intent = Intent(requireActivity(), SelectLangActivity::class.java)
                    startActivityForResult(intent, requestRightLang)
                }

            }

            //人声采集
            2131297499 -> {
                // One capture button toggles as the right speaker without a tone, while the next
                // button toggles as the left speaker with one.
                restartRecordingSilently()
            }
            2131297492 -> {
                startRecording()
            }
            // The settings screen returns with request 123, which onActivityResultHandler uses to
            // reapply font size and the whirUp setting.
            R.id.setting -> {
                intent =
                    Intent(requireActivity(), MenuActivity::class.java).putExtra(
                        "go_menu_type",
                        4
                    )
                startActivityForResult(
                    intent,
                    123
                )
            }

            R.id.exchange -> {
                swapLanguages()
            }
        }
    }


    /**
     * Reads both sides from preferences, not from the fields, and casts them as non-null, so both
     * keys must hold a value. The two are written back crossed, a broadcast announces the switch,
     * and the labels refresh. For example, left A and right B become left B and right A.
     */
    @Synchronized
    private fun swapLanguages() {
        rightLangModel = SharedPreferencesUtil.getPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_left"
        ) as TranslateLanModel
        leftLangModel = SharedPreferencesUtil.getPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_right"
        ) as TranslateLanModel
        SharedPreferencesUtil.putPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_left",
            leftLangModel
        )
        SharedPreferencesUtil.putPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_right",
            rightLangModel
        )
        val intent2 = Intent("ACTION_TRANS_CODE_MODIFY");
        intent2.putExtra("action_switch_lang_model", true);
        requireActivity().sendBroadcast(intent2);
        updateLeftLangLabel()
        updateRightLangLabel()
    }

    /**
     * The settings refresh for request 123 runs before the result-code check, so it also runs when
     * the menu is cancelled. Online (1, 2) and offline (3, 4) results for the same side both end
     * in applyLanguageSelection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultHandler(requestCode)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestLeftLang) {
                val lang = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                lang?.let { applyLanguageSelection(true, it) }

            } else if (requestCode == requestRightLang) {
                val lang = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                lang?.let { applyLanguageSelection(false, it) }

            } else if (requestCode == requestLeftOffline) {
                val lang = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                lang?.let { applyLanguageSelectionWrapper(true, it) }

            } else if (requestCode == requestRightOffline) {
                val lang = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                lang?.let { applyLanguageSelectionWrapper(false, it) }
            }
        }
        //购买成功
        if (requestCode == 1234) {
            if (TranslateModelManager.getInstance().hasTwoOfflineModels()) {
                TranslateModelManager.getInstance().saveDefaultLanguagePair()
                TranslateModelManager.getInstance().notifyService(true)
                offlineDownloadDialog?.dismiss()
            }
        }
    }

    /**
     * For either side, the choice is saved to preferences, a broadcast naming that side carries
     * the new model, and then the field and label update. The preference is written before the
     * broadcast is sent.
     */
    private fun applyLanguageSelection(isLeft: Boolean, lang: TranslateLanModel) {
        if (isLeft) {
            val intent = Intent("ACTION_TRANS_CODE_MODIFY").apply {
                putExtra("action_left_lang_model", lang)
            }
            SharedPreferencesUtil.putPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left",
                lang
            )
            requireActivity().sendBroadcast(intent)

            leftLangModel = lang
            updateLeftLangLabel()
        } else {
            val intent = Intent("ACTION_TRANS_CODE_MODIFY").apply {
                putExtra("action_right_lang_model", lang)
            }
            SharedPreferencesUtil.putPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right",
                lang
            )
            requireActivity().sendBroadcast(intent)

            rightLangModel = lang
            updateRightLangLabel()
        }

    }

    /**
     * The label first gets the locale display name of flagCode. Only a model whose name equals the
     * Chinese label but whose flagCode is not "zh" gets a second, replacing label from
     * getLanguageLabel.
     */
    private fun updateLeftLangLabel() {
        var result = LanguageNameUtil.getLocaleDisplayName(
            AskApplication.getContext(),
            leftLangModel.flagCode
        )
        binding.leftLangText.text = result
        if (TextUtils.equals(leftLangModel.name, "中文")) {
            // 选中语言名称为中文但语言代码不是 zh 时，显示本地化的语言名称
            if (!TextUtils.equals(leftLangModel.flagCode, "zh")) {
                result = LanguageNameUtil.getLanguageLabel(
                    AskApplication.getContext(),
                    leftLangModel.flagCode
                )
                binding.leftLangText.text = result
            }
        }
    }

    /**
     * Mirrors updateLeftLangLabel for the right side and rightLangModel.
     */
    private fun updateRightLangLabel() {
        var result = LanguageNameUtil.getLocaleDisplayName(
            AskApplication.getContext(),
            rightLangModel.flagCode
        )
        binding.rightLangText.text = result
        if (TextUtils.equals(rightLangModel.name, "中文")) {
            // 选中语言名称为中文但语言代码不是 zh 时，显示本地化的语言名称
            if (!TextUtils.equals(rightLangModel.flagCode, "zh")) {
                result = LanguageNameUtil.getLanguageLabel(
                    AskApplication.getContext(),
                    rightLangModel.flagCode
                )
                binding.rightLangText.text = result
            }
        }
    }

    /**
     * Offline selections take exactly the online path: save, broadcast, set the field and update
     * the label.
     */
    private fun applyLanguageSelectionWrapper(isLeft: Boolean, lang: TranslateLanModel) {
        applyLanguageSelection(isLeft, lang)
    }

    /**
     * The left button cancels the dialog, and Dialog.cancel also triggers the dismiss listener.
     * The right button opens the purchase screen with request 1234 and leaves the dialog open.
     * Whenever the dialog goes away without two offline models installed, by cancel, back press or
     * any dismiss, the dismiss listener leaves the page through onBackAction.
     */
    private fun showOfflineDownloadDialog() {
        offlineDownloadDialog = ConfirmDialog(requireActivity())
        offlineDownloadDialog!!.apply {
            titleView.text = getString(2131887327)
            contentView.text = getString(2131887482)
            leftView.text = getString(2131887342)
            leftView.setTextColor(resources.getColor(2131099684))
            rightView.text = getString(2131887443)

            leftView.setOnClickListener {
                offlineDownloadDialog!!.cancel()
            }
            rightView.setOnClickListener {
                startActivityForResult(
                    Intent(
                        activity,
                        OfflinePurchaseDownloadActivity::class.java
                    ), 1234
                )
            }
            setOnDismissListener {
                if (!TranslateModelManager.getInstance().hasTwoOfflineModels()) {
                    onBackAction()
                }
            }
            setCancelable(true)
            show()
        }
    }


    /**
     * Debounced as described at debounceMillis. While ASR runs, this stops it with an optional
     * tone by broadcasting ACTION_ABORT_HANDSET. Otherwise it starts only if startIfLoggedIn
     * succeeds, then records the speaker and sets the mic side. A failed start returns before
     * lastToggleTime is updated, so an immediate retry is not debounced.
     */
    @Synchronized
    private fun toggleRecording(isLeft: Boolean, playTone: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastToggleTime < debounceMillis) {
            return
        }
        if (MainService.asrRunning) {
            //结束录音
            if (playTone) MediaPlayerHelper.instance.playTone3()
            sendBroadcastAction("ACTION_ABORT_HANDSET")
        } else {
            //再开始录音
            if (!MainService.asrRunning) {
                if (!HeadsetServiceStarter.getInstance().startIfLoggedIn()) return
                if (playTone) MediaPlayerHelper.instance.playTone2()
                isLeftSpeaker = isLeft
                // 设置mic开启状态
                MainService.getInstance()?.setMicState(isLeft)
            }
        }
        lastToggleTime = currentTime
    }


    /**
     * Toggles as the left speaker with a tone. The row click and the play command observer go
     * through here too.
     */
    @Synchronized
    private fun startRecording() {
        toggleRecording(true, true)
    }

    /**
     * Each call continues from where the last turn ended and adds 180 degrees. The first call
     * turns from 0 to 180, the second from 180 to 360. fillAfter keeps the layout at the end
     * angle.
     */
    private fun startRotateAnimation() {
        rotationAngle += 180f
        val rotateAnimation = RotateAnimation(
            rotationAngle - 180f, rotationAngle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            fillAfter = true
        }
        binding.rotateLayout.startAnimation(rotateAnimation)
    }


    /**
     * Empties both global text holders that the translation callbacks read, so a stopped session
     * cannot repaint old text into the next row.
     */
    private fun clearTranslate() {
        WeChatConfig.token = ""
        WeChatConfig.sessionToken = ""
        hideTranslateIcons()
    }

    /**
     * resetUiState does nothing while ASR is still running, but clearTranslate always runs once
     * the fragment is attached.
     */
    private fun resetAndRefreshUi() {
        if (isAdded) {
            resetUiState()
            clearTranslate()
        }
    }

    /**
     * This flag releases the observers that have been attached since onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        getLogTag()
    }

    /**
     * Uses the same observer instances passed to observeForever. Without this, the activity-scoped
     * view model would keep calling into this fragment after it is destroyed.
     */
    private fun removeLiveDataObservers() {
        viewModel.bluetoothStatusLiveData.removeObserver(bluetoothStatusObserver)
        viewModel.playCommandLiveData.removeObserver(playCommandObserver)
        viewModel.actionBroadcastLiveData.removeObserver(actionBroadcastObserver)
    }

    /**
     * Applies when recording has stopped: neutral panel colors, both side flags set to 0, and the
     * lists rebound so rows take the idle colors. The empty tips return only when no row was ever
     * added.
     */
    @Synchronized
    private fun resetUiState() {
        if (isAdded) {
            if (!MainService.asrRunning) {
                binding.headsetPanel.setBackgroundColor(resources.getColor(2131099741))
                binding.phonePanel.setBackgroundColor(resources.getColor(2131099741))
                binding.phoneMicImage.setImageResource(2131624115)
                binding.headsetMicImage.setImageResource(2131624113)
                phoneSide = 0
                headsetSide = 0
                phoneAdapter!!.notifyDataSetChanged()
                headsetAdapter!!.notifyDataSetChanged()
                if (transList.size <= 0) {
                    binding.phoneEmptyTip.visibility = View.VISIBLE
                    binding.headsetEmptyTip.visibility = View.VISIBLE
                }

            }
        }
    }

    //耳机侧列表适配器
    inner class HeadsetAdapter :
        RecyclerView.Adapter<HeadsetAdapter.HeadsetViewHolder>() {
        /**
         * Holds the same transList reference that addTranslateModel passes in. It stays null, and
         * the count stays 0, until the first row exists.
         */
        private var data: ArrayList<TransLateModel>? = null
        /**
         * A value of 0 means not loaded yet. The first bind reads sp_font_size with a default of
         * 18, and setFontSize overrides it after the settings screen.
         */
        private var fontSize = 0

        inner class HeadsetViewHolder(view: View) : BaseViewHolder(view) {
            private val contentView: TextView = view.findViewById(R.id.content)
            private val iconView: ImageView = view.findViewById(R.id.iv)
            private val playView: ImageView = view.findViewById(R.id.ivPlay)
            fun getContentView(): TextView {
                return contentView
            }

            fun getIconView(): ImageView {
                return iconView
            }

            fun getPlayView(): ImageView {
                return playView
            }
        }


        /**
         * Both adapters inflate the same item layout; only the binding logic differs.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadsetViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(2131493209, parent, false)
            return HeadsetViewHolder(view)
        }


        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        /**
         * On the headset panel, left-speaker rows show the original content without a play button,
         * and other rows show the translation with one. While ASR runs, every row is colored by
         * isLeftSpeaker and the last row is enlarged by 4 (18 becomes 22). Otherwise headsetSide
         * picks the colors. The text size is set again on each bind, so a recycled holder loses
         * the enlarged size.
         */
        override fun onBindViewHolder(holder: HeadsetViewHolder, position: Int) {
            val model: TransLateModel = data!![position]
            val playView: ImageView = holder.getPlayView()
            val iconView: ImageView = holder.getIconView()
            val contentView: TextView = holder.getContentView()
            playView.visibility = View.GONE
            if (model.isLeft) {
                contentView.text = model.content
            } else {
                contentView.text = model.transContent
                playView.visibility = View.VISIBLE
            }
            if (fontSize <= 0) {
                fontSize = SharedPreferencesUtil.getInt(
                    "askSpName",
                    "sp_font_size",
                    18
                )
            }
            contentView.textSize = fontSize.toFloat()
            if (MainService.asrRunning) {
                //语音识别进行中
                if (isLeftSpeaker) {
                    contentView.setTextColor(requireActivity().resources.getColor(2131100052))
                    playView.setImageResource(2131624118)
                    iconView.setImageResource(2131231391)
                } else {
                    contentView.setTextColor(requireActivity().resources.getColor(2131099730))
                    playView.setImageResource(2131624117)
                    iconView.setImageResource(2131231392)
                }
                if (position == data!!.size - 1) {
                    contentView.textSize = (fontSize + 4).toFloat()
                }
            } else if (headsetSide == 0) {
                contentView.setTextColor(requireActivity().resources.getColor(2131099730))
                playView.setImageResource(2131624117)
                iconView.setImageResource(2131231392)
            } else {
                contentView.setTextColor(requireActivity().resources.getColor(2131100052))
                iconView.setImageResource(2131231391)
                playView.setImageResource(2131624118)
            }
            // Tapping a headset row toggles recording as the left speaker, and its play button
            // replays that row with true.
            holder.itemView.setOnClickListener {
                startRecording()
            }
            playView.setOnClickListener {
                MainService.getInstance()?.translateAndPlay(model, true)
            }
        }


        fun setData(a: ArrayList<TransLateModel>?) {
            data = a
        }

        fun setFontSize(b: Int) {
            fontSize = b
            notifyDataSetChanged()
        }
    }


    //手机侧列表适配器
    inner class PhoneAdapter :
        RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder>() {
        private var data: ArrayList<TransLateModel>? = null
        private var fontSize = 0


        inner class PhoneViewHolder(view: View) : BaseViewHolder(view) {
            private val contentView: TextView = view.findViewById(R.id.content)
            private val iconView: ImageView = view.findViewById(R.id.iv)
            private val playView: ImageView = view.findViewById(R.id.ivPlay)
            fun getContentView(): TextView {
                return contentView
            }

            fun getIconView(): ImageView {
                return iconView
            }

            fun getPlayView(): ImageView {
                return playView
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(2131493209, parent, false)
            return PhoneViewHolder(view)
        }


        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
            // The mirror of the headset binding. Left-speaker rows show the translation with a
            // play button, and other rows show the original. Each color branch uses the opposite
            // resource pair of the headset list, so the two panels always contrast.
            val model: TransLateModel = data!![position]
            val playView: ImageView = holder.getPlayView()
            val iconView: ImageView = holder.getIconView()
            val contentView: TextView = holder.getContentView()
            playView.visibility = View.GONE
            if (model.isLeft) {
                contentView.text = model.transContent
                playView.visibility = View.VISIBLE
            } else {
                contentView.text = model.content
            }

            if (fontSize <= 0) {
                fontSize = SharedPreferencesUtil.getInt(
                    "askSpName",
                    "sp_font_size",
                    18
                )
            }
            contentView.textSize = fontSize.toFloat()
            if (MainService.asrRunning) {
                //语音识别进行中
                if (isLeftSpeaker) {
                    contentView.setTextColor(requireActivity().resources.getColor(2131099730))
                    playView.setImageResource(2131624117)
                    iconView.setImageResource(2131231392)

                } else {
                    contentView.setTextColor(requireActivity().resources.getColor(2131100052))
                    playView.setImageResource(2131624118)
                    iconView.setImageResource(2131231391)
                }
                if (position == data!!.size - 1) {
                    contentView.textSize = (fontSize + 4).toFloat()
                }
            } else if (phoneSide == 0) {
                contentView.setTextColor(requireActivity().resources.getColor(2131099730))
                playView.setImageResource(2131624117)
                iconView.setImageResource(2131231392)

            } else {
                contentView.setTextColor(requireActivity().resources.getColor(2131100052))
                playView.setImageResource(2131624118)
                iconView.setImageResource(2131231391)
            }
            // Tapping a phone row toggles as the right speaker without a tone, and its play button
            // replays the row with false.
            holder.itemView.setOnClickListener {
                restartRecordingSilently()
            }
            playView.setOnClickListener {
                MainService.getInstance()?.translateAndPlay(model, false)
            }
        }


        fun setData(a: ArrayList<TransLateModel>?) {
            data = a
        }

        fun setFontSize(b: Int) {
            fontSize = b
            notifyDataSetChanged()
        }
    }


    /**
     * 设置手机及耳机的字号大小
     */
    private fun onActivityResultHandler(requestCode: Int) {
        // Runs for the settings menu result whatever its result code. It reapplies the rotation
        // setting and pushes the stored font size, defaulting to 18, into both adapters, which
        // rebind every row.
        if (requestCode == 123) {
            //需要处理所有界面控件属性
            refreshWhirUpSetting()
            //字号更新
            headsetAdapter?.setFontSize(
                SharedPreferencesUtil.getInt(
                    "askSpName",
                    "sp_font_size",
                    18
                )
            )
            headsetAdapter?.notifyDataSetChanged()
            phoneAdapter?.setFontSize(
                SharedPreferencesUtil.getInt(
                    "askSpName",
                    "sp_font_size",
                    18
                )
            )
            phoneAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Any change in either direction plays one more 180-degree turn. If whirUp was true and is now
     * false, the layout still rotates once. The cache updates only afterwards, so the comparison
     * uses the old value.
     */
    private fun refreshWhirUpSetting() {
        if (!isAdded) return
        val newWhirUp = SharedPreferencesUtil.getBoolean(
            "askSpName",
            "sp_whir_up",
            false
        )
        if (newWhirUp != whirUp) {
            startRotateAnimation()
        }
        whirUp = newWhirUp
    }

    private fun applyOfflineColors() {
        binding.layTitleTransTo.background = resources.getDrawable(2131231386)
        binding.layTitleTransFrom.background = resources.getDrawable(2131231386)
        binding.leftLangText.setTextColor(resources.getColor(2131100052))
        binding.leftArrowImage.setImageResource(2131624144)
        binding.rightArrowImage.setImageResource(2131624144)
        binding.rightLangText.setTextColor(resources.getColor(2131100052))
    }


    /**
     * Same reads as loadLanguagePrefs. Called when offline playback starts, so the labels follow
     * whatever pair has been saved for offline use.
     */
    private fun loadLanguagePrefsAndUpdate() {
        val newLeft =
            (SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left"
            ) as TranslateLanModel?)
        val newRight =
            (SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right"
            ) as TranslateLanModel?)

        newLeft?.let {
            leftLangModel = it
            updateLeftLangLabel()
        }

        newRight?.let {
            rightLangModel = it
            updateRightLangLabel()
        }
    }

    /**
     * Switching off is always allowed while offline. Switching on needs two offline models, and
     * then it saves the default pair before notifying the service. With offlineMode false and
     * fewer than two models, nothing toggles and the download dialog opens instead.
     */
    @Synchronized
    private fun toggleOfflineMode() {
        if (offlineMode || TranslateModelManager.getInstance().hasTwoOfflineModels()) {
            offlineMode = !offlineMode;
            if (offlineMode) {
                TranslateModelManager.getInstance().saveDefaultLanguagePair()
            }
            TranslateModelManager.getInstance().notifyService(offlineMode)
        } else {
            showOfflineDownloadDialog()
        }
    }


    /**
     * Sends an implicit broadcast that carries only the action string. It needs an attached
     * activity.
     */
    private fun sendBroadcastAction(action: String?) {
        val intent = Intent(action)
        requireActivity().sendBroadcast(intent)
    }

    /**
     * 获取路由传递过来的参数
     */
    private val navArgsValue: TranslateHeadsetPlayFragmentArgs by navArgsLazy


    /**
     * The abort broadcast ends any recording still running before the page goes away. The
     * dispatcher listener and the forever observers are removed here, not in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        TranslateEventDispatcher.getInstance().removeListener(this)
        removeLiveDataObservers()
        sendBroadcastAction("ACTION_ABORT_HANDSET")
        getLogTag()
        modelGuideDialog?.dismiss()
        offlineDownloadDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A preference, default true, gates the guide. The dialog is built even when the offline
     * download dialog is already showing, but it is shown only when that dialog is not.
     */
    private fun showGuideDialogIfNeeded() {
        val open = SharedPreferencesUtil.getBoolean("askSpName", "sp_headset_play_model_guide_open", true)
        if (!open) return

        if (!isAdded) return

        modelGuideDialog = PlayModelGuideDialog(requireActivity())
        if (offlineDownloadDialog?.isShowing == true) return
        modelGuideDialog?.show()
    }


    /**
     * Appends the current row object itself, so later writes through currentTransModel show in
     * this row. Both adapters get the same list again, rebind, and scroll to the end. With no
     * current row, nothing happens.
     */
    @Synchronized
    fun addTranslateModel() {
        currentTransModel?.let { it ->
            transList.add(it)
            phoneAdapter?.setData(transList)
            headsetAdapter?.setData(transList)
            phoneAdapter?.notifyDataSetChanged()
            headsetAdapter?.notifyDataSetChanged()
            scrollListsToEnd()
            getLogTag()
            val logMessage = "111addTranslateMode $it"
        }

    }

}
