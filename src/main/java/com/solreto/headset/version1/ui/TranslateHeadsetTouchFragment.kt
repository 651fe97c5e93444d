/*
 * Runs a two-sided speech translation screen in which each turn of talk becomes one TransLateModel
 * row in a RecyclerView. Stored history is prepended page by page from the activity-scoped view
 * model. TranslateEventDispatcher callbacks drive each live turn: onStateChanged opens a turn and
 * may create its row, onTranslateResult and onTranslateSegment copy text from WeChatConfig into
 * the current row, and onTranslateComplete stores it. The left/right language pair lives in two
 * fields mirrored in shared preferences, and every change is announced with an
 * ACTION_TRANS_CODE_MODIFY broadcast. View-model observers are registered forever in onCreateView
 * and removed in onDestroy, and the viewCreated flag keeps them inert until the view exists.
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.common.WrapContentLinearLayoutManager
import com.solreto.headset.core.JetpackFragment
import com.solreto.headset.databinding.FragmentTranslateHeadsetTouchBinding
import com.solreto.headset.utils.ToastUtil
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.ui.adapter.DialogueTranslateAdapter
import com.solreto.headset.version1.viewmodel.TranslateHeadsetViewModel
import com.solreto.headset.wastrans.MainService
import com.solreto.headset.wastrans.activity.OfflinePurchaseDownloadActivity
import com.solreto.headset.wastrans.activity.SelectLangActivity
import com.solreto.headset.wastrans.activity.SelectOfflineLangActivity
import com.solreto.headset.wastrans.bean.TransLateModel
import com.solreto.headset.wastrans.bean.TranslateLanModel
import app.ui.listener.OnPositionClickListener
import app.config.WeChatConfig
import app.bluetooth.HeadsetServiceStarter
import app.bluetooth.MediaPlayerHelper
import app.bluetooth.SensitiveWordFilter
import app.bluetooth.TranslateEventDispatcher
import callback.TranslateCallback
import app.dialog.TouchModelGuideDialog
import app.headset.device.LanguageNameUtil
import app.headset.device.TranslateModelManager
import app.device.Logger
import app.device.RefreshController
import app.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the dispatcher's TranslateCallback, the pull-to-refresh listener for history paging and
 * the data-binding click listener for every button in the layout.
 */
class TranslateHeadsetTouchFragment : JetpackFragment(), TranslateCallback, SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    lateinit var binding: FragmentTranslateHeadsetTouchBinding
    private lateinit var translateHelperAdapter: DialogueTranslateAdapter
    private lateinit var customRefreshHelper: RefreshController
    /**
     * Row being filled by the current turn. It is replaced by createTransModel and read by every
     * translation callback, and it stays null until the first row is created.
     */
    private var currentTransModel: TransLateModel? = null

    /**
     * Scoped to the host activity, so these LiveData streams are shared with other fragments of
     * that activity rather than recreated per fragment.
     */
    private val viewModel: TranslateHeadsetViewModel by activityViewModels {
        TranslateHeadsetViewModel.TranslateHeadsetViewModelFactory(AskApplication.translateRepository)
    }

    /**
     * One debounce clock shared by toggleRecording and the offline switch, so a press on either
     * blocks both for 500 ms.
     */
    @Volatile
    private var lastCommandTime = 0L
    private val CLICK_DEBOUNCE = 500L

    /**
     * Must be assigned by loadSavedLangModels, swapLanguages or updateLangModel before isLeftLang,
     * createTransModel or the label refresh reads it, because a lateinit read before assignment
     * throws.
     */
    private lateinit var leftLangMode: TranslateLanModel
    private lateinit var rightLangMode: TranslateLanModel
    /**
     * Side that spoke last. createTransModel uses it to choose the direction from/to, and
     * callbacks, buttons and remote commands overwrite it.
     */
    private var leftDirection = false
    private var touchActive = false
    /**
     * Chooses which language picker and request code the selectors use, and is stamped onto each
     * new row.
     */
    private var offlineMode = false
    private var guideDialog: TouchModelGuideDialog? = null
    /**
     * Number of history rows already prepended. The observer in initViews grows it, and onRefresh
     * passes it to the view model.
     */
    private var dataCount = 0
    var downloadOfflineDialog: ConfirmDialog? = null
    /**
     * These four request codes let onActivityResult tell which side, and which picker, a language
     * result belongs to.
     */
    private val REQUEST_LEFT_LANG = 1
    private val REQUEST_RIGHT_LANG = 2
    private val REQUEST_OFFLINE_LEFT_LANG = 3
    private val REQUEST_OFFLINE_RIGHT_LANG = 4

    /**
     * The forever-observers are registered during onCreateView, so this flag, set in
     * onViewCreated, makes them ignore values delivered before the view is created.
     */
    private var viewCreated = false
    /**
     * Set by onStateChanged and consumed once through getAndSet in onTranslateResult, so only the
     * first result after an "open" state creates a new row.
     */
    private val headsetOpen = AtomicBoolean(false)
    /**
     * Switches the bottom area between the guide panel (constraintLayout1) and the typed-input
     * panel (relativeLayout).
     */
    private var guideShown = false
    /**
     * Only the first history load jumps to the last row. Later pages are prepended without moving
     * the list.
     */
    private var scrollToBottomPending = true

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     */
    private val mainHandler = Handler()
    /**
     * Each run calls setScrollTickFactor with WeChatConfig.ratio and posts itself again 50 ms
     * later, so after onStateChanged starts it, it repeats until onLoading or onDestroy calls
     * removeCallbacks, which drops every pending post of it at once.
     */
    private val scrollTicker = object : Runnable {
        override fun run() {
            setScrollTickFactor(WeChatConfig.ratio)
            mainHandler.postDelayed(this, 50)
        }
    }

    /**
     * Status 4 dismisses the tip dialog, but only while the fragment is added. Any other status
     * shows the tip dialog.
     */
    private val bluetoothStatusObserver = Observer<HeadsetConnectModel> { model ->
        if (viewCreated) {
            if (model.status == 4) {
                if (isAdded) {
                    getTipDialog()?.dismiss()
                }
            } else {
                showTipDialog()
            }
        }
    }

    /**
     * Any value except -1 toggles recording for the last used side, with tones.
     */
    private val playCommandObserver = Observer<Int> { command ->
        if (command != -1 && viewCreated) {
            toggleRecording(leftDirection,true)
        }
    }

    /**
     * Forwards each of the four known action strings to the handler as a message. Empty or unknown
     * strings are dropped.
     */
    private val actionBroadcastObserver = Observer<String> { action ->
        if (!TextUtils.isEmpty(action) && viewCreated) {
            when (action) {
                "action_stop_asr" -> sendActionMessage("action_stop_asr")
                "action_clear_translate" -> sendActionMessage("action_clear_translate")
                "action_app_switch_front" -> sendActionMessage("action_app_switch_front")
                "ACTION_APP_SWITCH_BACKGROUND" -> sendActionMessage("ACTION_APP_SWITCH_BACKGROUND")
            }
        }
    }

    /**
     * Only sendActionMessage posts here, so obj is always one of the action strings. The cast
     * would throw on any other kind of object.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.obj as String) {
                "action_stop_asr" -> stopAsrAndRefresh()
                "action_clear_translate" -> clearAdapterData()
                "action_app_switch_front" -> onAppSwitchHandled(false)
                "ACTION_APP_SWITCH_BACKGROUND" -> onAppSwitchHandled(true)
            }
        }
    }

    /**
     * The rows arrive later through transLateModelsLiveData and are prepended by the observer in
     * initViews. stopRefresh runs at once, without waiting for them.
     */
    override fun onRefresh() {
        // dataCount holds how many stored rows are loaded, so the next page starts below them.
        viewModel.loadTransLateModels("", dataCount, 4)
        customRefreshHelper.stopRefresh()
    }

    /**
     * The service is switched to online mode to match offlineMode's initial false. The binding
     * must be inflated before initViews and initState, because both write to views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TranslateModelManager.getInstance().notifyService(false)
        binding = FragmentTranslateHeadsetTouchBinding.inflate(inflater, container, false)
        TranslateEventDispatcher.getInstance().addListener(this)
        initViews()
        initState()
        return binding.root
    }

    /**
     * From here on, the forever-observers act on what they receive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    /**
     * observeForever is not bound to a lifecycle, so the observers are removed by hand here. The
     * abort broadcast ends any headset session still running when the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(scrollTicker)
        unregisterObservers()
        TranslateEventDispatcher.getInstance().removeListener(this)
        sendBroadcastAction("ACTION_ABORT_HANDSET")
        guideDialog?.dismiss()
    }

    private fun onAppSwitchHandled(foreground: Boolean) {
    }

    /**
     * Only rows with both source and translated text are stored, so half-filled turns never reach
     * the repository.
     */
    override fun onTranslateComplete() {
        val model = currentTransModel
        if (model != null && !TextUtils.isEmpty(model.content) && !TextUtils.isEmpty(model.transContent)) {
            viewModel.insert(model)
        }
    }

    /**
     * Restores the idle button images and hides the recording indicator. The translation state
     * itself is left untouched.
     */
    private fun stopAsrAndRefresh() {
        if (isAdded) {
            hideGifs()
        }
    }

    /**
     * Sides are matched by language id, so a recognized language counts as left only when its id
     * equals the current left model's id.
     */
    fun isLeftLang(model: TranslateLanModel):Boolean{
        return model.id == leftLangMode.id
    }


    /**
     * Reads the stored left model into the right side and the stored right model into the left,
     * writes both back swapped, and then broadcasts with the action_switch_lang_model flag. Both
     * preference keys must already hold a TranslateLanModel, because the non-null casts throw on
     * null.
     */
    @Synchronized
    private fun swapLanguages() {
        rightLangMode =
            SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left") as TranslateLanModel
        leftLangMode =
            SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right") as TranslateLanModel

        SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left", leftLangMode)
        SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right", rightLangMode)

        val intent = Intent("ACTION_TRANS_CODE_MODIFY")
        intent.putExtra("action_switch_lang_model", true)
        requireActivity().sendBroadcast(intent)

        refreshLeftLangLabel()
        refreshRightLangLabel()
    }

    /**
     * Turning offline mode on needs hasTwoOfflineModels. Otherwise the purchase dialog opens and
     * the flag stays false. Turning it off always succeeds. Example: offlineMode is false and the
     * models are missing, so the dialog opens and neither the switch nor the service changes.
     */
    @Synchronized
    private fun toggleOfflineMode() {
        if (!offlineMode && !TranslateModelManager.getInstance().hasTwoOfflineModels()) {
            showOfflineDownloadDialog()
            return
        }
        offlineMode = !offlineMode
        binding.onOfflineSwitchView.setCurrentMode(offlineMode)
        ToastUtil.getInstance().show(activity, getString(if (offlineMode) R.string.set_offline_succ else R.string.set_online_succ))
        if (offlineMode) {
            // When going offline, the default language pair is saved before the service is told
            // about the new mode.
            TranslateModelManager.getInstance().saveDefaultLanguagePair()
        }
        TranslateModelManager.getInstance().notifyService(offlineMode)
    }

    /**
     * Builds a new dialog on every call and keeps the newest one in downloadOfflineDialog. The
     * right button closes it and opens the offline purchase and download screen.
     */
    private fun showOfflineDownloadDialog() {
        downloadOfflineDialog = ConfirmDialog(requireActivity())
        downloadOfflineDialog!!.titleView.text = getString(R.string.off_line)
        downloadOfflineDialog!!.contentView.text = getString(R.string.to_open_the_offline_mode_you_need_to_download_and_purchase_the_offline_model)
        downloadOfflineDialog!!.leftView.text = getString(R.string.cancel)
        downloadOfflineDialog!!.leftView.setTextColor(resources.getColor(R.color.green))
        downloadOfflineDialog!!.rightView.text = getString(R.string.to_the_store_to_purchase)
        downloadOfflineDialog!!.leftView.setOnClickListener { downloadOfflineDialog!!.cancel() }
        downloadOfflineDialog!!.rightView.setOnClickListener {
            downloadOfflineDialog!!.cancel()
            startActivity(Intent(activity, OfflinePurchaseDownloadActivity::class.java))
        }
        downloadOfflineDialog!!.setCancelable(true)
        downloadOfflineDialog!!.show()
    }

    /**
     * If ASR is running, an abort broadcast stops it. If not, a session starts for the given side,
     * but only when startIfLoggedIn returns true. Example with the 500 ms window: commands at
     * t=1000 and t=1300 give one toggle, and a third at t=1600 toggles again.
     */
    @Synchronized
    private fun toggleRecording(left: Boolean,withSound:Boolean) {
        val now = System.currentTimeMillis()
        // ignore commands that arrive faster than the debounce interval
        if (now - lastCommandTime < CLICK_DEBOUNCE) {
            return
        }
        if (MainService.asrRunning) {
            if(withSound){
                MediaPlayerHelper.instance.playTone3()
            }
            sendBroadcastAction("ACTION_ABORT_HANDSET")
        } else if (!MainService.asrRunning) {
            if(!HeadsetServiceStarter.getInstance().startIfLoggedIn()){
                // Returning here leaves lastCommandTime unchanged, so a failed start does not
                // block the next press.
                return
            }
            if(withSound){
                MediaPlayerHelper.instance.playTone2()
            }

            // Recorded before the service starts, so rows created for this session take their
            // direction from this side.
            leftDirection = left
            MainService.getInstance()?.setAutoLangAndMic(withSound,left)
        }
        // The debounce clock moves only after a stop or a successful start.
        lastCommandTime = now
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Leaves typed input: the input panel is hidden, the keyboard closed and the guide
            // panel shown 100 ms later.
            R.id.textView4 -> {
                binding.relativeLayout.visibility=View.GONE
                hideSoftKeyboard()
                binding.constraintLayout1.postDelayed({
                    binding.constraintLayout1.visibility = View.VISIBLE
                }, 100)
                guideShown = true
            }
            R.id.textView5->{
                sendTypedText()
            }
            R.id.imageView9 -> swapLanguages()
            // Both side buttons first set the speaking side. Then they open the keyboard if
            // guideShown is true, or show the guide panel if it is false, and flip the flag either
            // way.
            R.id.imageView11 -> {
                leftDirection = true
                if (guideShown) {
                    showKeyboardInput()
                    guideShown = false
                } else {
                    guideShown = true
                    binding.constraintLayout1.visibility = View.VISIBLE
                    binding.relativeLayout.visibility = View.GONE
                }
            }
            R.id.imageView12 -> {
                leftDirection = false
                if (guideShown) {
                    showKeyboardInput()
                    guideShown = false
                } else {
                    guideShown = true
                    binding.constraintLayout1.visibility = View.VISIBLE
                    binding.relativeLayout.visibility = View.GONE
                }
            }
            R.id.imageView14 -> onBackAction()
            // Request code 123 is the one onFontSizeResult checks before reloading the font size.
            R.id.imageView15-> startActivityForResult(Intent(requireActivity(),
                MenuActivity::class.java).apply {
                putExtra("go_menu_type",3)
            },123)
            // The left selector passes isLeft=true to either picker. Offline mode selects the
            // offline picker and its request code.
            R.id.linearLayout3 -> {
                if (offlineMode) {
                    startActivityForResult(
                        Intent(requireActivity(), SelectOfflineLangActivity::class.java)
                            .apply {
                                putExtra("isLeft", true)
                            }, REQUEST_OFFLINE_LEFT_LANG
                    )
                } else {
                    startActivityForResult(
                        Intent(requireActivity(), SelectLangActivity::class.java)
                            .apply {
                                putExtra("isLeft", true)
                            }, REQUEST_LEFT_LANG
                    )
                }
            }
            // The right selector passes no isLeft extra. Only the request code tells its result
            // apart.
            R.id.linearLayout4 -> {
                if (offlineMode) {
                    startActivityForResult(
                        Intent(requireActivity(), SelectOfflineLangActivity::class.java),
                        REQUEST_OFFLINE_RIGHT_LANG
                    )
                } else {
                    startActivityForResult(
                        Intent(requireActivity(), SelectLangActivity::class.java),
                        REQUEST_RIGHT_LANG
                    )
                }
            }
            // Shares the debounce clock with recording. The clock moves even when the purchase
            // dialog opens instead of a mode change.
            R.id.onOfflineSwitchView -> {
                if (System.currentTimeMillis() - lastCommandTime < CLICK_DEBOUNCE) return
                toggleOfflineMode()
                lastCommandTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Ignored while ASR is running. The filtered text becomes the new row's content before the
     * service gets it, so the row exists before any translation callback arrives.
     */
    private fun sendTypedText() {
        if (MainService.asrRunning) {
            return
        }
        MainService.getInstance()?.setLeftActive(leftDirection)
        var content = binding.inputEditText.text.toString()
        content = SensitiveWordFilter.getInstance().filter(content)
        startNewTranslation(content)
      // Launched in lifecycleScope, so the service call is cancelled once the fragment's lifecycle
      // is destroyed.
      lifecycleScope.launch {
        MainService.getInstance()?.handleRecognizedText(content)
      }
        binding.inputEditText.setText("")
    }

    /**
     * Swaps in the typed-input panel, focuses the field, opens the keyboard and jumps to the last
     * row.
     */
    fun showKeyboardInput() {
        binding.constraintLayout1.visibility=View.GONE
        binding.relativeLayout.visibility=View.VISIBLE
        binding.inputEditText.isFocusable = true
        binding.inputEditText.requestFocus()
        UIUtil.showKeyboard(requireActivity(), binding.inputEditText)
        binding.rlData.scrollToPosition(
            translateHelperAdapter.itemCount - 1
        )
    }

    override fun onBackAction() {
        // Pops back to translateMainFragment and keeps that destination on the stack.
        findNavController().popBackStack(R.id.translateMainFragment, false)
    }

    override fun onCloseRequest() {
        finishPage()
    }

    /**
     * The side comes from the recognized language's id. On the UI thread, a pending open state
     * creates a new row, and otherwise the existing row is flipped if the side changed. The
     * displayed source text is read from WeChatConfig.token.
     */
    override fun onTranslateResult(recognizedLang: TranslateLanModel, text: String, flag: Boolean,index:Int) {
        leftDirection = this.isLeftLang(recognizedLang)
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (headsetOpen.getAndSet(false)) {
                    createTransModel()
                } else {
                    updateModelDirection()
                }
                val model = currentTransModel
                if (model != null) {
                    model.content = WeChatConfig.token
                    translateHelperAdapter.notifyDataSetChanged()
                    scrollToBottom()
                }
            }
        }
    }

    /**
     * Starts a turn. Both WeChatConfig tokens are cleared so the new turn starts blank, empty rows
     * are pruned and the hint is shown. Example: open=false creates the row at once, while
     * open=true defers it to the first onTranslateResult, which consumes headsetOpen.
     */
    override fun onStateChanged(left: Boolean,open:Boolean) {
        leftDirection = left
        headsetOpen.set(open)
        WeChatConfig.token=""
        WeChatConfig.sessionToken=""
        scrollTicker.run()
        removeEmptyItems()
        showRecordingHintAgain()
        if (isAdded) {
            requireActivity().runOnUiThread {
                // With VAD on, both labels read "ready". With it off, only the auto label changes
                // and it shows the speech prompt.
                if (isVadEnabled()) {
                    binding.tvClickType.text = getString(R.string.translation_ready)
                    binding.tvAutoFixClickType.text = getString(R.string.translation_ready)
                } else {
                    binding.tvAutoFixClickType.text = getString(R.string.speech)
                }
            }
        }
        if (!headsetOpen.get()) {
            createTransModel()
        }
    }

    /**
     * Removes rows with null or empty content under the fragment's monitor. Example: [A, empty,
     * empty, B] gives removal at index 1 (removed=1), the next empty is now at index 1 and is
     * removed (removed=2), and B at index 1 stays.
     */
    fun removeEmptyItems(){
        synchronized(this@TranslateHeadsetTouchFragment){
            val list = translateHelperAdapter.data
            if (list != null && list.size > 0) {
                val size = list.size
                var removed = 0
                for (position in 0 until size) {
                    val index = position - removed
                    // the list shrinks while empty items are removed
                    if (index <= list.size - 1) {
                        val model = list[index]
                        if (model == null || TextUtils.isEmpty(model.content)) {
                            // While ASR runs, reaching the live row ends the whole pass. Later
                            // rows are not checked and no refresh is sent.
                            if(MainService.asrRunning){
                                if(model==currentTransModel){
                                    return
                                }
                            }
                            translateHelperAdapter.removeAt(index)
                            removed++
                            Logger.verbose(getLogTag(), "removeEmptyMode")
                        }
                    }
                }
                translateHelperAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs for every activity result, whatever its resultCode, but only request code 123 reloads
     * the stored font size (default 18).
     */
    fun onFontSizeResult(code: Int) {
        if(code == 123){
            translateHelperAdapter.updateFontSize(SharedPreferencesUtil.getInt("askSpName", "sp_font_size", 18))
            translateHelperAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onFontSizeResult(requestCode)

        // Language picks apply only on RESULT_OK. data!! requires a result intent, and a missing
        // selectedLang extra is skipped by ?.let.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_LEFT_LANG -> {
                    data!!.getSerializableExtra("selectedLang")?.let { model ->
                        updateLangModel(true, model as TranslateLanModel)
                    }
                }
                REQUEST_RIGHT_LANG -> {
                    data!!.getSerializableExtra("selectedLang")?.let { model ->
                        updateLangModel(false, model as TranslateLanModel)
                    }
                }
                REQUEST_OFFLINE_LEFT_LANG -> {
                    data!!.getSerializableExtra("selectedLang")?.let { model ->
                        updateLangModelFromResult(true, model as TranslateLanModel)
                    }
                }
                REQUEST_OFFLINE_RIGHT_LANG -> {
                    data!!.getSerializableExtra("selectedLang")?.let { model ->
                        updateLangModelFromResult(false, model as TranslateLanModel)
                    }
                }
            }
        }
    }

    /**
     * Offline picks take the same path as online ones.
     */
    private fun updateLangModelFromResult(left: Boolean, model: TranslateLanModel) {
        updateLangModel(left,model)
    }

    /**
     * For either side, it stores the model under that side's preference key, broadcasts it under a
     * side-specific extra, updates the field and refreshes that side's label.
     */
    private fun updateLangModel(left:Boolean,model: TranslateLanModel){
        if (left) {
            val intent = Intent("ACTION_TRANS_CODE_MODIFY")
            intent.putExtra("action_left_lang_model", model)
            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left", model)
            requireActivity().sendBroadcast(intent)
            leftLangMode= model
            refreshLeftLangLabel()
        } else {
            val intent = Intent("ACTION_TRANS_CODE_MODIFY")
            intent.putExtra("action_right_lang_model", model)
            SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right", model)
            requireActivity().sendBroadcast(intent)
            rightLangMode= model
            refreshRightLangLabel()
        }
    }

    /**
     * Nullable casts here: a side with no stored model keeps its lateinit field unassigned and its
     * label unchanged.
     */
    private fun loadSavedLangModels() {
        val savedLeftLang = SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left") as TranslateLanModel?
        val savedRightLang = SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right") as TranslateLanModel?

        if (savedLeftLang != null) {
            leftLangMode = savedLeftLang
            refreshLeftLangLabel()
        }
        if (savedRightLang != null) {
            rightLangMode = savedRightLang
            refreshRightLangLabel()
        }
    }

    /**
     * The label comes from the locale display name of flagCode. When the model's name is "中文" and
     * flagCode is anything other than exactly "zh", getLanguageLabel supplies the text instead.
     */
    fun refreshLeftLangLabel() {
        val context = AskApplication.getContext()
        val leftName = LanguageNameUtil.getLocaleDisplayName(context, this.leftLangMode.flagCode)
        binding.textView2.text = leftName
        if(TextUtils.equals(leftLangMode.name,"中文")){
            if (!TextUtils.equals(leftLangMode.flagCode, "zh")){
                val leftName = LanguageNameUtil.getLanguageLabel(context, this.leftLangMode.flagCode)
                binding.textView2.text = leftName
            }
        }
    }

    /**
     * Applies the same rule as refreshLeftLangLabel to the right model and textView3.
     */
    fun refreshRightLangLabel() {
        val context = AskApplication.getContext()
        val rightName = LanguageNameUtil.getLocaleDisplayName(context, this.rightLangMode.flagCode)
        binding.textView3.text = rightName
        if(TextUtils.equals(rightLangMode.name,"中文")){
            if (!TextUtils.equals(rightLangMode.flagCode, "zh")){
                val leftName = LanguageNameUtil.getLanguageLabel(context, this.rightLangMode.flagCode)
                binding.textView3.text = leftName
            }
        }
    }

    /**
     * observeForever delivers whatever the lifecycle state is, so each call here must be matched
     * by unregisterObservers.
     */
    private fun registerObservers() {
        viewModel.bluetoothStatusLiveData.observeForever(bluetoothStatusObserver)
        viewModel.playCommandLiveData.observeForever(playCommandObserver)
        viewModel.actionBroadcastLiveData.observeForever(actionBroadcastObserver)
    }

    private fun unregisterObservers() {
        viewModel.bluetoothStatusLiveData.removeObserver(bluetoothStatusObserver)
        viewModel.playCommandLiveData.removeObserver(playCommandObserver)
        viewModel.actionBroadcastLiveData.removeObserver(actionBroadcastObserver)
    }

    /**
     * Wires the refresh controller and the list. The spinner starts, and then refresh is disabled
     * until history paging turns it back on.
     */
    fun setupRefreshAndList(adapter: BaseQuickAdapter<*, *>?) {
        customRefreshHelper = RefreshController(binding.layRefresh, adapter)
        customRefreshHelper.setRefreshing(true)
        customRefreshHelper.setOnSwipeRefreshListener(this)
        customRefreshHelper.startRefresh()
        customRefreshHelper.setRefreshEnabled(false)
        binding.rlData.layoutManager = WrapContentLinearLayoutManager(activity, 1, false)
        binding.rlData.adapter = adapter
    }

    private fun initViews() {
        initBaseView()
        // Each history page is inserted at index 0 and its size is added to dataCount. Example: a
        // first load of 10 rows disables pull (fewer than 15), sets dataCount to 10 and jumps to
        // the bottom. models!! requires a non-null list.
        viewModel.transLateModelsLiveData.observe(viewLifecycleOwner, object : Observer<List<TransLateModel>?> {
            override fun onChanged(models: List<TransLateModel>?) {
                if (models != null && models.size < 15) {
                    binding.layRefresh.isEnabled = false
                }
                translateHelperAdapter.addData(0, models!!)
                setDataCount(dataCount + models.size)

                if (scrollToBottomPending) {
                    binding.rlData.scrollToPosition(translateHelperAdapter.itemCount - 1)
                    scrollToBottomPending = false
                }
            }
        })

        // Created with no data. Tapping a row asks the service to translate and play that row
        // again.
        translateHelperAdapter = DialogueTranslateAdapter(null)
        translateHelperAdapter.setOnPositionClickListener(object : OnPositionClickListener{
            override fun onItemClick(view: View?, position: Int) {
                MainService.getInstance()?.translateAndPlay(translateHelperAdapter.data[position],true)
            }
        })
        setupRefreshAndList(translateHelperAdapter)
        binding.rlData.scrollToPosition(
            translateHelperAdapter.itemCount - 1
        )
        translateHelperAdapter.setEmptyView(R.layout.layout_asr_triger)
        binding.onOfflineSwitchView.setCurrentMode(offlineMode)
        binding.setClickListener(this)
        bindTouchListeners()
        showGuideDialog()
        // The empty view carries the hint text and the press warning, and the second line is made
        // visible.
        translateHelperAdapter.emptyLayout?.findViewById<TextView>(R.id.main_language_1)?.text=getString(
            R.string.hint)
        translateHelperAdapter.emptyLayout?.findViewById<TextView>(R.id.main_language_2)
            ?.apply {
                text=getString(
            R.string.keepPressWarning)
            visibility=View.VISIBLE
    }
    }

    /**
     * A click on either side button runs toggleRecording without tones, with imageView11 as the
     * left side and imageView12 as the right. The touch listeners return false, so clicks still go
     * through.
     */
    private fun bindTouchListeners() {
        binding.imageView11.setOnClickListener{
            setTouchActive(false)
            setOfflineFromTouchInternal(true)
        }
        binding.imageView11.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // On finger lift, an active touch session is aborted and cleared.
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    if (isTouchActive()) {
                        sendBroadcastAction("ACTION_ABORT_HANDSET")
                        setTouchActive(false)
                    }
                }
                return false
            }
        })
        binding.imageView12.setOnClickListener{
            setTouchActive(false)
            setOfflineFromTouchInternal(false)
        }
        binding.imageView12.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    if(isTouchActive()) {
                        sendBroadcastAction("ACTION_ABORT_HANDSET")
                        setTouchActive(false)
                    }
                }
                return false
            }
        })
    }

    private fun showGuideDialog() {
        // The guide opens while its preference is true, which is the default when it was never
        // set.
        if (SharedPreferencesUtil.getBoolean("askSpName", "sp_headset_touch_model_guide_open", true)) {
            if (isAdded) {
                guideDialog = TouchModelGuideDialog(requireActivity())
                guideDialog?.show()
            }
        }
    }

    private fun setOfflineFromTouchInternal(left: Boolean) {
        toggleRecording(left,false)
    }

    /**
     * Wraps the action in a message with what=1, so handleMessage runs it on the main looper.
     */
    fun sendActionMessage(action: String) {
        val msg=handler.obtainMessage()
        msg.obj=action
        msg.what=1
        handler.sendMessage(msg)
    }

    /**
     * Sends an intent with only an action. requireActivity throws if the fragment is no longer
     * attached.
     */
    fun sendBroadcastAction(action: String?) {
        val intent = Intent(action)
        requireActivity().sendBroadcast(intent)
    }

    fun isTouchActive(): Boolean {
        return touchActive
    }

    fun setTouchActive(active: Boolean) {
        touchActive = active
    }

    /**
     * When the service exists and the current row already has a translation, the row is spoken and
     * marked as playing.
     */
    override fun onListening(left: Boolean) {
        val service = MainService.getInstance()
        if (service != null) {
            val model = currentTransModel
            if (model != null && !TextUtils.isEmpty(model.transContent)) {
                service.playTextToSpeech(
                    currentTransModel,
                    true
                )
                currentTransModel?.isPlaying = true
            }
        }
    }

    /**
     * Whatever the flag's value, this stops the scroll ticker and restores the idle visuals.
     */
    override fun onLoading(loading: Boolean) {
        if (isAdded){
            mainHandler.removeCallbacks(this.scrollTicker)
            hideGifs()
        }
    }

    override fun onPlaying(playing: Boolean) {
    }

    /**
     * The translated text is taken from WeChatConfig.sessionToken, not from the arguments. The
     * scroll is delayed by 500 ms, after the list refresh.
     */
    override fun onTranslateSegment(
        fromLang: TranslateLanModel?,
        text: String?,
        result: String?,
        isEnd: Boolean,
        status: Int,
        isSpeech: Boolean
    ) {
        if (isAdded) {
            if(currentTransModel!=null){
                requireActivity().runOnUiThread {
                    currentTransModel?.transContent = WeChatConfig.sessionToken
                    translateHelperAdapter.notifyDataSetChanged()
                    binding.rlData.postDelayed({ scrollToBottom() }, 500)
                }
            }
        }
    }

    /**
     * Keeps the row consistent with the speaker. Example: a row created for the left side (from L,
     * to R) gets a result for the right side and becomes isLeft=false, from R, to L.
     */
    private fun updateModelDirection() {
        if (currentTransModel != null) {
            if (currentTransModel!!.isLeft != leftDirection) {
                currentTransModel!!.isLeft = leftDirection
                val fromLang = currentTransModel!!.fromLang
                currentTransModel!!.fromLang = currentTransModel!!.toLang
                currentTransModel!!.toLang = fromLang
            }
        }
    }

    /**
     * VAD counts as on unless its preference has been saved as false.
     */
    private fun isVadEnabled(): Boolean {
        return SharedPreferencesUtil.getBoolean("askSpName", "sp_vad_open", true)
    }

    fun setDataCount(count: Int) {
        dataCount = count
    }

    /**
     * For a stored language code starting with "zh", the hint loses all its spaces. The indicator
     * is shown and the animated GIF is loaded into imageView7.
     */
    private fun showRecordingHint() {
        var hint = resources.getString(R.string.text_recording_main_hint)
        val language =
            SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
        if (!TextUtils.isEmpty(language)) {
            if (language.startsWith("zh")) {
                hint = hint.replace(" ".toRegex(), "")
            }
        }
        binding.mainGifView.visibility = View.VISIBLE

        activity?.let {
            Glide.with(it).asGif().load(R.drawable.audio_view).into(binding.imageView7)
        }
        binding.tvMain.text = hint
    }

    private fun showRecordingHintAgain() {
        showRecordingHint()
    }

    /**
     * Puts the static icons back on both side buttons and hides the recording indicator and the
     * click-type panel, all on the UI thread.
     */
    private fun hideGifs() {
        if (isAdded){
            activity?.runOnUiThread {
                Glide.with(AskApplication.getContext()).load(R.mipmap.ic_translate_from)
                    .into(binding.imageView11)
                Glide.with(AskApplication.getContext()).load(R.mipmap.ic_translate_to)
                    .into(binding.imageView12)
                binding.mainGifView.visibility = View.GONE
                binding.clClickType.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing on an empty list. Otherwise it scrolls smoothly to the last row.
     */
    private fun scrollToBottom() {
        synchronized(binding.rlData) {
            if (translateHelperAdapter.itemCount > 0) {
                binding.rlData.smoothScrollToPosition(
                    translateHelperAdapter.itemCount - 1
                )
            }
        }
    }

    /**
     * Creates a row for typed text, with the text as content and an empty translation.
     */
    fun startNewTranslation(text:String){
        createTransModel()
        currentTransModel?.transContent = ""
        currentTransModel?.content =text
    }

    /**
     * Mode 4 is stored on MainService, and createTransModel stamps it onto every row. The language
     * fields are loaded before the observers start.
     */
    private fun initState(){
        SharedPreferencesUtil.getBoolean("askSpName","sp_whir_up",false);
        loadSavedLangModels()
        registerObservers()
        MainService.currentMode=4
    }

    /**
     * Builds the row for a new turn. The uuid is a random UUID with its hyphens removed, which
     * leaves 32 hex characters. leftDirection true translates left to right, and false swaps the
     * pair.
     */
    private fun createTransModel() {
        currentTransModel = TransLateModel().apply {
            this.isLeft=leftDirection
            this.content=""
            this.transContent=""
            this.isReverse=false
            this.mode= MainService.currentMode
            this.uuid= UUID.randomUUID().toString().replace("-","")
        }
        var fromLang=leftLangMode
        var toLang=rightLangMode
        if (!leftDirection) {
            toLang=leftLangMode
            fromLang=rightLangMode
        }
        currentTransModel!!.apply {
            this.createTime=System.currentTimeMillis()
            this.fromLang=fromLang
            this.toLang=toLang
            // The row is marked as a headset row when MainService.unusedMode is 1.
            this.isHeadset= MainService.unusedMode==1
            this.isOffline=offlineMode
        }

        Logger.verbose(getLogTag(), "addTranslateMode $currentTransModel")
        // The row is appended on the UI thread, and only while an activity is attached.
        if (currentTransModel != null && activity != null) {
            activity?.runOnUiThread {
                translateHelperAdapter.addData(currentTransModel!!)
                translateHelperAdapter.notifyDataSetChanged()
                Logger.verbose(getLogTag(), "开始创建聊天对话框")
            }
        }
    }

    /**
     * Empties the list by replacing it with a new empty list, only while the fragment is added.
     */
    private fun clearAdapterData(){
        if (isAdded) {
            if (translateHelperAdapter!=null){
                translateHelperAdapter.setList(ArrayList<TransLateModel>())
            }
        }
    }

    /**
     * Has an empty body, so each scrollTicker tick only reposts itself.
     */
    fun setScrollTickFactor(ratio:Float) {}
}
