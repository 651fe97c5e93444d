/*
 * Runs the headset translation screen: it forwards app broadcasts to the view model, gates startup
 * on a stored privacy consent, and routes headset media buttons and audio focus loss into view
 * model LiveData. A receiver that is not exported to other apps takes seven fixed action strings
 * and re-posts each one to a main-looper handler. That handler either pushes the string into
 * actionBroadcastLiveData or opens a login, tip or recharge dialog. After consent, the headset
 * service is refreshed after a delay; without consent, a full-screen dialog must be answered
 * first. Audio focus is requested on each resume, and onDestroy undoes the receiver, Bluetooth,
 * media session and volume registrations made at startup.
 */
package com.solreto.headset.version1.ui

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Paint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.Ac_Welcome
import com.solreto.headset.R
import com.solreto.headset.core.BaseActivity
import com.solreto.headset.databinding.AcTranslateHeadsetBinding
import com.solreto.headset.version1.viewmodel.TranslateHeadsetViewModel
import com.solreto.headset.wastrans.MainService
import app.bluetooth.HeadsetServiceStarter
import app.bluetooth.MediaPlayerHelper
import app.api2.ApiUrls
import app.headset.device.RemoteConfigManager
import app.lib.common.net.helper.VolumeController
import app.device.LocaleHelper
import app.lib.common.widget.ClickSpan
import app.dialog.BaseDialog
import java.math.BigDecimal

class TranslateHeadsetActivity : BaseActivity() {
    /**
     * Created lazily through the factory with the application's translate repository; initViews is
     * the first place that touches it, through registerBluetoothConnect.
     */
    val viewModel: TranslateHeadsetViewModel by viewModels {
        TranslateHeadsetViewModel.TranslateHeadsetViewModelFactory(
            AskApplication.translateRepository
        )
    }
    /**
     * Assigned in initViews and unregistered in onDestroy, so both calls act on this same
     * instance.
     */
    private lateinit var newTransReciver: TransReceiver

    /**
     * Bound to the main looper, so dialogs and LiveData posts run on the UI thread whatever thread
     * queued the message; msg.obj must be a String, and strings not listed below are ignored.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.obj as String) {
                "action_stop_asr" -> viewModel.actionBroadcastLiveData.postValue(
                    "action_stop_asr"
                )

                "ACTION_APP_SWITCH_BACKGROUND" -> viewModel.actionBroadcastLiveData.postValue(
                    "ACTION_APP_SWITCH_BACKGROUND"
                )

                "action_app_switch_front" -> viewModel.actionBroadcastLiveData.postValue(
                    "action_app_switch_front"
                )

                "action_clear_translate" -> viewModel.actionBroadcastLiveData.postValue(
                    "action_clear_translate"
                )

                "action_need_login_use" -> activityManager?.showLoginDialog(this@TranslateHeadsetActivity)
                "action_offline_auth_need_network" -> activityManager?.showTipDialog(
                    this@TranslateHeadsetActivity
                )

                "action_need_purchase_use" -> activityManager?.showRechargeDialog(
                    this@TranslateHeadsetActivity,
                    MainService.getInstance().isOfflineMode()
                )
            }
        }
    }

    private var dialog: BaseDialog? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaPlayer: MediaPlayer? = null
    private var volumeController: VolumeController? = null
    /**
     * Sets the content view directly through data binding and does not keep the binding object;
     * the method returns 0 instead of a layout id.
     */
    override fun getLayoutRes(savedInstanceState: Bundle?): Int {
        val binding = DataBindingUtil.setContentView<AcTranslateHeadsetBinding>(
            this@TranslateHeadsetActivity,
            R.layout.ac_translate_headset
        )
        return 0
    }

    /**
     * Order matters: the receiver must be registered and the media session built before any
     * broadcast or button press can reach the handlers below.
     */
    override fun initViews() {
        viewModel.registerBluetoothConnect()
        newTransReciver = TransReceiver()
        val filter = IntentFilter()
        filter.addAction("action_stop_asr")
        filter.addAction("action_clear_translate")
        filter.addAction("action_app_switch_front")
        filter.addAction("ACTION_APP_SWITCH_BACKGROUND")
        filter.addAction("action_need_login_use")
        filter.addAction("action_need_purchase_use")
        filter.addAction("action_offline_auth_need_network")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(newTransReciver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(newTransReciver, filter)
        }
        setupMediaSession()
        // Null values and any value other than 1 are ignored, so only the focus-loss signal can
        // trigger the tone.
        viewModel.audioFocusLiveData.observe(this, {
            // 1 is posted by the focus listener when focus is lost
            if (it != null && it == 1) {
                // The tone plays only when headsetConnectStatus equals exactly 4.
                val ready = viewModel.headsetConnectStatus == 4
                if (ready) {
                    MediaPlayerHelper.instance.playTone1()
                }
            }
        })
    }

    /**
     * The volume and back stack listeners are installed before the consent check, so they work
     * even while the privacy dialog is still open.
     */
    override fun initData() {
        setupBackStackListener()
        checkPrivacyConsent()
    }

    /**
     * Runs after the agree button: 1000 ms later it saves consent and calls
     * startDelayedService(true), which waits another 2000 ms, so the service refresh comes about 3
     * seconds after the tap.
     */
    private fun postPrivacyConsent() {
        val handler = Handler()
        handler.postDelayed({
            SharedPreferencesUtil.putBoolean(
                "askSpName",
                "sp_consent_to_privacy_agreement_74",
                true
            )
            startDelayedService(true)
            sendAction("action_agree_to_user_privacy_policy")
        }, 1000)
    }

    /**
     * The key defaults to false, so a fresh install always sees the dialog; once consent is
     * stored, startDelayedService(false) posts the refresh with a 0 ms delay.
     */
    private fun checkPrivacyConsent() {
        val consentToUserPrivacyPolicy = SharedPreferencesUtil.getBoolean(
            "askSpName",
            "sp_consent_to_privacy_agreement_74",
            false
        )
        if (!consentToUserPrivacyPolicy) {
            showPrivacyDialog()
        } else {
            startDelayedService(false)
        }
    }

    /**
     * Called from every onResume, so a new listener is created each time. Only AUDIOFOCUS_LOSS
     * posts 1; transient losses and focus gains post nothing. Before Android O it uses the
     * stream-based call; from O on it builds an AudioFocusRequest that accepts delayed gain.
     */
    private fun requestAudioFocus() {
        val audioManager =
            getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.apply {
            val listener = AudioManager.OnAudioFocusChangeListener {
                if (it == AudioManager.AUDIOFOCUS_LOSS) viewModel.audioFocusLiveData.postValue(
                    1
                )
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                requestAudioFocus(
                    listener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            } else {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                val request =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(listener, object : Handler() {
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                            }
                        })
                        .build()
                requestAudioFocus(request)
            }
        }
    }

    /**
     * With delay set, it asks for the engine config and waits 2000 ms before refreshing the
     * service; without it, the refresh is still posted but with a 0 ms delay.
     */
    private fun startDelayedService(delay: Boolean) {
        var delayMs: Long = 0 //延迟启动
        if (delay) { //同意了
            RemoteConfigManager.getInstance().requestEngineConfig(null)
            delayMs = 2000
        }

        val handler = Handler()
        handler.postDelayed({
            HeadsetServiceStarter.getInstance().refreshService()
        }, delayMs)
    }

    /**
     * Releases everything registered in initViews and initData: Bluetooth listening, the receiver,
     * the media session, open dialogs and the volume controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unRegisterBluetoothConnect()
        unregisterReceiver(newTransReciver)
        mediaSession?.release()
        activityManager?.dismissAll()
        releaseVolumeController()
    }

    /**
     * An intent carrying restart=true reapplies the locale, then relaunches Ac_Welcome with
     * CLEAR_TOP and NEW_TASK and finishes this activity; a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        val restart = intent.getBooleanExtra("restart", false)
        if (restart) {
            LocaleHelper(this).updateLocale()
            val newIntent = Intent(activity, Ac_Welcome::class.java)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(newIntent)
            finish()
        } else {
            intent.getBooleanExtra("signOut", false)
        }
    }


    override fun onResume() {
        super.onResume()
        requestAudioFocus()
    }

    /**
     * Also installs the volume listener. The back stack listener fires only on changes, so the
     * activity finishes when popping brings the count to 0, for example when the last fragment is
     * removed.
     */
    private fun setupBackStackListener() {
        setupVolumeListener() //监听手机音量变化
        supportFragmentManager.addOnBackStackChangedListener(object :
            FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val backStackEntryCount =
                    supportFragmentManager.backStackEntryCount
                if (backStackEntryCount == 0) {
                    finish()
                }
            }
        })
    }

    /**
     * Only ACTION_DOWN events are acted on: KEYCODE_MEDIA_PLAY posts 1 and KEYCODE_MEDIA_PAUSE
     * posts 2 to playCommandLiveData. Key-up events, other key codes, other actions and null
     * intents are dropped.
     */
    fun handleMediaButton(intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_MEDIA_BUTTON -> {
                // The safe cast turns a missing or non-KeyEvent extra into null, which skips
                // handling.
                val keyEvent =
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
                if (keyEvent != null) {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        when (keyEvent.keyCode) {
                            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                                viewModel.playCommandLiveData.postValue(1)
                            }
                            KeyEvent.KEYCODE_MEDIA_PAUSE -> viewModel.playCommandLiveData.postValue(
                                2
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is sized to the full display and cannot be cancelled, so the user must tap one of
     * its buttons: disagree closes the activity, and agree dismisses the dialog and starts the
     * delayed consent path.
     */
    private fun showPrivacyDialog() {
        dialog = BaseDialog(this)
        val display = windowManager.defaultDisplay
        val width = display.width
        val height = display.height
        val layoutParams = ViewGroup.LayoutParams(width, height)
        dialog?.setCancelable(false)
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_privacy_policy,
            null
        )
        dialog?.setContentView(view, layoutParams)
        val tvRefuse = dialog?.findViewById<View>(R.id.tv_disagree)
        tvRefuse?.setOnClickListener {
            dialog?.dismiss()
            finish()
        }

        val tvAgree = dialog?.findViewById<View>(R.id.tv_agree)
        tvAgree?.setOnClickListener {
            dialog?.dismiss()
            postPrivacyConsent()
        }

        val tvTool = dialog?.findViewById<TextView>(R.id.tv_tool)
        if (tvTool != null) linkifyAgreementText(tvTool)
        val tvUserAgreement = dialog?.findViewById<TextView>(R.id.tv_user_agreement)
        // The plain assignment replaces all other paint flags with underline only.
        tvUserAgreement?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUserAgreement?.setOnClickListener { v: View? ->
            openAgreement(true)
        }
        val tvPrivacy = dialog?.findViewById<TextView>(R.id.tv_privacy)
        tvPrivacy?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        tvPrivacy?.setOnClickListener { v: View? ->
            openAgreement(
                false
            )
        }
        dialog?.show()
    }

    /**
     * Plays the prompt sound, enables this activity as a component, then creates a session that
     * claims media buttons. From Android S on, an immutable broadcast PendingIntent for
     * ACTION_MEDIA_BUTTON is passed in; on older versions it is null. The callback runs on the
     * main looper and returns true, so every button event is consumed here.
     */
    private fun setupMediaSession() {
        playPromptSound()
        val componentName = ComponentName(
            packageName,
            TranslateHeadsetActivity::class.java.name
        )
        packageManager
            .setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        //使用mediasessioncompat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var mbrPintend: PendingIntent? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val mbrIntend = Intent(Intent.ACTION_MEDIA_BUTTON)
                mbrPintend = PendingIntent.getBroadcast(
                    this.baseContext,
                    0,
                    mbrIntend,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            mediaSession = MediaSessionCompat(this, "mbr", componentName, mbrPintend).apply {
                setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
                setCallback(object : MediaSessionCompat.Callback() {
                    override fun onMediaButtonEvent(mediaButtonIntent: Intent?): Boolean {
                        handleMediaButton(mediaButtonIntent)
                        return true
                    }
                }, Handler(Looper.getMainLooper()))
                // The session has to be active to receive media button events; the check avoids
                // setting it twice.
                if (!isActive) isActive = true
            }
            mediaSession?.addOnActiveChangeListener(object : MediaSessionCompat.OnActiveChangeListener {
                override fun onActiveChanged() {
                }
            })
        }
    }

    //监听音量变化
    private fun setupVolumeListener() {
        // Each volume change saves the rounded ratio through computeVolumeRatio and then calls
        // sendAction with the volume-change action.
        volumeController = VolumeController(this)
        volumeController?.setVolumeListener(object : VolumeController.Listener {
            override fun onVolumeChanged(maxVolume: Int, currentVolume: Int) {
                // stores the rounded ratio in the preferences
                computeVolumeRatio(
                    maxVolume,
                    currentVolume
                )
                sendAction("action_on_volume_change")
            }
        })
    }

    private fun playPromptSound() {
        // The player is created on the first call only and then kept in the field.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(this, R.raw.enabled)
        mediaPlayer?.start()
        mediaPlayer?.stop()
    }

    /**
     * Gets current divided by max, or 0 when max is 0, goes through the float's string form and
     * rounds to two places with HALF_DOWN. Example: max 15, current 7 gives 0.46666667, which
     * rounds to 0.47. Max 8, current 1 gives 0.125, which rounds down to 0.12. The result is saved
     * under sp_volume_size.
     */
    private fun computeVolumeRatio(maxVolume: Int, currentVolume: Int): Float {
        var ratio = if (maxVolume == 0) 0.0f else currentVolume * 1.0f / maxVolume
        val bigDecimal = BigDecimal(ratio.toString().toDouble())
        ratio = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
        SharedPreferencesUtil.putFloat("askSpName", "sp_volume_size", ratio)
        return ratio
    }

    /**
     * Can be called from any thread; the message is queued on the main-looper handler. `what` is
     * set to 1, but handleMessage only reads obj.
     */
    fun postActionMessage(action: String) {
        val message = handler.obtainMessage()
        message.obj = action
        message.what = 1
        handler.sendMessage(message)
    }

    /**
     * onReceive forwards each of the seven registered actions under the same string; any other
     * action is dropped. The handler hop moves the work to a later main-loop pass.
     */
    inner class TransReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_stop_asr" == intent.action) {
                //停止识别
                postActionMessage("action_stop_asr")
            } else if ("action_clear_translate" == intent.action) {
                //清除翻译内容
                postActionMessage("action_clear_translate")
            } else if ("action_app_switch_front" == intent.action) {
                //app切换到前台
                postActionMessage("action_app_switch_front")
            } else if ("ACTION_APP_SWITCH_BACKGROUND" == intent.action) {
                //app切换到后台
                postActionMessage("ACTION_APP_SWITCH_BACKGROUND")
            } else if ("action_need_login_use" == intent.action) {
                postActionMessage("action_need_login_use")
            } else if ("action_need_purchase_use" == intent.action) {
                postActionMessage("action_need_purchase_use")
            } else if ("action_offline_auth_need_network" == intent.action) {
                postActionMessage("action_offline_auth_need_network")
            }
        }
    }

    /**
     * The language stored under defaultLanguage is appended to the base URL. The putExtra after
     * the branch sets isUserAgreement in both cases, so the privacy page receives false.
     */
    private fun openAgreement(userAgreement: Boolean) {
        val language = SharedPreferencesUtil.getString(
            "askSpName",
            "defaultLanguage"
        )
        val intent = Intent(this, WebViewActivity::class.java)
        if (userAgreement) {
            intent.putExtra("url", ApiUrls.userAgreementUrl + language)
            intent.putExtra("isUserAgreement", true)
        } else {
            intent.putExtra("url", ApiUrls.privacyPolicyUrl + language)
        }
        intent.putExtra("isUserAgreement", userAgreement)
        startActivity(intent)
    }

    /**
     * If the view is empty, it falls back to a string resource. Chinese text is matched on the
     * bracketed titles and English text on the plain phrases; text matching neither gets no links.
     */
    private fun linkifyAgreementText(tvTip: TextView) {
        var tvString = tvTip.text.toString()
        if (TextUtils.isEmpty(tvString)) {
            tvString = getString(R.string.text_privacy_agreement_hint_two_new)
        }

        if (tvString.contains("隐私政策")) {
            setAgreementSpans(tvString, "《用户协议》", "《隐私政策》", tvTip)
        } else if (tvString.contains("Privacy Policy")) {
            setAgreementSpans(tvString, "User Agreement", "Privacy Policy", tvTip)
        }
    }

    /**
     * Spans cover the first occurrence of each phrase, so both phrases must occur in content.
     * Example: in "Read User Agreement and Privacy Policy", "User Agreement" starts at 5 and has
     * length 14, giving the span 5..19.
     */
    private fun setAgreementSpans(content: String, userAgreement: String, privacyPolicy: String, tvTip: TextView) {
        val spannableString = SpannableString(content)

        // Without LinkMovementMethod, taps would not reach the clickable spans.
        tvTip.movementMethod = LinkMovementMethod.getInstance()
        val clickableTool: ClickSpan?
        clickableTool = ClickSpan(1, resources.getColor(R.color.colorPrimary)
        ) { openAgreement(true) }

        val clickablePrivacy = ClickSpan(2, resources.getColor(R.color.colorPrimary)
        ) { openAgreement(false) }

        val userAgreementLength = userAgreement.length
        val privacyLength = privacyPolicy.length

        spannableString.setSpan(
            clickableTool, content.indexOf(userAgreement),
            content.indexOf(userAgreement) + userAgreementLength,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            clickablePrivacy, content.indexOf(privacyPolicy),
            content.indexOf(privacyPolicy) + privacyLength,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // The spans take effect only once the SpannableString replaces the view's text.
        tvTip.text = spannableString
    }


    /**
     * Called from onDestroy, and the null-safe call covers the case where setupVolumeListener
     * never ran.
     */
    private fun releaseVolumeController() {
        volumeController?.release()
    }

}
