/*
 * Shows a settings menu whose device section depends on the go_menu_type extra: 1 hides it, 6
 * describes the translator held by MainService, and 2 to 5 describe the headset held by
 * HeadsetConnectModel. On start it fills in the device name, connection label and expiry from
 * TimeLengthStore, asks CommonViewModel to authorize the serial number and, for types 2 to 6, to
 * load binding info. A queryBinding reply reveals the disconnect row when multiple bindings exist.
 * Tapping that row requests an unbind, and a non-null removeBinding reply then drops the Bluetooth
 * connection and resets the row. The other rows open the language, settings and instruction
 * screens.
 */
package com.solreto.headset.version1.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.R
import com.solreto.headset.core.BaseActivity
import com.solreto.headset.databinding.AcMenuBinding
import com.solreto.headset.user.ui.Ac_ChooseLang
import com.solreto.headset.user.ui.Ac_Translator_Instructions
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.viewmodel.CommonViewModel
import com.solreto.headset.wastrans.MainService
import com.solreto.headset.user.ui.Ac_Setting
import com.solreto.headset.wastrans.bean.QueryBindingInfoMode
import app.upload.TimeFormatUtil
import app.device.TimeLengthStore
import app.bluetooth.BluetoothHeadsetManager
import app.api2.ApiUrls
import app.headset.device.BluetoothHelper

class MenuActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set from the go_menu_type extra in initData; every branch below reads it, so it must be
     * assigned before updateDeviceInfoView and observeBindingState run.
     */
    private var menuType: Int = GOTO_MENU_1
    /**
     * Request code passed to startActivityForResult when opening Ac_Setting.
     */
    private val settingRequestCode = 192

    lateinit var binding: AcMenuBinding

    /**
     * Inflates the layout through data binding and makes this activity the click listener, so
     * binding exists once this returns; 0 is returned instead of a layout id because the content
     * view is already set here.
     */
    override fun getLayoutRes(savedInstanceState: Bundle?): Int {
        binding = DataBindingUtil.setContentView(this, R.layout.ac_menu);
        binding.clickListener = this;
        return 0

    }


    /**
     * Created lazily on first use, through a factory over the application's translateRepository.
     */
    private val commonViewModel by viewModels<CommonViewModel> {
        CommonViewModel.CommonViewModelFactory(AskApplication.translateRepository)
    }


    override fun initViews() {
        // Each non-null timeLength that carries serialNumInfo refreshes the expiry line, using the
        // serial info key as the TimeLengthStore lookup key.
        commonViewModel.timeLength.observe(this) {
            //用于查询耳机绑定的时候的使用期限
            if (it?.serialNumInfo!=null){
                updateExpiration(it.serialNumInfo.key)
            }
        }
    }

    override fun initData() {

        menuType = intent.getIntExtra("go_menu_type", 1)
        val goType = "goType$menuType"

        updateDeviceInfoView()

        observeBindingState()


    }


    /**
     * Sends an unbind request with an empty first argument and 2, the value used by headset menus;
     * translator menus send 1. The outcome arrives through the removeBinding observer.
     */
    private fun queryHeadsetInfo() {
        commonViewModel.unbindDevice("", 2)
    }




    private fun disconnectHeadset() {
        BluetoothHeadsetManager.getInstance().disconnect(HeadsetConnectModel.connectedDevice)
        binding.rlDisConnect.visibility = View.GONE
        binding.tvHeadsetConnect.text = getString(R.string.str_not_connect)
    }


    /**
     * Binding info is requested only for menu types 2 to 6, so type 1 never gets a queryBinding
     * reply. A null reply from either LiveData is reported through onError2(1), and a non-null
     * removeBinding reply triggers the disconnect for the current device kind.
     */
    private fun observeBindingState() {
        if (menuType == GOTO_MENU_6) {
            requestBindingInfo()
        } else if (isHeadsetType()) {
            requestBindingInfo()
        }
        commonViewModel.removeBinding.observe(this) {
            if (it!=null){
                handleDisconnectAction()
            }else{
                onError2(1)
            }


        }
        commonViewModel.queryBinding.observe(this) {
            if (it != null) {
                // The reply holds a separate entry for each device kind: headset menus read
                // headset and the translator menu reads translationBar.
                if (isHeadsetType()) {
                    updateMultipleDisplay(it.headset)
                } else if (menuType == GOTO_MENU_6) {
                    updateMultipleDisplay(it.translationBar)
                }


            }else{
                onError2(1)
            }
        }

    }

    private fun isHeadsetType(): Boolean {
        return (menuType == GOTO_MENU_2 ||
                menuType == GOTO_MENU_3 ||
                menuType == GOTO_MENU_4 ||
                menuType == GOTO_MENU_5
                )
    }



    private fun requestBindingInfo() {
        commonViewModel.loadBindingInfo()

    }




    /**
     * The label starts as the expired-in text and changes only when the stored record has endTime
     * above 1 and status 1. For example, endTime 0 leaves the default label, while a valid record
     * shows the formatted end time, or the lifetime text when isLifetime is 1. A null address
     * looks up the empty key. clDeviceDate is only ever made visible here, never hidden, and the
     * translator menu leaves it alone.
     */
    private fun updateExpiration(address: String?) {
        val deviceTime = TimeLengthStore.getInstance().getDeviceTime(address ?: "")
        binding.tvDeviceExpirationData.text = getString(R.string.str_rl_expired_in)
        if (deviceTime != null && deviceTime.endTime > 1L && deviceTime.status == 1) {
            if (GOTO_MENU_6 != menuType) {
                binding.clDeviceDate.visibility = View.VISIBLE
            }
            binding.tvDeviceExpirationData.text =
                TimeFormatUtil.formatTime(deviceTime.endTime)
            if (deviceTime.isLifetime == 1) {
                binding.tvDeviceExpirationData.text = getString(R.string.str_lifetime)
            }
        }
    }






    /**
     * Runs when rlDisConnect is tapped. It only requests the unbind; the Bluetooth disconnect
     * waits for the removeBinding reply, which is handled in handleDisconnectAction.
     */
    private fun handleConnectAction() {
        if (menuType == GOTO_MENU_6) {
            queryTranslatorInfo()
        } else if (isHeadsetType()) {
            queryHeadsetInfo()
        }
    }

    private fun handleDisconnectAction() {
        if (menuType == GOTO_MENU_6) {
            disconnectTranslator()
        } else if (isHeadsetType()) {
            disconnectHeadset()
        }
    }

    private fun queryTranslatorInfo() {
        commonViewModel.unbindDevice("", 1)

    }

    /**
     * The UI is reset to not connected even when MainService holds no device, and in that case no
     * disconnect call is made.
     */
    private fun disconnectTranslator() {
        // The stored value under this key is cleared before the disconnect call.
        SharedPreferencesUtil.putString(
            "askSpName",
            "sp_save_success_check_imei_ble_device_v1",
            ""
        );
        if (MainService.connectedDevice != null) {
            BluetoothHeadsetManager.getInstance()
                .disconnect(MainService.connectedDevice.bluetoothDevice)
        }
        binding.rlDisConnect.visibility = View.GONE
        binding.tvHeadsetConnect.text = getString(R.string.str_not_connect)
    }


    /**
     * For a connected headset, the shown name comes from BluetoothHelper's
     * connectedUnsupportedDevice and falls back to an empty string, while the connected check and
     * the address come from HeadsetConnectModel. Both device branches fetch the expiry and
     * authorize the serial number by the connected device's address.
     */
    private fun updateDeviceInfoView() {
        when (menuType) {
            GOTO_MENU_1 -> {
                binding.clDeviceInfo.visibility = View.GONE
                binding.useView.visibility = View.GONE
            }


            GOTO_MENU_6 -> {
                binding.tvDevice.text = getString(R.string.sr_text_translator)
                if (MainService.connectedDevice != null) {
                    binding.tvDeviceName.text = MainService.connectedDevice.name
                    binding.tvHeadsetConnect.text = getString(R.string.str_setting_connect)
                    updateExpiration(MainService.connectedDevice?.address)
                    commonViewModel.authorizeSerialNum(MainService.connectedDevice?.address)

                } else {
                    binding.tvDeviceName.text = ""
                    binding.tvHeadsetConnect.text = getString(R.string.str_not_connect)
                }

            }
            GOTO_MENU_2, GOTO_MENU_3, GOTO_MENU_4, GOTO_MENU_5 -> {
                binding.tvDevice.text = getString(R.string.sr_text_headset)

                if (HeadsetConnectModel.connectedDevice != null) {
                    binding.tvDeviceName.text =
                        "" + (BluetoothHelper.getInstance().connectedUnsupportedDevice?.name ?: "")
                    binding.tvHeadsetConnect.text = getString(R.string.str_setting_connect)
                    updateExpiration(HeadsetConnectModel.connectedDevice?.address)
                    commonViewModel.authorizeSerialNum(HeadsetConnectModel.connectedDevice?.address)


                } else {
                    binding.tvDeviceName.text = ""
                    binding.tvHeadsetConnect.text = getString(R.string.str_not_connect)
                }

            }
        }
    }

    /**
     * Clicks arrive through the binding's clickListener; ids that are not listed are ignored.
     */
    override fun onClick(v: View?) {

        val id = v?.id
        when (id) {
            R.id.rlDisConnect -> {

                handleConnectAction()

            }
            R.id.rlUnBidingDevice -> {
                // The current menuType is passed along so Ac_Setting gets the same device
                // type.
                startActivityForResult(
                    Intent(this, Ac_Setting::class.java).putExtra(
                        "go_menu_type",
                        menuType
                    ),
                    settingRequestCode
                )
            }
            // Passes the stored defaultLanguage under locCode, together with isChangeLocal set to
            // true.
            R.id.rlLeadLaguageType -> {
                val defaultSp =
                    SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
                startActivity(
                    Intent(
                        this, Ac_ChooseLang::class.java
                    ).putExtra("isChangeLocal", true)
                        .putExtra("des", getString2(R.string.str_text_choose_language))
                        .putExtra("locCode", defaultSp)
                )
            }
            R.id.ib_back -> {
                finish()
            }
            R.id.rlInstructionsType -> {
                // Headset menus open a web page whose URL is ApiUrls.instructionsUrl with the
                // stored defaultLanguage appended directly, with no separator. All other menu
                // types, including 1, open Ac_Translator_Instructions with type 1.
                if (isHeadsetType()) {
                    var connectedDevice = SharedPreferencesUtil.getString(
                        "askSpName",
                        "defaultLanguage"
                    )
                    var InstructionsUrl = ApiUrls.instructionsUrl + connectedDevice

                    startActivity(
                        Intent(
                            this, WebViewActivity::class.java
                        ).putExtra("url", InstructionsUrl)
                    )
                } else {
                    val defaultSp =
                        SharedPreferencesUtil.getString(
                            "askSpName",
                            "defaultLanguage"
                        )
                    startActivity(
                        Intent(
                            this,
                            Ac_Translator_Instructions::class.java
                        ).putExtra("isBroadcast", false)
                            .putExtra(
                                "des",
                                getString(R.string.str_text_instructions_for_use)
                            )
                            .putExtra("locCode", defaultSp)
                            .putExtra("type", 1)
                    )


                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, and only when activityManager is non-null.
        activityManager?.dismissAll()

    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * These are the values read from go_menu_type. Any other value matches no branch: the device
     * section keeps its layout defaults, no binding info is requested, and the instruction row
     * takes the translator path.
     */
    companion object {
        const val GOTO_MENU_1 = 1 // 设置 （未绑定设备）
        const val GOTO_MENU_6 = 6 // 设备详情（翻译器）
        const val GOTO_MENU_2 = 2 // 蓝牙耳机1
        const val GOTO_MENU_3 = 3 // 蓝牙耳机2
        const val GOTO_MENU_4 = 4 // 蓝牙耳机3
        const val GOTO_MENU_5 = 5 // 蓝牙耳机4
    }

    /**
     * Only ever shows rlDisConnect, and only when isExistMultiple is 1. A null entry or any other
     * value leaves its visibility unchanged, so the row is hidden again only by the disconnect
     * methods.
     */
    private fun updateMultipleDisplay(existMultipleDTO: QueryBindingInfoMode.ExistMultipleDTO?) {
        if (existMultipleDTO?.isExistMultiple==1){
            binding.rlDisConnect.visibility = View.VISIBLE
        }
    }


}
