/*
 * Shows a profile screen with the headset and offline time balances, the login state and a
 * disconnect option, and sends taps on to other screens. The activity sets up its own data-binding
 * layout and handles the layout's clicks itself. It watches three CommonViewModel streams:
 * timeLength redraws the time labels from TimeLengthStore, queryBinding can reveal the disconnect
 * row, and a non-null removeBinding result disconnects the current headset through
 * BluetoothHeadsetManager. onResume asks for the time balances again on every return to the
 * screen. Several actions first need a login model, and sharing copies a language-matched asset
 * image into filesDir and hands it out through a FileProvider URI.
 */
package com.solreto.headset.version1.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.core.BaseActivity
import com.solreto.headset.databinding.AcMyProfileBinding
import com.solreto.headset.login.ui.Ac_Login
import com.solreto.headset.user.ui.Ac_AboutUs
import com.solreto.headset.user.ui.Ac_ChooseLang
import com.solreto.headset.user.ui.Ac_Setting
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.viewmodel.CommonViewModel
import com.solreto.headset.user.ui.Ac_Feedback
import com.solreto.headset.wastrans.activity.OfflineManagerActivity
import com.solreto.headset.wastrans.bean.QueryBindingInfoMode
import app.upload.TimeFormatUtil
import app.device.TimeLengthStore
import app.bluetooth.BluetoothHeadsetManager
import app.bluetooth.DeviceDialogController
import app.api2.ApiUrls
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class MyProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created lazily on first access through a factory that supplies
     * AskApplication.translateRepository, so every observer and request below shares this one
     * instance.
     */
    private val viewModel: CommonViewModel by viewModels {
        CommonViewModel.CommonViewModelFactory(AskApplication.translateRepository)

    }
    /**
     * Used by the rl_refresh branch to check the headset connection before recharge, and dismissed
     * in onDestroy; it is set at construction, so the non-null assertion in onClick holds while
     * nothing assigns it null.
     */
    var rechargeDialogHelper: DeviceDialogController? = DeviceDialogController()

    override fun getLayoutRes(savedInstanceState: Bundle?): Int {
        // Inflates and sets the content view through data binding and stores the binding in the
        // lateinit field; the method then returns 0 instead of a layout resource id.
        var binding = DataBindingUtil.setContentView<AcMyProfileBinding>(
            this,
            R.layout.ac_my_profile
        )
        this.binding = binding
        // Routes the layout's click bindings to onClick below.
        binding.clickListener = this
        return 0
    }

    override fun initViews() {

        // Draws the labels from cached store data straight away; the observer ignores the emitted
        // value and simply reads TimeLengthStore again on each timeLength change.
        refreshTimeLabels()

        viewModel.timeLength.observe(this, {
            refreshTimeLabels()
        })
        observeViewModel()
    }

    override fun initData() {
    }


    /**
     * The result of this unbindDevice call comes back on removeBinding, where a non-null value
     * leads to disconnectHeadset and a null one to onError2(1).
     */
    private fun requestHeadsetInfo() {

        viewModel.unbindDevice("", 2)

    }

    /**
     * Disconnects whatever HeadsetConnectModel holds as connected and hides the row that
     * showDisconnectLayout can reveal.
     */
    private fun disconnectHeadset() {
        BluetoothHeadsetManager.getInstance().disconnect(HeadsetConnectModel.connectedDevice)
        binding.rlDisConnect.visibility = View.GONE

    }

    private fun observeViewModel() {

        // The request goes out before the observers are registered; LiveData still hands its
        // latest value to an observer once that observer is active.
        loadBindingInfo()

        viewModel.removeBinding.observe(this, {

            // A null payload counts as a failure in both observers and is reported through
            // onError2(1).
            if (it != null) {

                onBindingRemovedAction()

            } else {
                onError2(1)
            }
        })

        viewModel.queryBinding.observe(this, {

            if (it == null) {
                onError2(1)

            } else {

                // Only the headset part of the binding info decides whether the disconnect row
                // appears.
                showDisconnectLayout(it.headset)

            }
        })
    }

    fun loadBindingInfo() {
        viewModel.loadBindingInfo()
    }

    private fun shareImage() {
        lifecycleScope.launch {

            // The stored language code picks which bundled share image is used.
            val lang = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")

            // Share image bundled in assets for the current app language
            val shareLocalPath = when {

                // Checks run in order and match by substring, so the first code found wins; for
                // example "fr_FR" matches "fr", "zh_TW" passes every earlier check and gets its
                // own image, and any code that matches nothing falls back to the English image.
                lang.contains("zh_CN") -> "ic_solreto_share_zh.jpg"

                lang.contains("ar") -> "ic_solreto_share_ar.jpg"

                lang.contains("es") -> "ic_solreto_share_es.jpg"

                lang.contains("fr") -> "ic_solreto_share_fr.jpg"

                lang.contains("ru") -> "ic_solreto_share_ru.jpg"

                lang.contains("th") -> "ic_solreto_share_th.jpg"

                lang.contains("ja") -> "ic_solreto_share_ja.jpg"

                lang.contains("ko") -> "ic_solreto_share_ko.jpg"

                lang.contains("de") -> "ic_solreto_share_de.jpg"

                lang.contains("zh_TW") -> "ic_solreto_share_zh_tw.jpg"

                else -> "ic_solreto_share_en.jpg"
            }


            val path = filesDir.absolutePath

            if (!File(path).exists()) {
                File(path).mkdirs()
            }

            val picture = File(path, shareLocalPath)

            // An earlier copy is removed so the asset is written fresh for each share.
            if (picture.exists()) {
                picture.delete()
            }

            try {
                val `is` = assets.open(shareLocalPath)
                // Copies the asset in a single read and write; an exception is only printed, and
                // flow continues to the length check below.
                val buffer = ByteArray(`is`.available())
                `is`.read(buffer)
                `is`.close()
                val fos = FileOutputStream(picture)
                fos.write(buffer)
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A missing or empty file has length 0, so a failed copy ends the share quietly with
            // no intent sent.
            if (picture.length() > 0) {


                // The authority is the package name plus ".fileProvider" and must match the
                // FileProvider declared for the app, or getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(
                    AskApplication.getInstance(),
                    AskApplication.getInstance().packageName + ".fileProvider",
                    picture
                )
                var photoPath = "photoURI.path" + photoURI.path
                photoPath = "photoURI.isAbsolute" + photoURI.isAbsolute
                val absolutePath = "absolutePath" + picture.absolutePath
                grantUriPermission(
                    this@MyProfileActivity.packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // Sends the content URI as EXTRA_STREAM with an image type and lets the user
                // choose the target app.
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(Intent.EXTRA_STREAM, photoURI)
                grantUriPermission(this@MyProfileActivity.packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.type = "image/jpg"
                startActivity(Intent.createChooser(share, "file share"))

            }


        }
    }

    /**
     * The login prompt row shows only while there is no login model.
     */
    private fun updateLoginVisibility() {

        if (getLoginModel2() == null) {
            binding.rlLogin.visibility = View.VISIBLE

        } else {
            binding.rlLogin.visibility = View.GONE

        }
    }

    private fun showDisconnectLayout(existMultipleDTO: QueryBindingInfoMode.ExistMultipleDTO?) {

        // The row appears only when isExistMultiple is 1; this method only ever shows it, and
        // disconnectHeadset hides it.
        if (existMultipleDTO != null && existMultipleDTO.isExistMultiple == 1) {

            binding.rlDisConnect.visibility = View.VISIBLE

        }
    }

    /**
     * Each call first resets both labels to their defaults, then applies the same rules to the
     * device and offline entries: status 1 with endTime above 1 shows "forever" for a lifetime
     * entry, otherwise the formatted end time plus the maturity label; any other status with
     * endTime above 1 shows "invalid"; an endTime of 1 or less keeps the default. For example,
     * status 1, isLifetime 0 and endTime 5000 gives the formatted time with the maturity label
     * visible.
     */
    private fun refreshTimeLabels() {
        binding.tvOnlineTime.text = getString(R.string.default_time)
        binding.tvOnlineMaturity.visibility = View.GONE
        if (HeadsetConnectModel.connectedDevice != null) {
            TimeLengthStore.getInstance().getDeviceTime(HeadsetConnectModel.connectedDevice?.address)
                ?.let { deviceTime ->
                    when {
                        deviceTime.status == 1 && deviceTime.endTime > 1 -> {
                            if (deviceTime.isLifetime == 1) {
                                binding.tvOnlineTime.text = getString(R.string.time_forever)
                            } else {
                                binding.tvOnlineTime.text =
                                    TimeFormatUtil.formatTime(deviceTime.endTime)
                                binding.tvOnlineMaturity.visibility = View.VISIBLE
                            }
                        }

                        deviceTime.endTime > 1 -> {
                            binding.tvOnlineTime.text = getString(R.string.time_invalid)
                        }
                    }
                }
        }
        // The offline balance is read without a device address, so it shows even when no headset
        // is connected.
        val offlineTime = TimeLengthStore.getInstance().offlineTime
        binding.tvOfflineTime.text = getString(R.string.default_time)
        binding.tvOfflineMaturity.visibility = View.GONE
        if (offlineTime != null) {

            when {
                offlineTime.status == 1 && offlineTime.endTime > 1 -> {
                    if (offlineTime.isLifetime == 1) {
                        binding.tvOfflineTime.text = getString(R.string.time_forever)
                    } else {
                        binding.tvOfflineTime.text = TimeFormatUtil.formatTime(offlineTime.endTime)
                        binding.tvOfflineMaturity.visibility = View.VISIBLE
                    }
                }

                offlineTime.endTime > 1 -> {
                    binding.tvOfflineTime.text = getString(R.string.time_invalid)
                }
            }
        }
    }


    /**
     * Results for request codes 123 and 124 get no handling here beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch.
        when (v?.id) {

            R.id.ll_offline_manager -> {

                startActivityForResult(
                    Intent(this, OfflineManagerActivity::class.java),
                    124
                )
            }


            R.id.rl_Share -> {
                shareImage()
            }

            R.id.ll_alliance -> {

                // Gated actions show the login dialog and return instead of opening their screen.
                if (getLoginModel2() == null) {

                    activityManager.showLoginDialog(this)
                    return

                }

                startActivity(Intent(this, PurchaseHistoryActivity::class.java))
            }
            R.id.rlFeedback ->{
                if (getLoginModel2() == null) {

                    activityManager.showLoginDialog(this)
                    return

                }

                startActivity(Intent(this, Ac_Feedback::class.java))
            }
            R.id.rl_refresh -> {

                if (getLoginModel2() == null) {

                    activityManager.showLoginDialog(this)
                    return

                }
                // Recharge also needs a live headset connection; checkDeviceConnection is given
                // activityManager and returns false to stop here.
                if (!rechargeDialogHelper!!.checkDeviceConnection(this, activityManager)) {
                    return
                }
                startActivityForResult(
                    Intent(this, RechargeActivity::class.java),
                    123
                )
            }

            R.id.rl_Instructions -> {

                val language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
                // The instructions page address is the base URL with the stored language code
                // appended directly.
                val instructionsUrl = ApiUrls.instructionsUrl + language
                this.startActivity(Intent(this, WebViewActivity::class.java).putExtra("url",instructionsUrl ))

            }

            R.id.ll_h -> requestHeadsetInfo()

            R.id.rl_language ->{
            var language = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")

                // Passes the current language code as locCode, together with the isChangeLocal
                // flag.
                this.startActivity(Intent(this, Ac_ChooseLang::class.java).putExtra("isChangeLocal",true).putExtra("des", getString2(R.string.zh_jrnh)).putExtra("locCode", language))

            }

            R.id.rl_clear -> {
                this.startActivity(Intent(this, Ac_Setting::class.java))

            }


            R.id.ll_about_us -> {

                this.startActivity(Intent(this, Ac_AboutUs::class.java))
            }


            R.id.cgLoginRefresh -> {

                // Opens the login screen when not logged in; otherwise it only re-evaluates the
                // login row.
                if (getLoginModel2() == null) {
                    this.startActivity(Intent(this, Ac_Login::class.java))
                } else {
                    updateLoginVisibility()
                }

            }

            R.id.ivBack -> {

                finish()

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes dialogs still held by activityManager and by the recharge helper so none outlives
        // the activity.
        activityManager.dismissAll()
        rechargeDialogHelper?.dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // Serial authorization needs both a login and a connected headset; the time reload runs on
        // every resume, and label updates follow through the timeLength observer.
        if (getLoginModel2() != null && HeadsetConnectModel.connectedDevice != null)
            viewModel.authorizeSerialNum(HeadsetConnectModel.connectedDevice?.address)
        viewModel.loadTimeLength()
        updateLoginVisibility()
    }

    private fun onBindingRemovedAction() {

        disconnectHeadset()


    }


    /**
     * Assigned in getLayoutRes; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AcMyProfileBinding
}
