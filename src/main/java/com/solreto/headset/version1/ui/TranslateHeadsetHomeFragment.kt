/*
 * Runs the home screen for a translation headset. It shows whether a headset is connected, shows
 * the device's remaining usage time, and only opens the translation screens once Bluetooth
 * permission, login, connection status 4 and a device authorization check all pass. Connection
 * changes arrive through the activity-scoped bluetoothStatusLiveData and go to
 * onConnectStatusChanged, which updates the view and asks CommonViewModel for authorization. The
 * reply lands in authModel through the deviceAuth observer and is judged by checkAuthorization. A
 * broadcast receiver handles login and privacy-consent broadcasts by asking CommonViewModel to
 * reload data, and the LiveData observers set up in observeLiveData then refresh the screen.
 */
package com.solreto.headset.version1.ui

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.core.JetpackFragment
import com.solreto.headset.core.model.BaseModel
import com.solreto.headset.databinding.FragmentTranslateHeadsetHomeBinding
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.model.LocalConnectedDevice
import com.solreto.headset.version1.viewmodel.CommonViewModel
import com.solreto.headset.version1.viewmodel.TranslateHeadsetViewModel
import com.solreto.headset.wastrans.bean.AppUpdateMode
import com.solreto.headset.wastrans.bean.TimeLengthMode
import com.solreto.headset.wastrans.bean.SolretoDeviceAuthMode
import app.device.PermissionManager
import app.device.TimeLengthStore
import app.bluetooth.MediaPlayerHelper
import app.bluetooth.UpdateDialogHelper
import app.bluetooth.UseLoggingManager
import app.headset.device.BluetoothHelper
import app.navigation.TranslateNavigation
import app.dialog.ConfirmDialog
import app.upload.TimeFormatUtil

/**
 * The fragment is its own click handler: onCreateView passes it to the layout binding as
 * clickListener, so clicks on views bound to it in the layout reach onClick.
 */
class TranslateHeadsetHomeFragment : JetpackFragment(), View.OnClickListener {

    lateinit var binding: FragmentTranslateHeadsetHomeBinding

    /**
     * Scoped to the activity, so this instance and its bluetoothStatusLiveData are shared with
     * other fragments of the same activity; the factory supplies
     * AskApplication.translateRepository.
     */
    private val translateViewModel by activityViewModels<TranslateHeadsetViewModel> { TranslateHeadsetViewModel.TranslateHeadsetViewModelFactory(AskApplication.translateRepository) }

    /**
     * Also activity-scoped and built from the same repository; its timeLength, deviceAuth,
     * enabled, initialized and appUpdate LiveData feed the observers in observeLiveData.
     */
    private val commonViewModel by activityViewModels<CommonViewModel> { CommonViewModel.CommonViewModelFactory(AskApplication.translateRepository) }
    /**
     * Previous connection status, compared in onConnectStatusChanged; starting at -4 rather than 4
     * makes the first status-4 event count as a change and trigger fetchDeviceInfo.
     */
    private var lastStatus: Int = -4


    override fun onBackAction() {
        super.onBackAction()
        // Sends the whole task to the background instead of leaving the home screen, after the
        // base handling has run.
        requireActivity().moveTaskToBack(true)
    }

    lateinit var receiver: ConnectionReceiver
    /**
     * Kept in a field rather than created inline so onDestroy can remove this exact instance from
     * bluetoothStatusLiveData.
     */
    var connectObserver: Observer<HeadsetConnectModel> = object : Observer<HeadsetConnectModel> {
        override fun onChanged(t: HeadsetConnectModel) {
            val logTag = getLogTag()
            onConnectStatusChanged(t)
        }
    }

    /**
     * Latest status from onConnectStatusChanged; onClick treats only 4 as connected, so starting
     * at 1 keeps the gated buttons blocked until a status-4 event arrives.
     */
    var connectStatus = 1

    /**
     * connectDialog is replaced by each showStatusDialog call that gets past its early return,
     * while tipDialog2 is built once and reused by showTipDialog2.
     */
    private var connectDialog: ConfirmDialog? = null
    private var tipDialog2: ConfirmDialog? = null

    /**
     * Used when no authorization response exists yet and the saved device does not match the
     * connected one; confirming retries the request through fetchDeviceInfo before dismissing.
     */
    private fun showTipDialog2() {
        if (tipDialog2 == null) {
            tipDialog2 = ConfirmDialog(requireActivity())
        }

        tipDialog2?.apply {
            messageView.text = getString(R.string.dialog_device_not_connect_tips_title)
            cancelButton.visibility = View.GONE
            titleView.visibility = View.INVISIBLE
            confirmButton.text = getString(R.string.dialog_mine_loginout_confirm)
            confirmButton.visibility = View.VISIBLE
            cancelButton.visibility = View.VISIBLE
            cancelButton.text = getString(R.string.cancel)
            confirmButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    fetchDeviceInfo()
                    tipDialog2?.dismiss()
                }
            })
            cancelButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    tipDialog2?.dismiss()
                }
            })
            show()
        }
    }

    /**
     * Last authorization response delivered by the deviceAuth observer; null until the first
     * response, a case checkAuthorization handles with a fallback.
     */
    var authModel: BaseModel<SolretoDeviceAuthMode>? = null

    /**
     * Returns true only on the two passing paths: a response whose result is 1, or, with no
     * response yet, a saved LocalConnectedDevice whose address equals the connected device's
     * address. With no response and no match it opens the retry tip dialog and returns false.
     * Example: authModel null, saved and connected addresses equal, so it returns true with no
     * dialog.
     */
    fun checkAuthorization(): Boolean {

        // The name colour is reset to color_0047FF on every check and only switched to
        // color_0E1622 on the passing paths.
        binding.tvDeviceName.setTextColor(
            resources.getColor(
                R.color.color_0047FF
            )
        )
        // 校验蓝牙授权码是否合法
        var status: Int? = null

        if (authModel != null && authModel!!.result == 1) {
            binding.tvDeviceName.setTextColor(resources.getColor(R.color.color_0E1622))
            return true
        } else if (authModel == null) { // 给异常状态提供一个策略
            val localDevice = SharedPreferencesUtil.getPreferences(
                AskApplication.getInstance(),
                "askSpName",
                "save_local_bluetooth_device"
            ) as LocalConnectedDevice?
            if (localDevice != null && HeadsetConnectModel.connectedDevice != null && TextUtils.equals(
                    localDevice.address,
                    HeadsetConnectModel.connectedDevice?.getAddress()
                )
            ) {
                binding.tvDeviceName.setTextColor(resources.getColor(R.color.color_0E1622))
                return true
            } else {

                showTipDialog2()
            }
        }

        // Only failing checks get here; a null authModel skips this block, so it gets the tip
        // dialog but never a status dialog. Status 4 and 1 pick their own messages; anything else,
        // null included, falls to -1.
        if (authModel != null) {
            status = authModel!!.data?.getStatus()
            if (status != null && status == 4) {
                showStatusDialog(4)
            } else if (status != null && status == 1) {
                showStatusDialog(1)
            } else {
                showStatusDialog(-1)
            }
        }
        return false
    }

    fun hasBluetoothPermission(): Boolean {
        return PermissionManager.getInstance().hasBluetoothConnectPermission(requireActivity())
    }

    /**
     * Posts only when connect permission is held; the new model goes to bluetoothStatusLiveData,
     * which connectObserver watches, so it flows back into onConnectStatusChanged.
     */
    fun postBluetoothStatus() {
        // 通知 HomeFragment 当前蓝牙状态
        if (hasBluetoothPermission()) {
            getBluetoothViewModel().bluetoothStatusLiveData.postValue(
                HeadsetConnectModel(
                    BluetoothHelper.getInstance().isBluetoothEnabled(),
                    BluetoothHelper.getInstance().connectedUnsupportedDevice
                )
            )
        }
    }

    /**
     * Needs both loginModel and a connected device, otherwise nothing is sent. The reply comes
     * back later through commonViewModel.deviceAuth, whose observer stores it in authModel and
     * reruns checkAuthorization.
     */
    fun fetchDeviceInfo() {
        // 提交请求
        if (loginModel != null && HeadsetConnectModel.connectedDevice != null) {
            commonViewModel.authorizeSerialNum(HeadsetConnectModel.connectedDevice?.getAddress())
        }
    }

    /**
     * Switches between the disconnected hint and the connected panel; the device name is only
     * overwritten when a device is given, so a null device keeps the previous name.
     */
    fun updateConnectionView(isConnected: Boolean, device: BluetoothDevice?) {
        // 更新会畅连按钮视图和状态文字
        if (isConnected) {
            binding.tvDisconnect.visibility = View.GONE
            binding.llConnected.visibility = View.VISIBLE

            if (device != null) {

                binding.tvDeviceName.text = device.name
            }
            binding.tvConnect.text = getString(R.string.bluetooth_connected)
            binding.tvConnect.setTextColor(resources.getColor(R.color.color_0A1A61))
            binding.rlConnect.background = resources.getDrawable(R.drawable.rect_connect_bg)
        } else {
            binding.tvDisconnect.visibility = View.VISIBLE
            binding.llConnected.visibility = View.GONE

            binding.tvConnect.text = getString(R.string.bluetooth_no_connect)
            binding.tvConnect.setTextColor(resources.getColor(R.color.color_0E1622))
            binding.rlConnect.background = resources.getDrawable(R.drawable.rect_no_connect_bg)
        }
    }

    /**
     * The interpretation and one-line-translation views must pass a chain of gates before
     * navigating, each returning early with its own prompt: Bluetooth permission, login,
     * connectStatus 4, then checkAuthorization. The profile, avatar and connect views skip these
     * gates.
     */
    override fun onClick(v: View?) {
        if ((v != null && v.id == R.id.tv_interpretation_home) || (v != null && v.id == R.id.tv_one_line_translation_home) || (v != null && v.id == R.id.iv_interpretation_home) || (v != null && v.id == R.id.iv_one_line_translation_home) || (v != null && v.id == R.id.iv_interpretation_home)
        ) {
            // 检查权限
            if (!hasBluetoothPermission()) {
                requestBluetoothPermission()
                return
            }
            // 检查登录
            if (loginModel == null) {
                presenter?.showLoginDialog(requireActivity())
                return
            }

            // 检查蓝牙状态 是否是 ready
            if (connectStatus != 4) {
                presenter?.showBluetoothDialog(requireActivity())
                return
            }

            // 检查授权码
            if (!checkAuthorization()) {
                return
            }
        }
        when (v?.id) {
            R.id.tv_profile -> startActivity(
                Intent(
                    requireActivity(),
                    MyProfileActivity::class.java
                )
            )

            R.id.tv_interpretation_home -> v?.findNavController()
                ?.navigate(R.id.fragment_fm_history)

            R.id.tv_one_line_translation_home -> v?.findNavController()
                ?.navigate(R.id.fragment_fm_one_line_translation)

            R.id.iv_interpretation_home -> {

                v?.findNavController()?.navigate(R.id.fragment_fm_advanced_settings_1)
            }

            R.id.iv_one_line_translation_home -> v?.findNavController()
                ?.navigate(TranslateNavigation.reInterpretation(true))

            // The connect icons only need permission; at status 4 they do nothing, otherwise the
            // presenter opens the Bluetooth settings.
            R.id.iv_start_connect, R.id.ic_bluetooth_connected -> {
                if (!hasBluetoothPermission()) {
                    requestBluetoothPermission()
                    return
                }
                if (connectStatus != 4) {
                    presenter?.openBluetoothSettings(requireActivity())
                }
            }

            R.id.civ_avatar -> startActivity(
                Intent(
                    requireActivity(),
                    MyProfileActivity::class.java
                )
            )
        }
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so it spans the fragment's
     * whole life rather than its view's, and keeps receiving while the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerConnectionReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentTranslateHeadsetHomeBinding.inflate(inflater, container, false)
        binding.clickListener = this
        // Must run after binding is assigned, because an observer can be called at once with the
        // current value and the handlers write to binding.
        observeLiveData()
        checkPrivacyConsent()
        return binding.getRoot()
    }

    /**
     * Dialogs are dismissed and the receiver registered in onCreate is unregistered before the
     * base onDestroy runs.
     */
    override fun onDestroy() {
        // 解绑传递层观察者
        getBluetoothViewModel().bluetoothStatusLiveData.removeObserver(connectObserver)

        getTipDialog()?.dismiss()
        presenter?.dismissAll()
        connectDialog?.dismiss()
        requireActivity().unregisterReceiver(receiver)

        super.onDestroy()
        val logTag = getLogTag()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        /**
        负责接收和处理系统权限请求结果
         */
        PermissionManager.getInstance()
            .onRequestPermissionsResult(requestCode, permissions, grantResults, requireActivity())
        // 权限结果处理完成后，更新蓝牙状态
        postBluetoothStatus()
    }

    /**
     * 统一注册LiveData 观察者
     */
    fun observeLiveData() {


        // 蓝牙状态 监听
        getBluetoothViewModel().bluetoothStatusLiveData.observe(
            viewLifecycleOwner,
            connectObserver
        )
        // 时长变化时刷新设备信息
        getCommonViewModel().timeLength.observe(viewLifecycleOwner, object : Observer<TimeLengthMode?> {
            override fun onChanged(t: TimeLengthMode?) {
                // The emitted value is not read; the display is rebuilt from TimeLengthStore for
                // the currently connected device's address.
                updateDeviceInfo(HeadsetConnectModel.connectedDevice?.getAddress())
            }
        })

        getCommonViewModel().deviceAuth
            .observe(viewLifecycleOwner, object : Observer<BaseModel<SolretoDeviceAuthMode>?> {
                override fun onChanged(t: BaseModel<SolretoDeviceAuthMode>?) {
                    // Stored before the check so checkAuthorization sees the new response, which
                    // means each new response can open a status or tip dialog.
                    authModel = t
                    checkAuthorization()
                }
            })

        getCommonViewModel().enabled.observe(viewLifecycleOwner,
            object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    // Posted as true by the login broadcast; the value is ignored, and
                    // onDeviceRefresh only requests authorization when logged in with a connected
                    // device.
                    onDeviceRefresh()
                }
            }
        )
        getCommonViewModel().initialized.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // Only true triggers the consent check; false and null are ignored.
                if (t == true) {
                    checkPrivacyConsent()
                }
            }
        })
        getCommonViewModel().appUpdate.observe(viewLifecycleOwner, object : Observer<AppUpdateMode?> {
            override fun onChanged(t: AppUpdateMode?) {
                // showAppUpdate ignores null, so posting null shows no dialog.
                showAppUpdate(t)
            }
        })
    }

    private fun checkPrivacyConsent() {
        // 检查用户是否已同意隐私协议
        val isConsentedPrivacyAgreement = SharedPreferencesUtil.getBoolean(
            "askSpName",
            "sp_consent_to_privacy_agreement_74",
            false
        )
    }

    fun onDeviceRefresh() {
        if (loginModel != null && HeadsetConnectModel.connectedDevice != null) {
            fetchDeviceInfo()
        }
    }

    fun requestBluetoothPermission() {
        PermissionManager.getInstance().requestBluetoothPermissions(this)
    }

    // 更新提示弹窗
    fun showAppUpdate(model: AppUpdateMode?) {
        if (model != null) {
            UpdateDialogHelper.getInstance().showUpdateDialog(model, requireActivity())
        }
    }

    /**
     * The action strings must match what senders broadcast. On API 26 and above the overload with
     * flags is used with RECEIVER_EXPORTED; older versions use the two-argument overload.
     */
    private fun registerConnectionReceiver() {
        val filter = IntentFilter()
        receiver = ConnectionReceiver()
        filter.addAction("action_recharge_success_update_time_length")
        filter.addAction("action_login_success")
        filter.addAction("action_agree_to_user_privacy_policy")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                receiver,
                filter
            )
        }
    }

    /**
     * Returns early while a previous status dialog is still showing, so repeated failing checks do
     * not stack dialogs. Otherwise a fresh dialog replaces the old reference, and each message
     * puts the connected device's address on its own line.
     */
    fun showStatusDialog(status: Int) {
        if (connectDialog != null && connectDialog!!.isShowing()) {
            return
        }
        connectDialog = ConfirmDialog(requireActivity())
        when (status) {
            1 -> connectDialog?.messageView?.text =
                getString(R.string.toast_wrong_device_auth) + "\n" + HeadsetConnectModel.connectedDevice
                ?.getAddress()

            4 -> connectDialog?.messageView?.text =
                getString(R.string.recharge_plan_tip_use_time_out) + "\n" + HeadsetConnectModel.connectedDevice
                ?.getAddress() + "\n" + getString(R.string.please_recharge_plan)

            else -> {
                connectDialog?.messageView?.text = getString(R.string.headset_expired_title) + "\n" + HeadsetConnectModel.connectedDevice
                    ?.getAddress() + "\n" + getString(R.string.please_recharge_plan)
            }
        }
        connectDialog?.titleView?.visibility = View.INVISIBLE
        connectDialog?.cancelButton?.visibility = View.GONE
        connectDialog?.topDivider?.visibility = View.INVISIBLE
        connectDialog?.bottomDivider?.visibility = View.INVISIBLE
        // Only a single confirm button remains, and it just dismisses; cancel, title and dividers
        // are hidden.
        connectDialog?.confirmButton?.text = getString(R.string.bottom_sheet_mine)

        connectDialog?.confirmButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                connectDialog?.dismiss()
            }
        })
        connectDialog?.show()
    }

    /**
     * Starts from the default state, with the panel hidden and not_activated text, and changes it
     * only when a record exists with endTime above 1 and status 1. Lifetime records show
     * unlimited_time with the panel still hidden; other records show the formatted end time with
     * the panel visible. Example: endTime 1 or status 0 leaves not_activated.
     */
    fun updateDeviceInfo(macAddress: String?) {
        val single = TimeLengthStore.getInstance().getDeviceTime(macAddress?:"")
        binding.llDeviceInfo.visibility = View.GONE
        binding.tvDeviceExpired.text = getString(R.string.not_activated)

        if (single != null && single.getEndTime() > 1 && single.getStatus() == 1) {
            binding.tvDeviceExpired.text =
                TimeFormatUtil.formatTime(single.getEndTime())

            if (single.getIsLifetime() == 1) {
                binding.tvDeviceExpired.text = getString(R.string.unlimited_time)
            } else {
                binding.llDeviceInfo.visibility = View.VISIBLE
            }
        }
    }

    fun onConnectStatusChanged(connectModel: HeadsetConnectModel) {
        // Updated first so later clicks and checks see the new state.
        connectStatus = connectModel.status

        if (connectStatus == 4) {
            // 隐藏 离线页面
            updateConnectionView(true, connectModel.device)
            // 连接成功 播放提示音
            val logTag = getLogTag()
            // The tone and usage upload run only while connectedDevicePlay is null; setting it
            // here makes later status-4 events skip both as long as it stays set.
            var currentConnected = HeadsetConnectModel.connectedDevicePlay != null
            if (!currentConnected) {
                HeadsetConnectModel.connectedDevicePlay = connectModel.device
                MediaPlayerHelper.instance
                    .playTone1()
                UseLoggingManager.getInstance()
                    .upload(connectModel.device?.getAddress(), false)
            }

            updateDeviceInfo(connectModel.device?.getAddress())

            // Authorization is requested only on a change into status 4 while logged in. Example:
            // lastStatus -4 and status 4 lead to a fetch, while a second status-4 event finds
            // lastStatus 4 and skips it.
            if (loginModel != null && lastStatus != connectStatus) {
                fetchDeviceInfo()
            }
        } else {
            // 连接失败
            val logTag = getLogTag()
            updateConnectionView(false, connectModel.device)
        }
        // Written after the comparison above; moving it earlier would make every event look
        // unchanged.
        lastStatus = connectStatus
    }

    private var cache2: HashMap<*, *>? = null

    override fun clearCache() {
        if (cache2 != null) cache2!!.clear()
    }

    /**
     * Runs the base view teardown first, then clears cache2; the fragment object can outlive its
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    @JvmName("commonViewModelOf") // the delegated commonViewModel already has getCommonViewModel()
    private fun getCommonViewModel(): CommonViewModel {
        return commonViewModel
    }

    /**
     * Returns the activity-scoped translateViewModel, whose bluetoothStatusLiveData carries the
     * connection status.
     */
    private fun getBluetoothViewModel(): TranslateHeadsetViewModel {
        return translateViewModel
    }

    /**
     * An inner class so it can reach commonViewModel. A login broadcast loads the time length and
     * posts enabled as true, which leads through onDeviceRefresh to a new authorization request. A
     * privacy-agreement broadcast starts the app update check, whose result reaches showAppUpdate.
     */
    inner class ConnectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (TextUtils.equals(
                    intent?.getAction(),
                    "action_login_success"
                )
            ) {
                commonViewModel.loadTimeLength()
                commonViewModel.enabled.postValue(true)
            } else if (TextUtils.equals(
                    intent?.getAction(),
                    "action_agree_to_user_privacy_policy"
                )
            ) {
                commonViewModel.checkAppUpdate()
            }
        }
    }
}
