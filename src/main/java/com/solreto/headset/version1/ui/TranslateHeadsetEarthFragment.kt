/*
 * Runs a two-way headset translation screen: recognized speech and its translation for a left and
 * a right language appear as a scrolling list, and the user can record, type, pick or swap
 * languages and switch offline mode. Translation events arrive through TranslateEventDispatcher
 * keyed by a requestId. The first event for an id appends a TransLateModel to translateModels and
 * records its position in indexByRequestId; later segments update that entry, and a final segment
 * plays it aloud and stores it through the view model. Headset status, headset commands and
 * broadcast actions come from activity-scoped LiveData observed with observeForever, and broadcast
 * actions are re-dispatched through a main-looper Handler. The language pair is kept in
 * SharedPreferences under "askSpName" and announced with an "ACTION_TRANS_CODE_MODIFY" broadcast.
 */
package com.solreto.headset.version1.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.common.WrapContentLinearLayoutManager
import com.solreto.headset.core.JetpackFragment
import com.solreto.headset.databinding.FragmentTranslateHeadsetEarthBinding
import com.solreto.headset.utils.ToastUtil
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.ui.adapter.HeadsetEarthAdapter
import com.solreto.headset.version1.viewmodel.TranslateHeadsetViewModel
import com.solreto.headset.wastrans.MainService
import com.solreto.headset.wastrans.activity.OfflinePurchaseDownloadActivity
import com.solreto.headset.wastrans.activity.SelectLangActivity
import com.solreto.headset.wastrans.activity.SelectOfflineLangActivity
import com.solreto.headset.wastrans.bean.TransLateModel
import com.solreto.headset.wastrans.bean.TranslateLanModel
import app.bluetooth.HeadsetServiceStarter
import app.bluetooth.MediaPlayerHelper
import app.bluetooth.SensitiveWordFilter
import app.bluetooth.TranslateEventDispatcher
import app.config.WeChatConfig
import app.device.RefreshController
import app.dialog.EarthModelGuideDialog
import app.headset.device.LanguageNameUtil
import app.headset.device.TranslateModelManager
import app.dialog.ConfirmDialog
import app.ui.listener.OnPositionClickListener
import callback.TranslateCallback
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import java.util.UUID
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class TranslateHeadsetEarthFragment : JetpackFragment(), TranslateCallback,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Number of history records loaded so far; the transLateModelsLiveData observer adds each
     * delivery's size, and onRefresh passes it as the offset of the next page.
     */
    var recordCount: Int = 0
    /**
     * Built over translateModels in setupView; rows change on screen only after
     * notifyDataSetChanged.
     */
    private lateinit var translateHelperAdapter: HeadsetEarthAdapter
    lateinit var binding: FragmentTranslateHeadsetEarthBinding
    /**
     * Two-tap state for btnLeft/btnRight in onClick: the first tap shows the voice panel and sets
     * it, the second switches to keyboard input and clears it.
     */
    private var langPanelVisible: Boolean = false
    private var modelGuideDialog: EarthModelGuideDialog? = null
    /**
     * While this dialog is showing, showModelGuide skips showing the guide.
     */
    var downloadOfflineDialog: ConfirmDialog? = null
    /**
     * The left/right pair is loaded from preferences in loadSavedLanguages and changed by
     * saveLanguageSelection and swapLanguages. It must be assigned before createTranslateModel,
     * isSameAsLeftLang or the label updates read it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leftLangMode: TranslateLanModel
    private lateinit var rightLangMode: TranslateLanModel
    private lateinit var customRefreshHelper: RefreshController

    /**
     * Debounce time shared by toggleRecordingState and the mode_switch click, so a recording
     * toggle within 500 ms of a mode switch is dropped, and the other way round.
     */
    @Volatile
    private var lastActionTime: Long = 0L
    /**
     * Starts false, matching the notifyService(false) call in onCreateView; it is flipped only in
     * toggleOfflineMode. It selects the offline or online language pickers and is copied into each
     * new model.
     */
    private var offlineMode = false
    /**
     * Set in onViewCreated; all three LiveData observers ignore events until it is true.
     */
    private var viewCreated = false
    /**
     * Side of the current utterance. Button clicks and onStateChanged set it directly, and
     * translate callbacks derive it from the recognized language. createTranslateModel and
     * alignModelSide read it.
     */
    private var isLeftSide = false
    /**
     * Cleared by the btnLeft/btnRight listeners; onStateChanged reads it to choose the click-type
     * labels.
     */
    var clickTypeAuto = false

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData.
     */
    private val viewModel: TranslateHeadsetViewModel by activityViewModels {
        TranslateHeadsetViewModel.TranslateHeadsetViewModelFactory(
            AskApplication.translateRepository
        )
    }

    /**
     * Live entries in arrival order; the values in indexByRequestId are positions in this list.
     */
    private val translateModels = ArrayList<TransLateModel>()
    private var headsetOpenFlag = AtomicBoolean(true)
    private val clickIntervalMs = 500L
    /**
     * Request codes for the online (1, 2) and offline (3, 4) language pickers; 123 is used
     * separately for the menu.
     */
    private val requestSelectLeft = 1
    private val requestSelectRight = 2
    private val requestSelectOfflineLeft = 3
    private val requestSelectOfflineRight = 4
    /**
     * Lets only the first history delivery jump the list to its last row.
     */
    private var shouldScrollToEnd = true
    var currentTag = ""
    /**
     * Maps a recognizer requestId to a position in translateModels. Example: when id 7 first
     * arrives and the list holds 3 entries, the new model lands at index 3 and 7→3 is stored, so
     * later segments for id 7 update row 3. It is cleared together with the list.
     */
    private val indexByRequestId = HashMap<Int, Int>()

    /**
     * 设置数据观察者
     */
    private fun observeLiveData() {
        // observeForever is not tied to a lifecycle, so each observer must be removed in
        // unregisterObservers, which onDestroy calls.
        viewModel.bluetoothStatusLiveData.observeForever(bluetoothStatusObserver)
        viewModel.playCommandLiveData.observeForever(playCommandObserver)
        viewModel.actionBroadcastLiveData.observeForever(actionBroadcastObserver)
    }
    /**
     * 更新翻译文本
     * @param index 索引
     * @param transcription 识别文本
     * @param translation 翻译结果
     */
    private fun updateTranslateText(index: Int, transcription: String, translation: String = "",) {
        // Unknown request ids give null and nothing happens. alignModelSide runs before the text
        // is set, so a side change also swaps the entry's from/to languages. An empty translation
        // keeps the translation already stored, so recognition-only updates do not wipe it.
        val model = indexByRequestId[index]?.let { translateModels[it] }
        if (model != null) {
            alignModelSide(model)
            model.setContent(transcription)
            if (!TextUtils.isEmpty(translation)) {
                model.setTransContent(translation)
            }
            // runOnUiThread keeps the list refresh and scroll on the main thread, whatever thread
            // delivered the callback.
            requireActivity().runOnUiThread {
                translateHelperAdapter.notifyDataSetChanged()
                scrollToLastItem()
            }
        }
    }

    /**
     * 设置录制状态
     * @param isLeft 是否左侧
     */
    private fun setRecordingState(isLeft: Boolean) {
        // Passes false so no tone plays; the headset command path calls toggleRecordingState with
        // true.
        toggleRecordingState(isLeft, false)
    }

    override fun onStateChanged(left: Boolean, open: Boolean) {
        getLogTag()
        val openLog = "onHeadsetOpen:$open"
        isLeftSide = left
        // Takes the side and open state reported by the headset, and clears both WeChatConfig
        // tokens before restarting the UI.
        headsetOpenFlag.set(open)
        WeChatConfig.token = ""
        WeChatConfig.sessionToken = ""
        // Runs the refresh loop at once; it then re-posts itself every 50 ms until onLoading or
        // onDestroy removes it.
        refreshRunnable.run()
        resetState()
        // Swaps the start button for the animated recording view.
        initRecordingUi()
        if (isAdded) {
            requireActivity().runOnUiThread {
                // When clickTypeAuto is true both labels show the single-click text; otherwise
                // they show the double-click and auto texts.
                if (clickTypeAuto) {
                    binding.tvClickType.text = getString(R.string.str_click_type_single)
                    binding.tvAutoFixClickType.text = getString(R.string.str_click_type_single)
                } else {
                    binding.tvClickType.text = getString(R.string.str_click_type_double)
                    binding.tvAutoFixClickType.text = getString(R.string.str_click_type_auto)
                }
            }
        }
    }

    /**
     * 播放翻译结果
     * @param model 翻译结果模型
     */
    private fun playTranslatedSpeech(model: TransLateModel?) {
        getLogTag()
        val playLog = "playTts $model"
        // Speaks only entries that already have a translation; the model is then flagged as
        // playing.
        if (model != null && !TextUtils.isEmpty(model.getTransContent())) {
            getLogTag()
            val playingLog = "playTts 22222 $model"
            MainService.getInstance().playTextToSpeech(model, true)
            model.setPlaying(true)
        }
    }

    /**
     * 停止ASR
     */
    private fun stopAsr() {
        getLogTag()
        // Restores the start button only while the fragment is attached; showStartButton repeats
        // that check and also checks MainService.needsPlayback.
        if (isAdded) {
            showStartButton()
        }
    }

    /**
     * 重置状态
     */
    @Synchronized
    private fun resetState() {
    }

    /**
     * 取消注册观察者
     */
    private fun unregisterObservers() {
        viewModel.bluetoothStatusLiveData.removeObserver(bluetoothStatusObserver)
        viewModel.playCommandLiveData.removeObserver(playCommandObserver)
        viewModel.actionBroadcastLiveData.removeObserver(actionBroadcastObserver)
    }

    /**
     * 保存翻译结果
     * @param model 翻译结果模型
     */
    private fun saveTranslation(model: TransLateModel?) {
        // Stores only complete pairs; an entry with an empty source or empty translation is not
        // inserted.
        if (model != null && !TextUtils.isEmpty(model.getContent()) && !TextUtils.isEmpty(
                model.getTransContent()
            )
        ) {
            viewModel.insert(model)
        }
    }

    override fun onTranslateResult(
        recognizedLang: TranslateLanModel,
        text: String,
        isFinal: Boolean,
        requestId: Int,
    ) {
        // Results that arrive while the fragment is detached are dropped without creating an
        // entry.
        if (!isAdded) return
        // Recognized language equal to the left language by id puts the entry on the left; any
        // other language puts it on the right.
        isLeftSide = isSameAsLeftLang(recognizedLang)
        // 新的识别请求先建一条记录，再按请求号更新
        if (indexByRequestId[requestId] == null) {
            val model = createTranslateModel(text, "")
            translateModels.add(model)
            indexByRequestId[requestId] = translateModels.indexOf(model)
        }
        updateTranslateText(requestId, text)
    }

    /**
     * 是否与左侧语言相同
     * @param left 识别出的语言
     */
    private fun isSameAsLeftLang(left: TranslateLanModel): Boolean {
        // Compares ids only, so any language that is not the left one counts as the right side.
        return left.getId() == leftLangMode.getId()
    }

    override fun onTranslateSegment(
        recognizedLang: TranslateLanModel,
        content: String,
        translateContent: String,
        isFinal: Boolean,
        requestId: Int,
        isManual: Boolean,
    ) {
        getLogTag()
        val updateLog = "onUpdateTranslate:$requestId "
        if (!isAdded) return
        isLeftSide = isSameAsLeftLang(recognizedLang)
        // Unlike onTranslateResult, a segment whose request id is unknown is ignored and creates
        // no entry.
        val translateIndex = indexByRequestId[requestId]
        if (translateIndex != null) {
            updateTranslateText(requestId, content, translateContent)
            // On the final segment the translation is set unconditionally, even if empty, unlike
            // the empty-skip in updateTranslateText. Speech and storage then run, and both skip an
            // empty translation.
            if (isFinal) {
                val model = translateModels[translateIndex]
                if (model != null) {
                    model.setTransContent(translateContent)
                    playTranslatedSpeech(model)
                    saveTranslation(model)
                }
            }
        }
    }

    /**
     * 滚动到最后一条
     */
    private fun scrollToLastItem() {
        // Locking on the RecyclerView object makes callers that lock the same view run one at a
        // time; an empty adapter scrolls nowhere.
        synchronized(binding.rlData) {
            if (translateHelperAdapter.itemCount > 0) {
                binding.rlData.smoothScrollToPosition(translateHelperAdapter.itemCount - 1)
            }
        }
    }

    /**
     * 保存语言选择
     * @param isLeft 是否左侧
     * @param lang 语言
     */
    private fun saveLanguageSelection(isLeft: Boolean, lang: TranslateLanModel) {
        // Both branches follow the same order, each with its own extra and preference key: build
        // the broadcast, write the preference, send the broadcast, then update the field and its
        // label.
        if (isLeft) {
            val left = Intent("ACTION_TRANS_CODE_MODIFY").apply {
                putExtra("action_left_lang_model", lang)
            }
            SharedPreferencesUtil.putPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left",
                lang
            )
            requireActivity().sendBroadcast(left)
            leftLangMode = lang
            updateLeftLangLabel()
        } else {
            val right = Intent("ACTION_TRANS_CODE_MODIFY").apply {
                putExtra("action_right_lang_model", lang)
            }
            SharedPreferencesUtil.putPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right",
                lang
            )
            requireActivity().sendBroadcast(right)
            rightLangMode = lang
            updateRightLangLabel()
        }
    }

    /**
     * Offline picker results go through the same save-and-broadcast path as online ones.
     */
    private fun setLanguageSelection(isLeft: Boolean, model: TranslateLanModel) {
        saveLanguageSelection(isLeft,model)
    }

    /**
     * Bound to the main looper, so queued actions run on the main thread. msg.obj must be a String
     * or the cast throws; strings not listed are ignored.
     */
    var messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.obj as String) {
                "action_stop_asr" -> {
                    stopAsr()
                }
                "ACTION_APP_SWITCH_BACKGROUND" -> {
                    // The background action passes true and the front action passes false.
                    onAppSwitchFront(true)
                }
                "action_app_switch_front" -> {
                    onAppSwitchFront(false)
                }
                "action_clear_translate" -> {
                    clearTranslations()
                }
            }
        }
    }

    /**
     * 发送Action消息
     * @param obj Action
     */
    fun sendActionMessage(obj: String) {
        // obtainMessage reuses a pooled Message; handleMessage reads only obj, not what.
        val message: Message = messageHandler.obtainMessage()
        message.obj = obj
        message.what = 1
        messageHandler.sendMessage(message)
    }

    /**
     * 发送广播
     * @param action Action
     */
    fun sendBroadcastAction(action: String?) {
        // Sends a bare action intent; requireActivity throws if the fragment is not attached. Used
        // here for "ACTION_ABORT_HANDSET".
        val intent = Intent(action)
        requireActivity().sendBroadcast(intent)
    }

    /**
     * 设置APP前台/后台
     * @param isBackground 是否是后台
     */
    private fun onAppSwitchFront(isBackground: Boolean) {
    }

    fun onAudioLevel(level: Float) {
    }

    /**
     * 显示提示
     * */
    private fun showRecordingHint() {
        val startTipStr = resources.getString(R.string.text_recording_main_hint)
        var startTipStr2: String = startTipStr

        var defaultLang = SharedPreferencesUtil.getString(
            "askSpName", "defaultLanguage"
        )
        if (!TextUtils.isEmpty(defaultLang)) {
            if (defaultLang.startsWith("zh")) {
                startTipStr2 = startTipStr.replace(" ".toRegex(), "")
            }
        }
        // The visibility swap happens before the activity check, so it still applies when no
        // activity is available for the GIF load.
        binding.mainGifView.visibility = View.VISIBLE
        binding.rlStartConversion.visibility = View.INVISIBLE
        val activity: FragmentActivity = getActivity() ?: return
        val gifImageView = binding.ivLoadingBg
        // Glide decodes R.drawable.video_move as an animated GIF into ivLoadingBg, with the
        // request tied to the activity.
        val requestBuilder = Glide.with(activity).asGif()
        requestBuilder.load(R.drawable.video_move)
        requestBuilder.into(gifImageView)
    }

    override fun onBackAction() {
        val nav = findNavController()
        // Pops down to mainFragment and keeps it (inclusive false); the result is false if
        // mainFragment is not on the back stack.
        val result = nav.popBackStack(R.id.mainFragment, false)
        getLogTag()
        val popLog = "popBackStack $result"
    }

    /**
     * 首次进入展示模式引导
     */
    private fun showModelGuide() {
        // The guide shows while this flag is true, which is the default when it is unset; nothing
        // here sets it to false.
        val isOpen = SharedPreferencesUtil.getBoolean(
            "askSpName", "sp_headset_earth_model_guide_open", true
        )
        if (isOpen) {
            if (isAdded) {
                // The dialog object is created even when the download dialog blocks it, so
                // onDestroy's dismiss always has the latest instance.
                modelGuideDialog = EarthModelGuideDialog(requireActivity())
                if (downloadOfflineDialog != null && downloadOfflineDialog!!.isShowing()) {
                    return
                }
                modelGuideDialog?.show()
            }
        }
    }

    /**
     * Swaps the voice panel for the text panel, focuses the input and raises the keyboard, then
     * jumps to the newest row.
     */
    private fun showKeyboardInput() {
        binding.layVoicePanel.visibility = View.GONE
        binding.layTextPanel.visibility = View.VISIBLE
        binding.etInput.setFocusable(true)
        binding.etInput.requestFocus()
        UIUtil.showKeyboard(requireActivity(), binding.etInput)
        binding.rlData.scrollToPosition(translateHelperAdapter.getItemCount() - 1)
    }

    /**
     * 更新左侧语言显示文本
     */
    private fun updateLeftLangLabel() {
        val context = AskApplication.getContext()
        // The label defaults to the locale display name of the flag code. An entry named "中文"
        // whose flag code is anything other than "zh" gets the text from getLanguageLabel instead.
        // updateRightLangLabel applies the same rule to the right side.
        val flagValue = LanguageNameUtil.getLocaleDisplayName(context, leftLangMode.getFlagCode())
        binding.tvLeftLang.text = flagValue
        if (TextUtils.equals(leftLangMode.getName(), "中文")) {
            if (!TextUtils.equals(leftLangMode.getFlagCode(), "zh")) {
                binding.tvLeftLang.text = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(),leftLangMode.getFlagCode())
            }
        }
    }

    /**
     * 设置录制界面
     */
    private fun initRecordingUi() {
        showRecordingHint()
    }

    /**
     * 更新右侧语言显示文本
     */
    private fun updateRightLangLabel() {
        val context = AskApplication.getContext()
        val flagValue = LanguageNameUtil.getLocaleDisplayName(context, rightLangMode.getFlagCode())
        binding.tvRightLang.text = flagValue
        if (TextUtils.equals(rightLangMode.getName(), "中文")) {
            if (!TextUtils.equals(rightLangMode.getFlagCode(), "zh")) {
                binding.tvRightLang.text = LanguageNameUtil.getLanguageLabel(AskApplication.getContext(),rightLangMode.getFlagCode())
            }
        }
    }

    /**
     * 开始/结束录制
     * @param isLeft 是否左侧
     * @param updateState 是否播放提示音
     */
    @Synchronized
    private fun toggleRecordingState(isLeft: Boolean, updateState: Boolean) {
        // Debounce: with lastActionTime 10000, a call at 10300 (300 < 500) is dropped and a call
        // at 10600 goes through. The time is stored only after an accepted action, so a failed
        // login check leaves it unchanged.
        val now = System.currentTimeMillis()
        if (now - lastActionTime < clickIntervalMs) return

        // While ASR runs this stops it: an optional tone, the abort broadcast, and needsPlayback
        // cleared. Otherwise it starts a session only if startIfLoggedIn returns true, then sets
        // the side and the service mic.
        if (MainService.asrRunning) {
            if (updateState) {
                MediaPlayerHelper.instance.playTone3()
            }
            sendBroadcastAction("ACTION_ABORT_HANDSET")
            MainService.needsPlayback = false
        } else if (!MainService.asrRunning) {
            if(!HeadsetServiceStarter.getInstance().startIfLoggedIn()) return
            if (updateState) {
                MediaPlayerHelper.instance.playTone2()
            }
            isLeftSide = isLeft
            MainService.getInstance()?.setMicState(isLeft)
        }
        lastActionTime = now
    }

    /**
     * 显示开始按钮
     */
    private fun showStartButton() {
        if (!isAdded) return
        // While MainService.needsPlayback is set the start button stays hidden; btnPlaySpeech
        // clears the flag before calling this.
        if (MainService.needsPlayback) return
        val activity: FragmentActivity = getActivity() ?: return
        activity.runOnUiThread(Runnable {
            binding.rlStartConversion.visibility = View.VISIBLE
            binding.mainGifView.visibility = View.INVISIBLE
        })
    }

    /**
     * 交换语言
     */
    @Synchronized
    private fun swapLanguages() {
        // Swaps using the stored preferences, not the fields. Both keys must hold a
        // TranslateLanModel for the non-null casts to succeed.
        val leftTmp = SharedPreferencesUtil.getPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_left"
        )
        rightLangMode = leftTmp as TranslateLanModel
        val rightTmp = SharedPreferencesUtil.getPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_right"
        )
        leftLangMode = rightTmp as TranslateLanModel
        SharedPreferencesUtil.putPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_left",
            leftLangMode
        )
        SharedPreferencesUtil.putPreferences(
            AskApplication.getContext(),
            "askSpName",
            "sp_translate_model_right",
            rightLangMode
        )
        // The broadcast carries only a swap flag, not the models themselves.
        val swap = Intent("ACTION_TRANS_CODE_MODIFY").apply {
            putExtra("action_switch_lang_model", true)
        }
        requireActivity().sendBroadcast(swap)
        updateLeftLangLabel()
        updateRightLangLabel()
    }

    /**
     * 切换离线/在线模式
     */
    @Synchronized
    private fun toggleOfflineMode() {
        // Turning offline on requires two offline models; without them the download dialog opens
        // and the mode stays the same. Turning it off is never blocked.
        if (!offlineMode && !TranslateModelManager.getInstance().hasTwoOfflineModels()) {
            showDownloadOfflineDialog()
            return
        }
        offlineMode = !offlineMode
        binding.modeSwitch.setCurrentMode(offlineMode)

        ToastUtil.getInstance().show(
            getActivity(),
            getString(if (offlineMode) R.string.tips_offline_open else R.string.tips_offline_close)
        )
        // Only enabling saves the default pair; the service is notified in both directions.
        if (offlineMode) {
            TranslateModelManager.getInstance().saveDefaultLanguagePair()
        }
        TranslateModelManager.getInstance().notifyService(offlineMode)
    }

    /**
     * 发送识别
     */
    private fun sendRecognitionText() {
        // Typed text is ignored while ASR is running. Otherwise the service side is set, the text
        // passes through the sensitive-word filter, and it is handed to the service in a
        // lifecycleScope coroutine while the input is cleared at once.
        if (!MainService.asrRunning) {
            val service = MainService.getInstance()
            service?.setLeftActive(isLeftSide)
            var content: String = binding.etInput.getText().toString()
            content = SensitiveWordFilter.getInstance().filter(content)

            addUserText(content)
            lifecycleScope.launch{
                MainService.getInstance()?.handleRecognizedText(content)
            }
            binding.etInput.setText("")
        }
    }

    /**
     * 对齐左右方向
     * @param model 翻译结果模型
     */
    private fun alignModelSide(model: TransLateModel?) {
        // Example: an entry made on the left (left→right) whose later segment is recognized as
        // right becomes a right entry translating right→left. Nothing changes when the sides
        // already match.
        if (model != null && model.isLeft != isLeftSide) {
            model.isLeft = isLeftSide

            val t = model.getFromLang()
            model.setFromLang(model.getToLang())
            model.setToLang(t)
        }
    }

    /**
     * 处理结果
     * @param requestCode 请求码
     */
    private fun handleFontSizeResult(requestCode: Int) {
        // 123 is the menu request from ivMenu; on any result code the font size is re-read
        // (default 18) and all rows are redrawn.
        if (requestCode == 123) {
            translateHelperAdapter.updateFontSize(
                SharedPreferencesUtil.getInt(
                    "askSpName",
                    "sp_font_size",
                    18
                )
            )
            translateHelperAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The show flag is not read; any call while attached stops the audio-level loop and restores
     * the start button.
     */
    override fun onLoading(show: Boolean) {
        if (isAdded) {
            // removeCallbacks drops every pending post of refreshRunnable. This stops the 50 ms
            // loop begun in onStateChanged, no matter how many times run() was started.
            refreshHandler.removeCallbacks(refreshRunnable)
            showStartButton()
        }
    }

    var bluetoothStatusObserver = Observer<HeadsetConnectModel> { model ->
        getLogTag()
        val statusLog = "耳机蓝牙连接状态 ${model.status} ;${model.device}"
        if (viewCreated) {
            // Status 4 closes the dialog from getTipDialog; every other status calls
            // showTipDialog. Updates before onViewCreated are ignored.
            if (model.status == 4) {
                getLogTag()
                if (isAdded) {
                    val tipDialog = getTipDialog()
                    tipDialog?.dismiss()
                }
            } else {
                getLogTag()
                showTipDialog()
            }
        }
    }

    private var playCommandObserver = Observer<Int>() { command ->
        getLogTag()
        val commandLog = "接收到耳机命令 ${command}"
        // Only -1 is ignored; every other value, including null, toggles recording for the current
        // side with a tone.
        if (command != null && command == -1) {
        } else {
            if (viewCreated) {
                toggleRecordingState(isLeftSide, true)
            }
        }
    }

    /**
     * 清空翻译记录
     */
    private fun clearTranslations() {
        sendBroadcastAction("ACTION_ABORT_HANDSET")
        // The map and the list are cleared together so no request id points past the emptied list;
        // the adapter refreshes only while attached.
        indexByRequestId.clear()
        translateModels.clear()
        if (isAdded) {
            translateHelperAdapter.notifyDataSetChanged()
        }
    }

    private val refreshHandler: Handler = Handler()
    /**
     * Every 50 ms passes WeChatConfig.ratio to onAudioLevel and re-posts itself; only
     * removeCallbacks in onLoading or onDestroy ends it.
     */
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            onAudioLevel(WeChatConfig.ratio)
            refreshHandler.postDelayed(this, 50)
        }
    }

    /**
     * 广播处理
     * @param action Action
     */
    private var actionBroadcastObserver = Observer<String>() { action ->
        getLogTag()
        val actionLog = "接收广播 ${action}"
        // Empty actions and actions before onViewCreated are dropped; the four known actions are
        // queued to messageHandler and any other action is ignored.
        if (TextUtils.isEmpty(action) || !viewCreated) return@Observer
        if (action == "action_stop_asr") sendActionMessage("action_stop_asr")
        else if (action == "action_clear_translate") sendActionMessage("action_clear_translate")
        else if (action == "action_app_switch_front") sendActionMessage("action_app_switch_front")
        else if (action == "ACTION_APP_SWITCH_BACKGROUND") sendActionMessage("ACTION_APP_SWITCH_BACKGROUND")
    }

    /**
     * 添加用户输入文本
     * @param text 用户输入文本
     */
    private fun addUserText(text: String) {
        val model = createTranslateModel(text, "")
    }

    /**
     * 创建翻译结果模型
     * @param text 文本
     * @param translation 翻译结果
     * @return 翻译结果模型
     */
    private fun createTranslateModel(
        text: String, translation: String,
    ): TransLateModel {
        // Mode ends as MainService.currentMode, which onCreateView sets to 6. The uuid is the
        // 36-character UUID string with its 4 dashes removed, so 32 characters. Left entries
        // translate left→right and right entries right→left.
        val model = TransLateModel()
        model.isLeft = isLeftSide
        model.setContent(text)
        model.setTransContent(translation)
        model.setMode(0)
        model.isReverse = false
        model.setMode(MainService.currentMode)
        model.setUuid(UUID.randomUUID().toString().replace("-", ""))
        val fromLang: TranslateLanModel
        val toLang: TranslateLanModel
        if (isLeftSide) {
            fromLang = leftLangMode
            toLang = rightLangMode
        } else {
            fromLang = rightLangMode
            toLang = leftLangMode
        }
        model.setCreateTime(System.currentTimeMillis())
        model.setFromLang(fromLang)
        model.setToLang(toLang)
        model.setOffline(offlineMode)
        return model
    }

    /**
     * 回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result before the result code is checked, so returning from the menu
        // always reapplies the font size.
        handleFontSizeResult(requestCode)
        // Only RESULT_OK is handled; data!! expects those results to carry an intent, and a
        // missing "selectedLang" extra is skipped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestSelectLeft) {
                val left = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                if (left != null) {
                    saveLanguageSelection(true,left)
                }
            } else if (requestCode == requestSelectRight) {
                val right = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                if (right != null) {
                    saveLanguageSelection(false,right)
                }
            } else if (requestCode == requestSelectOfflineLeft) {
                val left = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                if (left != null) {
                    setLanguageSelection(true,left)
                }
            } else if (requestCode == requestSelectOfflineRight) {
                val right = data!!.getSerializableExtra("selectedLang") as TranslateLanModel?
                if (right != null) {
                    setLanguageSelection(false,right)
                }
            }
        }
    }

    /**
     * 点击事件
     * @param view 视图
     */
    override fun onClick(view: View) {
        val id = view.getId()
        if (id == R.id.ivMenu) {
            val intent = Intent(requireActivity(), MenuActivity::class.java)
            intent.putExtra("go_menu_type", 5)
            // Request 123 brings the result back through handleFontSizeResult.
            startActivityForResult(intent, 123)
        } else if (id == R.id.ivBack) {
            onBackAction()
        } else {
            // btnLeft/btnRight first set the side, then follow the two-tap langPanelVisible cycle;
            // the second tap returns early after opening the keyboard.
            if (id == R.id.btnLeft) {
                isLeftSide = true
                if (langPanelVisible) {
                    showKeyboardInput()
                    langPanelVisible = false
                    return
                } else {
                    langPanelVisible = true
                }
                binding.layVoicePanel.visibility = View.VISIBLE
                binding.layTextPanel.visibility = View.GONE
            } else if (id == R.id.btnRight) {
                isLeftSide = false
                if (langPanelVisible) {
                    showKeyboardInput()
                    langPanelVisible = false
                    return
                } else {
                    langPanelVisible = true
                }
                binding.layVoicePanel.visibility = View.VISIBLE
                binding.layTextPanel.visibility = View.GONE
            } else if (id == R.id.btnKeyboard) {
                binding.layTextPanel.visibility = View.GONE
                hideSoftKeyboard()
                // The voice panel reappears 100 ms after the text panel is hidden and the keyboard
                // is dismissed.
                binding.layVoicePanel.postDelayed(Runnable {
                    binding.layVoicePanel.visibility = View.VISIBLE
                }, 100)
                langPanelVisible = true
            } else if (id == R.id.btnSend) {
                sendRecognitionText()
            } else if (id == R.id.tvLeftLang) {
                // The left picker receives isLeft=true; the right picker is started without that
                // extra.
                if (offlineMode) {
                    val cameraLanguage = Intent(
                        requireActivity(),
                        SelectOfflineLangActivity::class.java
                    )
                    cameraLanguage.putExtra("isLeft", true)
                    startActivityForResult(cameraLanguage, requestSelectOfflineLeft)
                } else {
                    val languageConfig = Intent(
                        requireActivity(),
                        SelectLangActivity::class.java
                    ).putExtra("isLeft", true)
                    startActivityForResult(languageConfig, requestSelectLeft)
                }
            } else if (id == R.id.tvRightLang) {
                if (offlineMode) {
                    startActivityForResult(
                        Intent(requireActivity(), SelectOfflineLangActivity::class.java),
                        requestSelectOfflineRight
                    )
                } else {
                    startActivityForResult(
                        Intent(requireActivity(), SelectLangActivity::class.java),
                        requestSelectRight
                    )
                }
            } else if (id == R.id.ivExchange) {
                swapLanguages()
            } else if (id == R.id.btnStartRight) {
                setRecordingState(false)
            } else if (id == R.id.mode_switch) {
                // Uses the same 500 ms debounce time as recording. The time is stored even when
                // toggleOfflineMode only opened the download dialog.
                val now = System.currentTimeMillis()
                if (now - lastActionTime < clickIntervalMs) return
                toggleOfflineMode()
                lastActionTime = System.currentTimeMillis()
            } else if (id == R.id.btnPlaySpeech) {
                // needsPlayback is cleared first so showStartButton is not blocked by it.
                MainService.needsPlayback = false
                sendBroadcastAction("ACTION_ABORT_HANDSET")
                if (!MainService.asrRunning) {
                    showStartButton()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each visit starts online in mode 6. The binding must be inflated before setupView and
        // loadSavedLanguages, since both write to its views. The dispatcher listener added here is
        // removed in onDestroy.
        TranslateModelManager.getInstance().notifyService(false)
        MainService.currentMode = 6
        binding = FragmentTranslateHeadsetEarthBinding.inflate(inflater, container, false)
        TranslateEventDispatcher.getInstance().addListener(this)
        setupView()
        initData()
        return binding.root
    }

    override fun onRefresh() {
        // Requests the next history page from offset recordCount for mode 6; the rows come back
        // through the transLateModelsLiveData observer in setupView, and the spinner is stopped
        // right away rather than when they arrive.
        viewModel.loadTransLateModels(
            "", recordCount, 6
        )
        customRefreshHelper.stopRefresh()
    }

    override fun onDestroy() {
        getTag()
        // Teardown mirrors setup: the forever observers, the refresh loop and the dispatcher
        // listener are removed before the abort broadcast and the playback flag reset.
        unregisterObservers()
        refreshHandler.removeCallbacks(refreshRunnable)
        TranslateEventDispatcher.getInstance().removeListener(this)
        sendBroadcastAction("ACTION_ABORT_HANDSET")
        modelGuideDialog?.dismiss()
        MainService.needsPlayback = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the gate that the three LiveData observers check.
        viewCreated = true
        getLogTag()
    }

    /**
     * 下载离线包提示
     */
    private fun showDownloadOfflineDialog() {
        // A new dialog replaces the field on every call. Cancel only closes it; the action button
        // closes it and opens OfflinePurchaseDownloadActivity.
        downloadOfflineDialog = ConfirmDialog(requireActivity())
        downloadOfflineDialog!!.getTitleView().setText(getString(R.string.tipTransOfflineTitle))
        downloadOfflineDialog!!.getContentView().setText(getString(R.string.tipTransOfflineContent))
        downloadOfflineDialog!!.getLeftView().setText(getString(R.string.actionCancel))
        downloadOfflineDialog!!.getLeftView().setTextColor(getResources().getColor(R.color.base_text_grey_2b))
        downloadOfflineDialog!!.getRightView().setText(getString(R.string.tipTransOfflineAction))
        downloadOfflineDialog!!.getLeftView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                downloadOfflineDialog!!.cancel()
            }
        })
        downloadOfflineDialog!!.getRightView()
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    downloadOfflineDialog!!.cancel()
                    startActivity(
                        Intent(
                            getActivity(),
                            OfflinePurchaseDownloadActivity::class.java
                        )
                    )
                }
            })
        downloadOfflineDialog!!.setCancelable(true)
        downloadOfflineDialog!!.show()
    }

    /**
     * 设置RecyclerView
     * @param adapter  适配器
     */
    fun setupRecyclerView(
        adapter: BaseQuickAdapter<*, *>?,
    ) {
        // The controller is put into a refreshing state and given this fragment as its listener,
        // then pull-to-refresh is turned off.
        customRefreshHelper = RefreshController(binding.layRefresh, adapter)
        customRefreshHelper.setRefreshing(true);
        customRefreshHelper.setOnSwipeRefreshListener(this)
        customRefreshHelper.startRefresh()
        customRefreshHelper.setRefreshEnabled(false)
        // Vertical, non-reversed list, so index 0 is at the top and the newest live entry is last.
        binding.rlData.layoutManager =
            WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        binding.rlData.adapter = adapter
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        loadSavedLanguages()
        observeLiveData()
    }

    private fun loadSavedLanguages() {
        var left: TranslateLanModel? =
            SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_left"
            ) as TranslateLanModel?
        var right: TranslateLanModel? =
            SharedPreferencesUtil.getPreferences(
                AskApplication.getContext(),
                "askSpName",
                "sp_translate_model_right"
            ) as TranslateLanModel?
        if (left != null) {
            leftLangMode = left
            updateLeftLangLabel()
        }
        if (right != null) {
            rightLangMode = right
            updateRightLangLabel()
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        binding.btnLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickTypeAuto = false
                setRecordingState(true)
            }
        })

        binding.btnRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickTypeAuto = false
                setRecordingState(false)
            }
        })
    }

    /**
     * 设置View
     */
    private fun setupView() {
        initBaseView()
        // LiveData delivers only once viewLifecycleOwner is at least STARTED, so
        // translateHelperAdapter, assigned a few lines below, exists before the first call. A page
        // of fewer than 15 rows disables pull-to-refresh.
        viewModel.transLateModelsLiveData.observe(viewLifecycleOwner, object : Observer<List<TransLateModel>?> {
            override fun onChanged(data: List<TransLateModel>?) {
                if (data != null) {
                    if (data.size < 15) {
                        binding.layRefresh.setEnabled(false)
                    }
                }
                // Loaded history is inserted at position 0, so it sits above live entries.
                // recordCount adds up the loaded records, the offset for the next onRefresh call.
                translateHelperAdapter.addData(0, data!!)
                recordCount += data.size
                if (shouldScrollToEnd) {
                    binding.rlData.scrollToPosition(translateHelperAdapter.itemCount - 1)
                    shouldScrollToEnd = false
                }
            }
        })
        translateHelperAdapter = HeadsetEarthAdapter(translateModels)
        translateHelperAdapter.setOnPositionClickListener(object : OnPositionClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Reads the adapter's own data so the position matches the tapped row, then has
                // the service translate and play that entry.
                MainService.getInstance()?.translateAndPlay(
                    translateHelperAdapter.data[position], true
                )
            }
        })
        setupRecyclerView(
            translateHelperAdapter
        )
        binding.rlData.scrollToPosition(translateHelperAdapter.itemCount - 1)
        translateHelperAdapter.setEmptyView(R.layout.include_lay_translate_empty)
        binding.modeSwitch.setCurrentMode(offlineMode)
        // Hands this fragment to the layout's click variable, which routes clicks to onClick.
        binding.setClickListener(this)
        // Adds direct listeners on btnLeft/btnRight that start or stop recording without a tone.
        setupClickListeners()
        showModelGuide()
        // Replaces the empty layout's text once the adapter has inflated it; a missing view or
        // TextView is skipped.
        val emptyView = translateHelperAdapter.emptyLayout
        if (emptyView != null) {
            val textView = emptyView.findViewById<TextView>(R.id.tv_empty)
            if (textView != null) {
                textView.text = getString(R.string.noTranslateRecord)
            }
        }
    }

    override fun onTranslateComplete() {
        // Calls the base-class hideLoading once a translation completes.
        hideLoading()
    }

    override fun onListening(recording: Boolean) {
    }

    override fun onCloseRequest() {
    }

    override fun onPlaying(playing: Boolean) {
    }
}
