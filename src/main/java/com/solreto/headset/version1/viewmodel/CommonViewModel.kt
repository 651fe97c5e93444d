/*
 * Sends account and device requests through TranslateRepository and publishes each result on its
 * own LiveData. Each request method takes the user's uid and token from the repository and the
 * saved language from shared preferences. It then runs the call in viewModelScope and prints and
 * swallows any exception. Finally it posts either the response's data or null, so observers must
 * treat null as a failed request. Serial numbers that contain colons are stripped of them and
 * lowercased before sending. A device authorization whose result is 1 also stores the currently
 * connected Bluetooth device in preferences, and the nested factory builds the model around a
 * supplied repository.
 */
package com.solreto.headset.version1.viewmodel

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.device.DeviceInfo
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.core.BaseViewModel
import com.solreto.headset.core.model.BaseModel
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.model.LocalConnectedDevice
import com.solreto.headset.version1.model.TranslateRepository
import com.solreto.headset.wastrans.bean.AppUpdateMode
import com.solreto.headset.wastrans.bean.PurchaseHistoryMode
import com.solreto.headset.wastrans.bean.QueryBindingInfoMode
import com.solreto.headset.wastrans.bean.RemoveBindingMode
import com.solreto.headset.wastrans.bean.TimeLengthMode
import com.solreto.headset.wastrans.bean.SolretoDeviceAuthMode
import kotlinx.coroutines.launch
import java.util.Locale

class CommonViewModel(repository: TranslateRepository) : BaseViewModel(repository) {

    val purchaseHistory = MutableLiveData<PurchaseHistoryMode>()

    val timeLength = MutableLiveData<TimeLengthMode>()

    val appUpdate = MutableLiveData<AppUpdateMode>()

    val removeBinding = MutableLiveData<RemoveBindingMode>()

    /**
     * Unlike the other fields, this one holds the whole BaseModel rather than just its data, so
     * observers can inspect the response's result as well as its payload.
     */
    val deviceAuth = MutableLiveData<BaseModel<SolretoDeviceAuthMode>>()

    val enabled = MutableLiveData<Boolean>()

    val queryBinding = MutableLiveData<QueryBindingInfoMode>()

    val initialized = MutableLiveData<Boolean>(false)

    fun authorizeSerialNum(serialNum: String?) {
        // When no one is logged in, the method returns before launching, so neither deviceAuth nor
        // timeLength receives any value.
        val loginModel = repository.loginModel ?: return
        viewModelScope.launch {
            // A serial such as "AA:BB:CC" becomes "aabbcc". A serial without colons is sent
            // unchanged, even if it is uppercase, and a null or empty serial is sent as an empty
            // string.
            val sn = if (!serialNum.isNullOrEmpty()) {
                if (serialNum.contains(":")) {
                    serialNum.replace(":", "").lowercase(Locale.getDefault())
                } else {
                    serialNum
                }
            } else {
                serialNum
            }
            val preLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
            var baseModel: BaseModel<SolretoDeviceAuthMode>? = null
            try {
                baseModel = repository.authSolretoSerialNum(
                    sn ?: "",
                    loginModel.uid.toString(),
                    loginModel.token ?: "",
                    preLanguage
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The device is saved before the result is posted, so observers reacting to deviceAuth
            // can already read the stored device.
            saveConnectedDevice(baseModel)
            deviceAuth.postValue(baseModel)
            // timeLength is also filled from the authorization response's serialNumInfo, so one
            // observer serves both this method and loadTimeLength.
            if (baseModel == null) {
                timeLength.postValue(null)
            } else {
                timeLength.postValue(baseModel.data.serialNumInfo)
            }
        }
    }

    /**
     * 检测app更新
     */
    fun checkAppUpdate() {
        viewModelScope.launch {
            val preLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
            var baseModel: BaseModel<AppUpdateMode>? = null
            try {
                // Login is optional here: missing uid or token are sent as empty strings. Because
                // getVersionCode runs inside the try, a package lookup failure also ends in a null
                // appUpdate.
                val loginModel = repository.loginModel
                baseModel = repository.checkUpdate(
                    getVersionCode().toString(),
                    loginModel?.token ?: "",
                    loginModel?.uid?.toString() ?: "",
                    preLanguage,
                    "1"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (baseModel == null) {
                appUpdate.postValue(null)
            } else {
                appUpdate.postValue(baseModel.data)
            }
        }
    }

    fun loadPurchaseHistory(
        serialNum: String,
        deviceSerial: String,
        pageNum: Int,
        pageSize: Int
    ) {
        viewModelScope.launch {
            val preLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
            // Unlike checkAppUpdate, this returns inside the coroutine when logged out, so
            // purchaseHistory gets no value at all rather than null.
            val loginModel = repository.loginModel ?: return@launch
            var baseModel: BaseModel<PurchaseHistoryMode>? = null
            try {
                baseModel = repository.getPurchaseHistory(
                    loginModel.uid.toString(),
                    loginModel.token,
                    preLanguage,
                    serialNum,
                    deviceSerial,
                    pageNum,
                    pageSize
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (baseModel == null) {
                purchaseHistory.postValue(null)
            } else {
                purchaseHistory.postValue(baseModel.data)
            }
        }
    }

    /**
     * The default empty serial, or null, is sent as an empty string. The request also carries the
     * device's Android ID from DeviceInfo.
     */
    fun loadTimeLength(serialNum: String? = "") {
        viewModelScope.launch {
            // Uses the same colon-stripping normalization as authorizeSerialNum, so the server
            // sees one serial format regardless of which request is made.
            val sn = if (!serialNum.isNullOrEmpty()) {
                if (serialNum.contains(":")) {
                    serialNum.replace(":", "").lowercase(Locale.getDefault())
                } else {
                    serialNum
                }
            } else {
                serialNum
            }
            val preLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
            var baseModel: BaseModel<TimeLengthMode>? = null
            try {
                val loginModel = repository.loginModel
                baseModel = repository.getTimeLength(
                    loginModel?.uid?.toString() ?: "",
                    loginModel?.token ?: "",
                    preLanguage,
                    sn ?: "",
                    DeviceInfo.getAndroidId()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (baseModel == null) {
                timeLength.postValue(null)
            } else {
                timeLength.postValue(baseModel.data)
            }
        }
    }

    /**
     * 获取应用版本号
     */
    private fun getVersionCode(): Long {
        val context = AskApplication.getInstance()
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists only from API 28. Older devices fall back to the int versionCode
        // widened to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    fun loadBindingInfo() {
        // Returns silently when logged out, leaving queryBinding untouched.
        val loginModel = repository.loginModel ?: return
        viewModelScope.launch {
            val preLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
            var baseModel: BaseModel<QueryBindingInfoMode>? = null
            try {
                baseModel = repository.queryBindingDevice(
                    loginModel.uid.toString(),
                    loginModel.token,
                    preLanguage
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (baseModel == null) {
                queryBinding.postValue(null)
            } else {
                queryBinding.postValue(baseModel.data)
            }
        }
    }

    fun unbindDevice(
        serialNum: String,
        product: Int
    ) {
        viewModelScope.launch {
            // serialNum is non-null here, so this check only tests for empty. An empty serial is
            // passed through and sent as an empty string.
            val sn = if (!serialNum.isNullOrEmpty()) {
                if (serialNum.contains(":")) {
                    serialNum.replace(":", "").lowercase(Locale.getDefault())
                } else {
                    serialNum
                }
            } else {
                serialNum
            }
            val preLanguage = SharedPreferencesUtil.getString("askSpName", "defaultLanguage")
            var baseModel: BaseModel<RemoveBindingMode>? = null
            try {
                // As in loadTimeLength, a missing login still sends the request with empty uid and
                // token.
                val loginModel = repository.loginModel
                baseModel = repository.removeBinding(
                    sn ?: "",
                    product,
                    loginModel?.uid?.toString() ?: "",
                    loginModel?.token ?: "",
                    preLanguage
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (baseModel == null) {
                removeBinding.postValue(null)
            } else {
                removeBinding.postValue(baseModel.data)
            }
        }
    }

    /**
     * Stores the device only when the response exists, its result equals 1, and
     * HeadsetConnectModel currently reports a connected device. Otherwise, any previously saved
     * device under this key stays as it was.
     */
    fun saveConnectedDevice(baseModel: BaseModel<SolretoDeviceAuthMode>?) {
        if (baseModel != null && baseModel.result == 1) {
            val device = HeadsetConnectModel.connectedDevice
            if (device != null) {
                // Only the name and address are kept, wrapped in LocalConnectedDevice under
                // "save_local_bluetooth_device".
                val localConnectedDevice = LocalConnectedDevice(device.name, device.address)
                SharedPreferencesUtil.putPreferences(
                    AskApplication.getInstance(),
                    "askSpName",
                    "save_local_bluetooth_device",
                    localConnectedDevice
                )
            }
        }
    }

    class CommonViewModelFactory(private val repository: TranslateRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts requests for CommonViewModel or any of its supertypes, and always returns a
            // new instance sharing the factory's repository. Any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(CommonViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CommonViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
