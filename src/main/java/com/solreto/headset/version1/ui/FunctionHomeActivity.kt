/*
 * Start-up screen that launches MainService only once a stored privacy consent flag is set.
 * Without the flag, checkPrivacyConsent shows a full-screen dialog that cannot be cancelled.
 * Declining closes the activity. Agreeing stores the flag, requests the engine config and starts
 * the service after 2000 ms; with the flag already stored, the start is posted with no delay. The
 * dialog's agreement and policy labels open WebViewActivity with a URL that ends in the stored
 * language code. A volume listener, created in initView and released in onDestroy, saves the
 * rounded volume ratio, and a new intent with restart=true logs out and returns to the welcome
 * screen.
 */
package com.solreto.headset.version1.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.Ac_Welcome
import com.solreto.headset.R
import com.solreto.headset.core.BaseActivity
import com.solreto.headset.databinding.AcFunctionHomeBinding
import com.solreto.headset.wastrans.MainService
import app.api2.ApiUrls
import app.headset.device.RemoteConfigManager
import app.lib.common.net.helper.VolumeController
import lib.core.base.manager.LogoutHelper
import app.lib.common.widget.ClickSpan
import app.dialog.BottomDialog
import java.math.BigDecimal

/**
 *@function 首页
 */
class FunctionHomeActivity : BaseActivity() {

    /**
     * Held so the button listeners can dismiss it; null until showPrivacyDialog runs.
     */
    private var privacyDialog: BottomDialog? = null
    /**
     * Created in initVolumeListener and released in onDestroy, so it is null before the first and
     * after the second.
     */
    private var volumeController: VolumeController? = null



    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        // The binding created here is not kept, and 0 is returned in place of a layout id.
        DataBindingUtil.setContentView<AcFunctionHomeBinding>(this, R.layout.ac_function_home)
        return 0
    }

    override fun initView() {

        initVolumeListener()

        // When the last fragment is popped, the activity finishes too, so backing out never leaves
        // an empty screen.
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            if (count==0){
                finish()
            }
        }

    }

    override fun initData() {
        //初始化用户隐私同意状态
        checkPrivacyConsent()
    }

    /**
     * 初始化用户隐私同意状态
     */
    private fun checkPrivacyConsent() {
        // False is the default, so a first run or cleared preferences lead to the dialog.
        if (!SharedPreferencesUtil.getBoolean(
                "askSpName",
                "sp_consent_to_privacy_agreement_74",
                false
            )
        ) {
            showPrivacyDialog()
        } else {
            startAfterDelay(false)
        }
    }

    /**
     * 判断是否已经同意隐私协议后可以继续使用App进行下一步初始化
     *
     * @param agreeToPrivacy true 第一次弹出并同意做延时，false 继续往下初始化
     */
    private fun startAfterDelay(agreeToPrivacy: Boolean) {
        // A fresh agreement fires the config request and delays the service start by 2000 ms; an
        // earlier consent gives 0 ms.
        val delayTimes: Long = if (agreeToPrivacy) {
            RemoteConfigManager.getInstance().requestEngineConfig(null)
            2000L
        } else {
            0L
        }
        prepareStartup()
        // The no-argument Handler uses the calling thread's looper, which is the main thread for
        // both callers here.
        Handler().postDelayed({ startMainService() }, delayTimes)
    }

    /**
     * 预留的初始化方法
     */
    private fun prepareStartup() {

    }

    /**
     * App首次运行弹出是否同意用户协议弹框
     */
    private fun showPrivacyDialog() {
        privacyDialog = BottomDialog(this)
        val wm = windowManager
        // The screen size in pixels becomes the content view's layout size, so the dialog fills
        // the display.
        val d = wm!!.defaultDisplay // 为获取屏幕宽、高
        val width = d.width // 屏幕宽度(像素)
        val height = d.height // 屏幕高度(像素)
        val viewLayoutParams = ViewGroup.LayoutParams(width, height)
        // With cancelling off, back presses and outside taps do nothing, and only the two buttons
        // close the dialog.
        privacyDialog?.setCancelable(false)
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.fragment_privacy_dialog, null)
        privacyDialog?.setContentView(contentView, viewLayoutParams)


        // Declining saves nothing, so the dialog appears again on the next launch.
        privacyDialog?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            privacyDialog?.dismiss()
            finish()
        }
        //同意使用
        privacyDialog?.findViewById<View>(R.id.tv_determine)?.setOnClickListener {
            privacyDialog?.dismiss()
            // Storing true sends later launches down the no-delay branch of checkPrivacyConsent.
            SharedPreferencesUtil.putBoolean(
                "askSpName",
                "sp_consent_to_privacy_agreement_74",
                true
            )
            startAfterDelay(true)
            sendAction("action_agree_to_user_privacy_policy")
        }
        val tvAgreementHint = privacyDialog?.findViewById<TextView>(R.id.tv_agreement_hint)
        tvAgreementHint?.let {
            setupAgreementText(it)
        }
        privacyDialog?.findViewById<TextView>(R.id.tv_user_agreement)?.let {
            it.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener { openAgreementActivity(true) }

        }
        privacyDialog?.findViewById<TextView>(R.id.tv_privacy_policy)?.let {
            it.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener{openAgreementActivity(false)}
        }
        privacyDialog?.show()
    }

    /**
     * 设置隐私指南和用户协议点击类型span
     */
    private fun setupAgreementText(view: TextView) {
        val content = view.text.toString()
        // Empty view text falls back to the agree_to_the_privacy_policy string resource.
        val targetContent = if (TextUtils.isEmpty(content)) {
            getString(R.string.agree_to_the_privacy_policy)
        } else {
            content
        }
        when {
            // The Chinese phrase is checked first, and text matching neither phrase gets no spans.
            targetContent.contains("隐私政策") -> {
                applyClickableSpans(targetContent, "《用户协议》", "《隐私政策》", view)
            }
            targetContent.contains("Privacy Policy") -> {
                applyClickableSpans(targetContent, "User Agreement", "Privacy Policy", view)
            }
            else -> { //do nothing
            }
        }
    }


    private fun applyClickableSpans(
        targetContent: String,
        agreementTag: String,
        privacyTag: String,
        view: TextView
    ) {
        val span = SpannableString(targetContent)

        // Without a LinkMovementMethod, the TextView does not pass taps on to clickable spans.
        val moveMethod = LinkMovementMethod.getInstance()
        view.movementMethod = moveMethod
        // The listeners ignore the type argument; each span opens its target through its own
        // listener.
        val agreement = ClickSpan(
            1,
            resources.getColor(R.color.color_main),
            object : ClickSpan.OnSpanClickListener {
                override fun onSpanClick(type: Int) {
                    openAgreementActivity(true)
                }
            })

        val privacy = ClickSpan(
            2,
            resources.getColor(R.color.color_main),
            object : ClickSpan.OnSpanClickListener {
                override fun onSpanClick(type: Int) {
                    openAgreementActivity(false)
                }
            })
        val agreementLength = agreementTag.length
        val privacyLength = privacyTag.length
        // Each span covers the first occurrence of its tag. For example, in "Read 《用户协议》 and
        // 《隐私政策》" the six-character agreement tag starts at 5 and spans 5 to 11.
        val startPolicyIndex: Int = targetContent.indexOf(agreementTag)
        val startAgreementIndex: Int = targetContent.indexOf(privacyTag)
        // EXCLUSIVE_INCLUSIVE makes text inserted at the span's end extend it, while text inserted
        // at its start does not.
        span.setSpan(
            agreement,
            startPolicyIndex,
            startPolicyIndex + agreementLength,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        span.setSpan(
            privacy,
            startAgreementIndex,
            startAgreementIndex + privacyLength,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        view.setText(span)
    }

    private fun openAgreementActivity(type: Boolean) {
        // The language code is appended straight onto the base URL, so the page chosen depends on
        // that stored value.
        val languageCode = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
        Intent(this, WebViewActivity::class.java).apply {
            if (type) {
                putExtra("url", ApiUrls.userAgreementUrl + languageCode)
                putExtra("isUserAgreement", true)
            } else {
                putExtra("url", ApiUrls.privacyPolicyUrl + languageCode)
            }
            putExtra("isUserAgreement", type)
            startActivity(this)
        }
    }
    private fun startMainService() {
        // A non-null MainService instance skips the start, so repeated calls launch the service
        // only once.
        if (MainService.getInstance() != null) return
        val serviceIntent =  Intent(this, MainService::class.java)
        // From Android 8.0, starting a service that way requires startForegroundService, and the
        // service must then call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent ==  null) return
        // Only restart=true acts; any other new intent just updates through the super call.
        val logout = intent.getBooleanExtra("restart", false)
        if (logout) {
            val manager = LogoutHelper(this)
            manager.logout()
            val intent = Intent(mContext, Ac_Welcome::class.java)
            //清空栈
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // CLEAR_TOP with NEW_TASK opens the welcome screen and removes activities above it in
            // its task, and finish() then closes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(intent)
            finish()
        }
    }

    /**
     * 开始音量大小监听
     */
    private fun initVolumeListener() {
        volumeController = VolumeController(this).also {
            it.setVolumeListener(object : VolumeController.Listener {
                override fun onVolumeChanged(maxVolume: Int, currentVolume: Int) {
                    // Building the message calls volumeRatio, which saves the rounded ratio before
                    // the action is sent.
                    val message = "onVolumeChange: maxVolume $maxVolume currentVolume $currentVolume ratioVolume" +
                            volumeRatio(maxVolume, currentVolume)
                    sendAction("action_on_volume_change")
                }
            })
        }
    }

    //音量比例
    private fun volumeRatio(maxVolume: Int, currentVolume: Int): Float {
        //先处理音量比例值
        var ratio = if (maxVolume == 0) {
            // A zero maximum yields 0 instead of dividing by zero.
            0f
        } else {
            1.0f * currentVolume / maxVolume
        }
        // Going through the float's string keeps its printed digits. For example, 7 of 15 gives
        // 0.46666667, which becomes 0.47, while a tie such as 0.125 rounds down to 0.12.
        val bRatio = BigDecimal(ratio.toString().toDouble())
        ratio = bRatio.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
        //存储当前手机音量比例
        SharedPreferencesUtil.putFloat(
            "askSpName",
            "sp_volume_size",
            ratio
        )
        return ratio
    }

    /**
     * 释放音量控制器
     */
    private fun releaseVolumeController(){
        // Does nothing if the controller was never created.
        volumeController?.release()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here ends volume callbacks once the activity is gone.
        releaseVolumeController()
    }

}
