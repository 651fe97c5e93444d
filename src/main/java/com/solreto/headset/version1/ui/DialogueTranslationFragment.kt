/*
 * A two-sided dialogue translation screen: a left and a right language, a list of conversation
 * bubbles, voice and keyboard input, and an offline-mode switch. Translation events arrive through
 * the TranslateCallback methods once onCreateView registers the fragment with
 * TranslateEventDispatcher. onStateChanged or a typed message creates a blank TransLateModel as
 * currentModel and appends it to the adapter. onTranslateResult and onTranslateSegment then fill
 * it from the WeChatConfig caches, onListening plays it through MainService, and
 * onTranslateComplete stores it through the view model. Broadcasts caught by TransReceiver are
 * re-sent as strings to messageHandler on the main looper, which dispatches them. The language
 * pair lives in leftLangMode and rightLangMode, is saved in the "askSpName" preferences and is
 * announced by "ACTION_TRANS_CODE_MODIFY" broadcasts.
 */
package com.solreto.headset.version1.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.listener.OnPositionClickListener
import app.config.WeChatConfig
import app.bluetooth.TranslateEventDispatcher
import app.bluetooth.SensitiveWordFilter
import callback.TranslateCallback
import app.headset.device.LanguageNameUtil
import app.headset.device.TranslateModelManager
import app.device.Logger
import app.device.RefreshController
import app.dialog.ConfirmDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.common.WrapContentLinearLayoutManager
import com.solreto.headset.core.JetpackFragment
import com.solreto.headset.databinding.FragmentDialogueTranslationBinding
import com.solreto.headset.utils.ToastUtil
import com.solreto.headset.version1.ui.adapter.DialogueTranslateAdapter
import com.solreto.headset.version1.viewmodel.CommonViewModel
import com.solreto.headset.version1.viewmodel.DialogueTranslationViewModel
import com.solreto.headset.wastrans.MainService
import com.solreto.headset.wastrans.activity.OfflinePurchaseDownloadActivity
import com.solreto.headset.wastrans.activity.SelectLangActivity
import com.solreto.headset.wastrans.activity.SelectOfflineLangActivity
import com.solreto.headset.wastrans.bean.TransLateModel
import com.solreto.headset.wastrans.bean.TranslateLanModel
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import java.util.ArrayList
import java.util.UUID

/**
 * Implements TranslateCallback for translation engine events, OnRefreshListener to page in older
 * saved records on pull-down, and OnClickListener, which initView attaches to the layout through
 * binding.setClickListener.
 */
class DialogueTranslationFragment : JetpackFragment(), TranslateCallback, SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {

    /**
     * refreshRunnable calls this every 50 ms with WeChatConfig.ratio; the body is empty, so the
     * poll changes nothing on screen.
     */
    fun onVolume(volume: Float) {}

    /**
     * messageHandler calls this with true on "ACTION_APP_SWITCH_BACKGROUND" and false on
     * "action_app_switch_front"; the body is empty.
     */
    private fun onRecordingState(isBackground: Boolean) {}

    /**
     * Starts a new turn for the side that is speaking. It clears both WeChatConfig caches, prunes
     * empty bubbles, refreshes the hint and the click-type label, and then appends a fresh
     * currentModel.
     */
    override fun onStateChanged(isFromLeft: Boolean, isFromTP: Boolean) {
            this.isLeft = isFromLeft
            // onTranslateResult copies token into the bubble, and onListening and
            // onTranslateSegment read sessionToken. Clearing both here keeps the previous turn's
            // text out of the new bubble.
            WeChatConfig.token = ""
            WeChatConfig.sessionToken = ""
            // Starts the volume poll. It runs once on this thread, then repeats on mainHandler
            // every 50 ms until onLoading removes the callback.
            refreshRunnable.run()
            // This runs before createTranslateModel so that the blank model created below is not
            // pruned straight away. A bubble left empty by the previous turn is removed here,
            // unless recognition is still running and the walk reaches that bubble first.
            removeEmptyModels()
            refreshHint()
            // The label is "headset model" only while the last press on a side button was a long
            // press (longPressed), and "speaking" otherwise.
            if (isAdded) {
                requireActivity().runOnUiThread {
                    // 判断是否是听筒模式(长按左右翻译主动听的)
                    if (isHandsetMode()) {
                        binding.tvClickType.text = getString(R.string.head_set_model)
                        binding.tvAutoFixClickType.text = getString(R.string.head_set_model)
                    } else {
                        binding.tvClickType.text = getString(R.string.speaking)
                        binding.tvAutoFixClickType.text = getString(R.string.speaking)
                    }
                }
            }
            // Uses the isLeft value set above, so the new bubble's source language is the side
            // that triggered this state change.
            createTranslateModel()
        }

        /**
         * Builds the hint text from the hint resource plus the name shown on the active side:
         * tvTransFrom when isLeft is true, tvTransTo otherwise. For example, "Speak" and "English"
         * give "Speak English".
         */
        fun updateRecordingHint() {
            // 获取录音提示词
            val string = resources.getString(R.string.text_recording_main_hint)

            // 根据左右方向拼接对应的语言名称
            var str = if (isLeft) {
                "$string ${binding.tvTransFrom.text.toString()}"
            } else {
                "$string ${binding.tvTransTo.text.toString()}"
            }

            // 获取默认语言设置
            val defaultLang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
            // TextUtils.isEmpty also covers a missing preference, so spaces are then kept.
            if (!TextUtils.isEmpty(defaultLang)) {
                // Any code beginning with "zh" matches, such as "zh" or "zh-CN". In that case
                // every space is removed, including the one joined in above, so "Speak English"
                // would become "SpeakEnglish".
                if (defaultLang.startsWith("zh")) {
                    // 去除空格，适用于中文等特殊语言
                    str = str.replace(" ", "")
                }
            }

            // 显示动态录音提示框
            binding.mainGifView.visibility = View.VISIBLE

            // 使用Glide加载录音动画
            activity?.let {
                // The GIF loads only while an activity is attached; the hint text below is set
                // either way.
                Glide.with(it)
                    .asGif()
                    .load(R.drawable.video_move)
                    .placeholder(R.drawable.icon_translate_placeholder)
                    .into(binding.ivMainGif)
            }

            // 更新录音提示文字
            binding.tvMain.text = str
        }

        /**
         * Swaps the voice button layer for the text input layer, focuses the field and opens the
         * soft keyboard. onClick calls this only when panelVisible is true on a keyboard button
         * tap.
         */
        fun showKeyboardInput() {
        // 隐藏语音按钮层
        binding.layVoice.visibility = View.GONE

        // 显示文字输入框
        binding.layInput.visibility = View.VISIBLE

        // 自动获取输入框焦点并弹出键盘
        binding.etInput.isFocusable = true
        binding.etInput.requestFocus()
            UIUtil.showKeyboard(requireActivity(),binding.etInput)

        // 将对话列表滚动到最后一个item
        binding.rlData.scrollToPosition(translateHelperAdapter.itemCount - 1)

    }


    override fun onBack() {
        // With inclusive false, fragment_home itself stays on the stack. popBackStack returns
        // false and pops nothing when fragment_home is not on the back stack.
        val result = findNavController().popBackStack(R.id.fragment_home, false)
        val message = "popBackStack $result"
    }

    /**
     * Shows the left language name from its flagCode. When the model's name is "中文" but its
     * flagCode is not exactly "zh", getLanguageLabel replaces that name, so regional variants are
     * not all shown the same way.
     */
    fun refreshLeftLang() {
            // 设置左侧语言选择按钮的文本
            val lang = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), leftLangMode.flagCode)
            binding.tvTransFrom.text = lang

            // 当左侧语言名称为“中文”且不是 zh 时，改为显示对应的名称
            if (TextUtils.equals(leftLangMode.name, "中文")) {
                if (!TextUtils.equals(leftLangMode.flagCode, "zh")) {
                    val langCode = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), leftLangMode.flagCode)
                    binding.tvTransFrom.text = langCode
                }
            }
        }

        /**
         * Kept as a separate entry point; it only rebuilds the recording hint.
         */
        fun refreshHint() {
            updateRecordingHint()
        }

        /**
         * Mirrors refreshLeftLang for the right side and tvTransTo.
         */
        fun refreshRightLang() {
            // 设置右侧语言选择按钮的文本
            val lang = LanguageNameUtil.getLocaleDisplayName(AskApplication.getContext(), rightLangMode.flagCode)
            binding.tvTransTo.text = lang

            // 当右侧语言名称为“中文”且不是 zh 时，改为显示对应的名称
            if (TextUtils.equals(rightLangMode.name, "中文")) {
                if (!TextUtils.equals(rightLangMode.flagCode, "zh")) {
                    val langCode = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(), rightLangMode.flagCode)
                    binding.tvTransTo.text = langCode
                }
            }
        }

        @Synchronized
        private fun toggleHandset(isLeftLang: Boolean) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < clickIntervalMillis) {
                return // 在短时间内再次点击或触摸，忽略
            }
            // While recognition runs, any side press stops it instead of starting the other side.
            // Only an idle press switches isLeft and opens the microphone for that side.
            if (MainService.asrRunning) {
                sendBroadcastAction("ACTION_ABORT_HANDSET")
            } else {
                isLeft = isLeftLang
                MainService.getInstance()?.setMicState(isLeftLang)
            }
            // Updated only on accepted calls. The offline switch shares this value, so a press on
            // either control within 500 ms of the other is ignored.
            lastClickTime = currentTime

        }

        /**
         * A model with no translation yet takes the cached one, so playback can start before
         * onTranslateSegment stores it. Nothing plays while both are empty.
         */
        override fun onListening(isLeft: Boolean) {
            MainService.getInstance()?.let { service ->
                if (TextUtils.isEmpty(currentModel?.transContent) && !TextUtils.isEmpty(
                        WeChatConfig.sessionToken
                    )
                ) {currentModel?.transContent = WeChatConfig.sessionToken
                }
                if(!TextUtils.isEmpty(currentModel?.transContent)){
                    // The parameter isLeft shadows the field, so the side comes from the callback
                    // and not from the last button press. Left uses playTextToSpeech and right
                    // uses playTtsSafe.
                    if (isLeft) {
                        service.playTextToSpeech(currentModel, false)
                    } else {
                        service.playTtsSafe(currentModel, false)
                    }
                    // Marks the bubble as playing only when there was text to speak.
                    currentModel?.setPlaying(true)
                }

            }
        }

        /**
         * Hides the recording hint and the click-type label on the UI thread. It does nothing once
         * the fragment is detached, because requireActivity-based view access would fail then.
         */
        fun hideGifView() {
            if (isAdded)
                activity?.runOnUiThread{
            // 隐藏录音提示容器
            binding.mainGifView.visibility = View.GONE
            // 隐藏点击方式提示
            binding.clClickType.visibility = View.GONE
                }
        }

        /**
         * Swaps by reading the stored left model into rightLangMode and the stored right model
         * into leftLangMode, rather than swapping the in-memory fields. For example, stored left
         * English and right French become left French and right English, both in memory and in
         * preferences.
         */
        @Synchronized
        fun swapLanguages() {
            // 1. 从偏好设置中读取并交换左右语言模型
            rightLangMode =
                SharedPreferencesUtil.getPreferences(
                    AskApplication.getContext(),
                    "askSpName",
                    "sp_translate_model_left"
                ) as TranslateLanModel

            leftLangMode =
                SharedPreferencesUtil.getPreferences(
                    AskApplication.getContext(),
                    "askSpName",
                    "sp_translate_model_right"
                ) as TranslateLanModel

            // 2. 保存交换后的语言到偏好设置中，确保切换后的状态持久化
            SharedPreferencesUtil.putPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left",
                leftLangMode
            )
            // Both sides are written back before the broadcast, so the saved pair already matches
            // the one announced.
            SharedPreferencesUtil.putPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right",
                rightLangMode
            )

            // 3. 发送广播，通知其他组件语言已切换
            val intent = Intent("ACTION_TRANS_CODE_MODIFY")
            // The flag tells receivers that this is a swap, while setLanguage sends a single
            // side's model under its own extra.
            intent.putExtra("action_switch_lang_model", true)
            requireActivity().sendBroadcast(intent)

            // 4. 更新界面上的语言显示
            refreshLeftLang()
            refreshRightLang()
        }

        /**
         * Turning the mode on requires two offline models. Without them the download dialog is
         * shown and the mode stays off. Turning the mode off is never blocked.
         */
        @Synchronized
        fun toggleOfflineMode() {
            // 未开启离线模式且离线功能不可用时，提示下载离线翻译
            if (!offlineMode && !TranslateModelManager.getInstance().hasTwoOfflineModels()) {
                showOfflineDownloadDialog()
                return
            }

            // 切换离线模式
            offlineMode = !offlineMode
            // Keeps the switch widget in step with the field before the toast and the service
            // notification.
            binding.offlineSwitch.setCurrentMode(offlineMode)
            ToastUtil.getInstance().show(
                activity,
                if (offlineMode) getString(R.string.offline_translation_is_on) else getString(R.string.the_translation_is_turned_off)
            )

            if (offlineMode) {
                // Only runs when enabling, so the current language pair is saved as the offline
                // default.
                TranslateModelManager.getInstance().saveDefaultLanguagePair()
            }
        // Runs in both directions with the new value, so the service always learns the mode just
        // chosen.
        TranslateModelManager.getInstance().notifyService(offlineMode)

        }


        /**
         * The bubble shows WeChatConfig.token, so that cache decides what appears. Nothing
         * is updated while currentModel is null.
         */
        override fun onTranslateResult(
            recognizedLang: TranslateLanModel,
            text: String,
            isFinal: Boolean,
            resultCode: Int
        ) {
            if (isAdded) {
                requireActivity().runOnUiThread {
                    if (currentModel != null) {
                        currentModel?.content = WeChatConfig.token
                        // A full redraw refreshes the bubble whose content was just replaced, then
                        // the list scrolls smoothly to the end.
                        with(translateHelperAdapter){
                            notifyDataSetChanged()
                            scrollToLatest()
                        }

                    }
                }
            }
        }

    /**
     * 提交文字输入
     */

    fun submitText() {
        // Tells MainService which side the typed text belongs to. isLeft was set by the keyboard
        // button that opened the input.
        MainService.getInstance()?.setLeftActive(isLeft)
        // 1. 获取输入的内容
        var content = binding.etInput.text.toString()

        // 2. 内容过滤
        content = SensitiveWordFilter.getInstance().filter(content)

        // Replaces currentModel with a new bubble holding the typed text, so later translate
        // callbacks write into this bubble.
        addUserMessage(content)

        // The send runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            sendTranslate(content)
        }

        // Safe to clear here because content was already read into the local variable above.
        binding.etInput.setText("")
    }

    // 请求码为 123 时应用字体大小设置
    fun applyFontSize(requestCode: Int) {
        // 123 is the request code ivMenu uses to open the menu. onActivityResult calls this for
        // every result whatever the result code, so a saved size is applied even when the menu is
        // cancelled. The size defaults to 18 when none is stored.
        if (requestCode == 123) {
            val newFontSize = SharedPreferencesUtil.getInt("askSpName",
                "sp_font_size",
                18
            )
            val adapter = translateHelperAdapter
            adapter.updateFontSize(newFontSize)
            adapter.notifyDataSetChanged()
        }
    }

    // 更新标题的样式，根据是否离线模式显示不同的样式

    fun updateTitleStyle(isOfflineOn: Boolean) {
            // Offline gives both titles the green capsule, a green left label and the coloured
            // swap icon. Online restores the default capsules, which differ between sides, a white
            // left label and the white icon. The right label colour is not changed in either
            // branch.
            if (isOfflineOn) {
                // 设置左右标题布局背景，并设置左侧文字颜色为绿色
                binding.layTitleTransFrom.background =resources.getDrawable(R.drawable.capsule_bg_green_2)
                binding.layTitleTransTo.background =  resources.getDrawable(R.drawable.capsule_bg_green_2)

                binding.tvTransFrom.setTextColor(resources.getColor(R.color.c_32c597))
                // 设置切换语言图标
                binding.ivChangeLanguage.setImageResource(R.drawable.ic_change_language)
            } else {
                // 设置左右标题布局背景，并设置左侧文字颜色为白色
                binding.layTitleTransFrom.background =resources.getDrawable(R.drawable.capsule_bg)
                binding.layTitleTransTo.background =  resources.getDrawable(R.drawable.capsule_bg_2)

                binding.tvTransFrom.setTextColor(resources.getColor(R.color.white))
                // 设置切换语言图标
                binding.ivChangeLanguage.setImageResource(R.drawable.ic_change_language_white)
            }
        }


        /**
         * Replaces the adapter's list with a new empty one. messageHandler calls this on
         * "action_clear_translate"; it does nothing when detached.
         */
        private fun clearList() {
            // 清空翻译列表
            if (isAdded) {
                translateHelperAdapter.setNewInstance(ArrayList())
            }
        }


    //    创建对话框
        fun addUserMessage(content: String) {
            createTranslateModel()
            currentModel?.transContent = ""
            currentModel?.content = content
        }
        /**
         * Builds a blank entry for the next turn. When isLeft is true, the left language is the
         * source and the right is the target; otherwise they are swapped. The uuid is a random
         * UUID with dashes removed, 32 hex characters. Headset is set only when
         * MainService.unusedMode is 1.
         */
        fun createTranslateModel() {
            currentModel = TransLateModel()
            currentModel?.setLeft(isLeft)
            currentModel?.content = ""
            currentModel?.transContent = ""
            currentModel?.setReverse(false)
            currentModel?.mode = MainService.currentMode
            currentModel?.uuid = UUID.randomUUID().toString().replace("-", "")
            var fromLang = leftLangMode
            var toLang = rightLangMode
            if (!isLeft) {
                fromLang = rightLangMode
                toLang = leftLangMode
            }
            currentModel?.createTime = System.currentTimeMillis()
            currentModel?.fromLang = fromLang
            currentModel?.toLang = toLang
            // The headset flag is taken from MainService when the bubble is created and is not
            // updated later.
            currentModel?.setHeadset(MainService.unusedMode == 1)
            currentModel?.setOffline(offlineMode)
            Logger.verbose(tag, "addTranslateMode $currentModel")
            if (currentModel != null && activity != null) {
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise. The bubble is added only while an activity is attached.
                activity?.runOnUiThread(Runnable {
                    translateHelperAdapter.addData(currentModel!!)
                    translateHelperAdapter.notifyDataSetChanged()
                    Logger.verbose(tag, "开始创建聊天对话框")
                })
            }
            scrollToLatest()
        }

        @Volatile
        private var lastClickTime: Long = 0


    /**
     * Holds the most recently shown download dialog; the dialog's own buttons reach it through
     * offlineDialog.
     */
    var downloadOfflineDialog: ConfirmDialog? = null
    /**
     * Set by a long press on either side button. A short click or a finger lift in handset mode
     * clears it, and isHandsetMode returns it.
     */
    private var longPressed = false

    private lateinit var newTransReceiver: TransReceiver
    private lateinit var customRefreshHelper: RefreshController
    /**
     * Assigned only from preferences in loadLanguages or restoreLanguages, or by setLanguage and
     * swapLanguages.
     */
    private lateinit var leftLangMode: TranslateLanModel
    private lateinit var rightLangMode: TranslateLanModel
    private lateinit var translateHelperAdapter: DialogueTranslateAdapter
    private var offlineMode = false  // 离线翻译模式
    /**
     * Used as the offset for the next page of older records. Each page adds its size, so two full
     * pages of 15 make it 30.
     */
    private var pageNum = 0  // 已加载的记录数，用于分页加载
    private lateinit var binding: FragmentDialogueTranslationBinding
    /**
     * The bubble for the current turn. createTranslateModel replaces it, and every translate
     * callback writes into whichever model it holds at the time.
     */
    private var currentModel: TransLateModel? = null
    // 使用 Fragment KTX, 通过 by viewModels() 委托自动获取 ViewModel 实例
    private val dialogueViewModel: DialogueTranslationViewModel by viewModels {
        // The factory receives the shared repository before the ViewModel is built.
        DialogueTranslationViewModel.DialogueTranslationFactory().apply { repository = AskApplication.translateRepository }
    }

    private val commonViewModel: CommonViewModel by viewModels { CommonViewModel.CommonViewModelFactory(AskApplication.translateRepository) }

    /**
     * Only offlineMode is read, by autoStartOffline.
     */
    val args: DialogueTranslationFragmentArgs by navArgs()
    /**
     * The side that is speaking or typing. onStateChanged, toggleHandset and the keyboard buttons
     * set it, and createTranslateModel uses it to order the source and target languages.
     */
    private var isLeft = false

    /**
     * Toggles between the voice layer and the keyboard: when true, the next keyboard button tap
     * opens text input; when false, that tap shows the voice layer.
     */
    private var panelVisible = false

    // 定义阈值，500ms内的点击或触摸事件无效
    private  val clickIntervalMillis = 500L
    /**
     * Request codes that match onActivityResult's branches. 123, for the menu, is passed inline.
     */
    private val selectLeftRequest = 1
    private val selectRightRequest = 2
    private val selectOfflineLeftRequest = 3
    private val selectOfflineRightRequest = 4



    /**
     * Only the first page delivered jumps to the bottom. Later pages are older and are inserted at
     * the top, so the scroll position is kept for them.
     */
    private var scrollToBottom = true
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private var mainHandler = Handler()
    private val refreshRunnable = object : Runnable {
        override fun run() {
            val volume = WeChatConfig.ratio
            onVolume(volume)
            // Reposts itself, so the poll continues until
            // mainHandler.removeCallbacks(refreshRunnable) is called in onLoading or onDestroy.
            mainHandler.postDelayed(this, 50) // 每50ms更新一次
        }
    }
    /**
     * Runs on the main looper. Each message must carry a String in obj, as sendStatusMessage
     * supplies, because the cast throws on other types. Strings that match no branch are ignored.
     */
    var messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.obj as String) {
                "action_stop_asr" -> {
                    onRecordCompleteInternal()
                }

                "ACTION_APP_SWITCH_BACKGROUND" -> {
                    onRecordingState(true)
                }

                "action_app_switch_front" -> {
                    onRecordingState(false)
                }

                "action_clear_translate" -> {
                    clearList()
                }

                "action_need_login_use" -> {
                    // LOGIN
                    if (isAdded) {
                        // Guarded by isAdded because requireActivity throws when the fragment is
                        // detached.
                        presenter?.showLoginDialog(requireActivity())
                    }
                }
                "action_need_purchase_use" -> { //RECHARGE

                    if (isAdded) {
                        // The current offlineMode is passed on to the recharge dialog.
                        presenter?.showRechargeDialog(requireActivity(), offlineMode)
                    }
                }

            }
        }
    }


    /**
     * The order matters. The service is set to online to match offlineMode's initial false. The
     * binding is inflated before the callback listener is added, because callbacks touch the
     * views. initView creates the adapter before registerReceiver loads the languages into the
     * title labels.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        TranslateModelManager.getInstance().notifyService(false)
        // 3 is also the type that onRefresh passes when loading saved records.
        MainService.currentMode = 3
        binding = FragmentDialogueTranslationBinding.inflate(inflater, container, false)
        TranslateEventDispatcher.getInstance().addListener(this)
        initView()
        registerReceiver()
        commonViewModel.loadTimeLength()
        return binding.root
    }

    /**
     * Reverses onCreateView's registrations: stops the volume poll, removes the translate listener
     * and unregisters the broadcast receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(refreshRunnable)
        TranslateEventDispatcher.getInstance().removeListener(this)
        activity?.unregisterReceiver(newTransReceiver)
        presenter?.dismissAll()
        val message = "onDestroy $this"

    }


    fun initView() {
        initBaseView()
        // Observing before the adapter exists works because the view lifecycle is not started yet,
        // so no value arrives until after onCreateView returns.
        dialogueViewModel.transLateModelsLiveData.observe(viewLifecycleOwner, Observer {
            // A page shorter than 15 means no older records remain, so pull-down is turned off.
            // For example, a page of 9 disables it, while a page of exactly 15 leaves it on.
            if (it != null && it.size < 15) {
                binding.layRefresh.isEnabled = false
            }
            // Older records go in at index 0, above the bubbles already shown.
            translateHelperAdapter.addData(0, it)
            pageNum += it.size
            if (scrollToBottom) {
                binding.rlData.scrollToPosition(translateHelperAdapter.itemCount - 1)
                scrollToBottom = false
            }
        })

        translateHelperAdapter = DialogueTranslateAdapter(null)
        // Tapping a bubble hands its model back to MainService.translateAndPlay.
        translateHelperAdapter.setOnPositionClickListener(OnPositionClickListener { _, position ->
            MainService.getInstance()?.translateAndPlay(translateHelperAdapter.data[position], false)
        })

        setupRecyclerView(translateHelperAdapter)
        binding.rlData.scrollToPosition(translateHelperAdapter.itemCount - 1)
        translateHelperAdapter.setEmptyView(R.layout.layout_empty)
        binding.offlineSwitch.setCurrentMode(offlineMode)
        // Routes the layout's clicks to onClick.
        binding.setClickListener(this)
        setupTouchListeners()
        // The empty placeholder's text is replaced with the no-dialogue message when the layout
        // contains tvEmpty.
        val emptyLayout = translateHelperAdapter.emptyLayout
        if (emptyLayout != null) {
            emptyLayout.findViewById<TextView>(R.id.tvEmpty)?.text = getString(R.string.no_dialogue_record)
        }
    }


    // 如果是离线自动翻译，开启离线模式
    fun autoStartOffline() {
            // offlineMode starts false, so this turns the mode on, or shows the download dialog
            // when two offline models are not present.
            if (args.offlineMode) {
                toggleOfflineMode()
            }
        }



    // 加载语言设置
    fun loadLanguages() {
            // A missing stored entry leaves that side's lateinit field unassigned and its label
            // unchanged.
            val left = SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left"
            ) as TranslateLanModel?
            val right = SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right"
            ) as TranslateLanModel?

            // 初始化语言标签
            if (left != null) {
                leftLangMode = left
                refreshLeftLang()
            }
            if (right != null) {
                rightLangMode = right
                refreshRightLang()
            }
        }

        // 设置点击和触摸监听器
        fun setupTouchListeners() {
                // 听筒模式，左点击

            binding.layTranFrom.setOnClickListener {
                longPressed = false
                toggleHandset(true)
            }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                binding.layTranFrom.setOnLongClickListener {
                    longPressed = true
                    toggleHandset(true)
                    true
                }

                // ACTION_UP reaches this listener before any click is performed.
                binding.layTranFrom.setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_UP && isHandsetMode()) {
                    val message = "layTranFrom ACTION_UP" + isHandsetMode() + " "
                    sendBroadcastAction("ACTION_ABORT_HANDSET")
                    longPressed = false
                }
                false
            }

                binding.layTranTo.setOnClickListener {
                    longPressed = false
                    toggleHandset(false)
                }
                binding.layTranTo.setOnLongClickListener {
                    longPressed = true
                    toggleHandset(false)
                    true
                }

                binding.layTranTo.setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_UP && isHandsetMode()) {
                    sendBroadcastAction("ACTION_ABORT_HANDSET")
                    longPressed = false
                }
                false
            }
        }


        /**
         * True only between a long press and the next short click or finger lift on a side button.
         */
        fun isHandsetMode(): Boolean {
            return longPressed
        }


        override fun onTranslateSegment(
            model: TranslateLanModel?,
            content: String?,
            transContent: String?,
            isFinal: Boolean,
            trCode: Int,
            headset: Boolean
        ) {

            // The translation shown comes from WeChatConfig.sessionToken. The scroll is delayed
            // 500 ms, after the list has redrawn the grown item.
            if (isAdded&&currentModel!=null) {
                requireActivity().runOnUiThread {
                    val message = "刷新对话翻译内容..." + WeChatConfig.sessionToken
                  // The bubble's translation is taken from sessionToken, not from the transContent
                  // parameter.
                  currentModel?.transContent = WeChatConfig.sessionToken
                    translateHelperAdapter.notifyDataSetChanged()
                    with(binding.rlData) {
                        postDelayed(
                            {
                                scrollToLatest()

                            },
                            500
                        )
                    }

                }
            }

        }

        /**
         * Runs on "action_stop_asr" and hides the recording hint once recording has ended.
         */
        private fun onRecordCompleteInternal() {
            val message = "recordComplete $this"

            if (isAdded) {
                hideGifView()
            }
        }

        /**
         * Walks the adapter's list and removes bubbles with null or empty content. After a
         * removal, i is not advanced, because the later items shift down. For example,
         * ["hi","","","yo"] becomes ["hi","yo"].
         */
        @Synchronized
        fun removeEmptyModels() {
            val adapter = translateHelperAdapter  // 获取适配器实例
            if (adapter.data != null && adapter.data.size > 0) {
                var i = 0
                while (i < adapter.data.size) {
                    val model = adapter.data.get(i) as TransLateModel?
                    if (model == null || TextUtils.isEmpty(model.content)) {
                        // While recognition runs, reaching the empty currentModel ends the walk at
                        // once: that bubble and every item after it are kept, and the redraw below
                        // is skipped.
                        if (MainService.asrRunning) {
                            if (model == currentModel) {
                                return
                            }
                        }
                        adapter.remove(i)
                        Logger.verbose(tag, "removeEmptyMode")
                        continue
                    }
                    i++
                }
                adapter.notifyDataSetChanged()
            }
        }

    /**
     * Smoothly scrolls to the last bubble; an empty list is left as it is.
     */
    private fun scrollToLatest(){
        with(binding.rlData) {
        // Inside with, this is the RecyclerView, so the lock is on the list view.
        synchronized(this) {
            // 通过 RecyclerView 获取适配器的数据项数量
            val itemCount = translateHelperAdapter.itemCount
            // 只有当数据项数量大于 0 时才进行滚动
            if (itemCount > 0) {
                smoothScrollToPosition(itemCount - 1) // 滚动到最新的消息
            }
        }
    }
    }
    /**
         * 设置左侧或右侧语言，保存到偏好设置并通知其他组件。
         *
         * @param isLeft 是否是左侧切换。
         * @param currentLangMode 当前语言模型。
         */
        fun setLanguage(isLeft: Boolean, currentLangMode: TranslateLanModel) {
            // Each side uses its own extra key. The preference is written before the broadcast,
            // then the field and label are updated.
            val sendmsg: Intent
            if (isLeft) {
                sendmsg = Intent("ACTION_TRANS_CODE_MODIFY")
                sendmsg.putExtra("action_left_lang_model", currentLangMode)

                SharedPreferencesUtil.putPreferences(
                    AskApplication.getContext(),
                    "askSpName",
                    "sp_translate_model_left",
                    currentLangMode
                )
                requireActivity().sendBroadcast(sendmsg)
                leftLangMode = currentLangMode
                refreshLeftLang()
            } else {
                sendmsg = Intent("ACTION_TRANS_CODE_MODIFY")
                sendmsg.putExtra("action_right_lang_model", currentLangMode)
                SharedPreferencesUtil.putPreferences(
                    AskApplication.getContext(),
                    "askSpName",
                    "sp_translate_model_right",
                    currentLangMode
                )
                requireActivity().sendBroadcast(sendmsg)
                rightLangMode = currentLangMode
                refreshRightLang()
            }
        }

        /**
         * 处理从语言选择结果中接收到的语言选择。
         *
         * @param isLeft 是否是左侧语言。
         * @param lang 选择的语言模型。
         */
        fun setLanguageFromResult(isLeft: Boolean, lang: TranslateLanModel) {
            // Offline picks go through the same path as online picks.
            setLanguage(isLeft, lang)
        }

        /**
         * Forwards each of the six registered actions to messageHandler, using the action string
         * itself as the message payload.
         */
        inner class TransReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("action_stop_asr" == intent.action) {
                    sendStatusMessage("action_stop_asr")
                } else if ("action_clear_translate" == intent.action) {
                    sendStatusMessage("action_clear_translate")
                } else if ("action_app_switch_front" == intent.action) {
                    sendStatusMessage("action_app_switch_front")
                } else if ("ACTION_APP_SWITCH_BACKGROUND" == intent.action) {
                    sendStatusMessage("ACTION_APP_SWITCH_BACKGROUND")
                } else if ("action_need_login_use" == intent.action) {
                    sendStatusMessage("action_need_login_use")
                } else if ("action_need_purchase_use" == intent.action) {
                    sendStatusMessage("action_need_purchase_use")
                }
            }
        }

        fun sendStatusMessage(obj: String) {
            val msg = messageHandler.obtainMessage()
            msg.obj = obj
            msg.what = 1

            // what is always 1; handleMessage switches only on obj.
            messageHandler.sendMessage(msg)
        }

        /**
         * 注册广播接收器并从偏好设置中加载语言模型。
         */
        fun registerReceiver() {
            newTransReceiver = TransReceiver()
            val intentFilter = IntentFilter().apply {
                addAction("action_stop_asr")
                addAction("action_clear_translate")
                addAction("action_app_switch_front")
                addAction("ACTION_APP_SWITCH_BACKGROUND")
                addAction("action_need_login_use")
                addAction("action_need_purchase_use")
            }
            activity?.registerReceiver(newTransReceiver, intentFilter)

            // 从偏好设置中获取语言模型
            loadLanguages()
            autoStartOffline()
            applyFontSize(113)
        }


        override fun onCloseRequest() {
            finishPage()
        }


        /**
         * The visible flag is not read: any call stops the 50 ms volume poll and hides the
         * recording hint.
         */
        override fun onLoading(visible: Boolean) {
            if (isAdded) {
                // 停止录音动画
                mainHandler.removeCallbacks(refreshRunnable)
                hideGifView()
            }
        }

        fun sendBroadcastAction(action: String?) {
            // An implicit broadcast that carries only the action string; it requires the fragment
            // to be attached.
            val intent = Intent(action)
            requireActivity().sendBroadcast(intent)
        }

        val offlineDialog: ConfirmDialog?
            get() = downloadOfflineDialog

        // 显示离线翻译下载提示对话框
        private fun showOfflineDownloadDialog() {
            val dialog = ConfirmDialog(requireActivity())
            downloadOfflineDialog = dialog
            dialog.titleView.text = getString(R.string.download_the_offline_translation_function)
            dialog.contentView.text = getString(R.string.cotinue)
            dialog.leftView.text = getString(R.string.cancel)

            dialog.leftView.setTextColor(resources.getColor(R.color.c_ff4f4f))
            dialog.rightView
                .text = getString(R.string.download)

            dialog.leftView
                .setOnClickListener { v: View? -> offlineDialog!!.cancel() }

            dialog.rightView
                .setOnClickListener { v: View? ->
                    offlineDialog!!.cancel()
                    startActivity(
                        Intent(
                            activity,
                            OfflinePurchaseDownloadActivity::class.java
                        )
                    )
                }

            downloadOfflineDialog!!.apply {
                setCancelable(true)
                show()
            }
        }

        /**
         * A turn is saved only when both its content and its translation are non-empty. Other
         * turns stay in the list only, and removeEmptyModels later prunes those with no content.
         */
        override fun onTranslateComplete() {
            currentModel?.let { model ->
                if (!TextUtils.isEmpty(model.content)) {
                    if (model.transContent != null) {
                        if (!TextUtils.isEmpty(model.transContent)) {
                            val message = "insert $model"
                            dialogueViewModel.insert(model)
                        }
                    }
                }
            }
        }

        override fun onPlaying(isOfflineOn: Boolean) {
            if (isAdded) {
                // This sets the field directly, without updating the switch widget or notifying
                // the service the way toggleOfflineMode does.
                offlineMode = isOfflineOn
                if (isOfflineOn) {
                    // 切换到离线时，重新读取保存的语言选择
                    restoreLanguages()
                }
                updateTitleStyle(isOfflineOn)
            }
        }



        // 重新读取保存的语言选择
        fun restoreLanguages() {
            val left = SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left"
            ) as TranslateLanModel?
            val right = SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right"
            ) as TranslateLanModel?

            // 根据需要更新左右语言的文本
            if (left != null) {
                leftLangMode = left
                refreshLeftLang()
            }
            if (right != null) {
                rightLangMode = right
                refreshRightLang()
            }
        }


        /**
         * Applies the font size first for any result. Then, only for RESULT_OK, it routes the
         * returned "selectedLang" model to the left or right side. data!! expects an Intent on OK
         * results, and a missing selectedLang is ignored.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)

            // 当返回字体大小设置的请求结果
            applyFontSize(requestCode)
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == selectLeftRequest) {
                    // 处理选择左侧语言的回传数据
                    val selectedLang =
                        data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                    selectedLang?.let {
                        setLanguage(true, it)
                    }
                } else if (requestCode == selectRightRequest) {
                    // 处理选择右侧语言的回传数据
                    val selectedLang =
                        data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                    selectedLang?.let {
                        setLanguage(false, it)
                    }
                }
                else if (requestCode == selectOfflineLeftRequest) {
                    //设置离线左侧的语言
                    val selectedLang =
                        data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                    selectedLang?.let {
                        setLanguageFromResult(true, it)
                    }
                } else if (requestCode == selectOfflineRightRequest) {
                    //设置离线右侧的语言
                    val selectedLang =
                        data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                    selectedLang?.let {
                        setLanguageFromResult(false, it)
                    }
                }
            }
        }

        // 集中处理所有的点击事件
        override fun onClick(v: View) {
            when (v.id) {
                R.id.ivBack -> onBack()
                R.id.btnHideInput -> {
                    // Hides the input and keyboard, shows the voice layer 100 ms later, and sets
                    // panelVisible so the next keyboard tap opens text input.
                    binding.layInput.visibility = View.GONE
                    hideSoftKeyboard()
                    binding.layVoice.postDelayed(
                        {binding.layVoice.visibility = View.VISIBLE},
                        100
                    )

                            panelVisible = true

                }

                R.id.ivChangeLanguage -> swapLanguages()
                // The first tap after the panel was closed shows the voice layer; the next tap
                // opens the keyboard for the left side.
                R.id.ivKeyboardLeft -> {
                    isLeft = true
                    if (panelVisible) {
                        showKeyboardInput()
                        panelVisible = false
                    } else {
                        panelVisible = true
                        binding.layVoice.visibility = View.VISIBLE
                        binding.layInput.visibility = View.GONE
                    }
                }

                R.id.ivMenu -> {
            // 设置字体
                    startActivityForResult(Intent(requireActivity(), MenuActivity::class.java).putExtra("go_menu_type", 1),123)
                }


                R.id.btnSend -> submitText()

                // Shares the 500 ms debounce and lastClickTime with toggleHandset; return leaves
                // onClick without toggling.
                R.id.offlineSwitch -> {
                    // 切换离线模式按钮
                    if (System.currentTimeMillis() - lastClickTime < clickIntervalMillis) {
                        return // 在短时间内再次点击或触摸，忽略
                    }
                    toggleOfflineMode()
                    lastClickTime = System.currentTimeMillis()
                }

                // Same toggle as the left keyboard button, but typed text goes to the right side.
                R.id.ivKeyboardRight -> {
                    isLeft = false
                    if (panelVisible) {
                        showKeyboardInput()
                        panelVisible = false
                    } else {
                        panelVisible = true
                        binding.layVoice.visibility = View.VISIBLE
                        binding.layInput.visibility = View.GONE
                    }


        }


            // Offline mode opens the offline language picker and online mode the full picker. Each
            // uses its own request code, so onActivityResult can tell the results apart.
            R.id.layTitleTransFrom -> {
                if (offlineMode) {//离线模式
                    val intent = Intent(requireActivity(), SelectOfflineLangActivity::class.java).apply {
                        putExtra("isLeft", true)
                    }
                    startActivityForResult(intent, selectOfflineLeftRequest)
                }else {
                    val intent = Intent(
                        requireActivity(),
                        SelectLangActivity::class.java
                    ).putExtra("isLeft", true)
                    startActivityForResult(
                        intent,
                        selectLeftRequest
                    )
                }
            }
            // Unlike the left title, no "isLeft" extra is sent to either picker here.
            R.id.layTitleTransTo -> {
                if (offlineMode) {//离线模式
                    val intent = Intent(requireActivity(), SelectOfflineLangActivity::class.java)
                    startActivityForResult(intent, selectOfflineRightRequest)
                } else {
                    val intent = Intent(requireActivity(), SelectLangActivity::class.java)
                    startActivityForResult(intent, selectRightRequest)
                }
            }
        }
    }

        // 当下拉刷新时触发
        override fun onRefresh() {
            // pageNum is the offset passed for the next older page. 3 is the same value
            // onCreateView assigns to MainService.currentMode. The spinner is stopped right
            // away, not when the data arrives.
            dialogueViewModel.loadTransLateModels(
                "",
                pageNum,
                3
            )
            customRefreshHelper.stopRefresh()
        }

        /**
         * RefreshController links layRefresh to the adapter, with this fragment as the pull-down
         * listener and load-more turned off. The vertical, non-reversed layout puts older records
         * at the top and new bubbles at the bottom.
         */
        fun setupRecyclerView(adapter: BaseQuickAdapter<*, *>?) {
            customRefreshHelper = RefreshController(binding.layRefresh, adapter)
            customRefreshHelper.setRefreshEnabled(true)
            customRefreshHelper.setOnSwipeRefreshListener(this)
            customRefreshHelper.startRefresh()
            customRefreshHelper.setLoadMoreEnabled(false) // 初始只能下拉刷新，禁用上拉加载
            with(binding.rlData) {
                layoutManager = WrapContentLinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
                )
                this.adapter = adapter
            }
        }

}
