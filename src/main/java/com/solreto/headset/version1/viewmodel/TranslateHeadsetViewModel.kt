/*
 * Turns Bluetooth headset callbacks into observable state: once registered with
 * BluetoothHeadsetManager, each callback posts a new HeadsetConnectModel to
 * bluetoothStatusLiveData and sets headsetConnectStatus to a matching code (1 off, 2 on, 3
 * connecting, 4 connected, 5 disconnected). The connected device is kept in the static
 * HeadsetConnectModel.connectedDevice, so every instance sees the same value.
 * registerBluetoothConnect must be paired with unRegisterBluetoothConnect, because onCleared does
 * not remove the listener. Repository inserts and lookups work as in the dialogue view model.
 */
package com.solreto.headset.version1.viewmodel

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothHeadsetManager
import app.headset.device.BluetoothHelper
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.model.TranslateRepository
import com.solreto.headset.wastrans.bean.TransLateModel
import app.client.core.feature.listener.BluetoothStateListener
import java.io.Serializable
import kotlinx.coroutines.launch

class TranslateHeadsetViewModel(val repository: TranslateRepository) : ViewModel(),
    BluetoothStateListener, Serializable {
    val TAG = TranslateHeadsetViewModel::class.java.simpleName

    /**
     * The starting value comes from BluetoothHelper when the model is constructed; after that only
     * the listener callbacks replace it.
     */
    var bluetoothStatusLiveData = MutableLiveData(
        HeadsetConnectModel(
            BluetoothHelper.getInstance().isBluetoothEnabled,
            BluetoothHelper.getInstance().connectedUnsupportedDevice
        )
    )

    var playCommandLiveData = MutableLiveData(-1)

    var actionBroadcastLiveData = MutableLiveData("")

    var audioFocusLiveData = MutableLiveData(-2)

    /**
     * Codes 4 and 5 match the ones the connected and disconnected callbacks write, based on
     * whether a device was already stored when this instance was created.
     */
    var headsetConnectStatus =
        if (HeadsetConnectModel.connectedDevice != null) 4 else 5

    val transLateModelsLiveData = MutableLiveData<List<TransLateModel>>()

    val signOut = MutableLiveData(false)
    /**
     * 注册蓝牙连接监听
     */
    fun registerBluetoothConnect() {
        // Until this is called no callback reaches this instance, so both status fields keep their
        // initial values.
        BluetoothHeadsetManager.getInstance().addListener(this)
    }

    /**
     * 取消蓝牙连接监听
     */
    fun unRegisterBluetoothConnect() {
        BluetoothHeadsetManager.getInstance().removeListener(this)
    }

    /**
     * 蓝牙关闭
     */
    override fun onBluetoothOff() {
        // postValue can be called from any thread and delivers on the main thread; if several
        // values are posted before delivery, observers see only the last.
        bluetoothStatusLiveData.postValue(
            HeadsetConnectModel(
                1,
                null
            )
        )
        // This field changes at once, while the LiveData value arrives later, so for a moment the
        // two can differ.
        headsetConnectStatus = 1
        // The connected device is shared static state, cleared here and when a device disconnects.
        HeadsetConnectModel.connectedDevice = null
    }

    /**
     * 蓝牙打开
     */
    override fun onBluetoothOpen() {
        bluetoothStatusLiveData.postValue(
            HeadsetConnectModel(
                2,
                null
            )
        )
        headsetConnectStatus = 2
    }

    /**
     * 设备连接中
     */
    override fun onDeviceConnecting(connectedDevice: BluetoothDevice?) {
        "onDeviceConnecting ${connectedDevice?.name}"
        // While a device is stored as connected, connecting events are ignored, so a connected
        // state of 4 is not replaced by 3.
        if (HeadsetConnectModel.connectedDevice != null) {
            return
        } else {
            bluetoothStatusLiveData.postValue(
                HeadsetConnectModel(
                    3,
                    connectedDevice
                )
            )
            headsetConnectStatus = 3
        }
    }

    /**
     * 设备已连接
     */
    override fun onDeviceConnected(connectedDevice: BluetoothDevice?) {
        "onDeviceConnected ${connectedDevice?.name}"
        // The shared device is stored before posting, so observers that read
        // HeadsetConnectModel.connectedDevice on delivery already find it.
        HeadsetConnectModel.connectedDevice = connectedDevice
        bluetoothStatusLiveData.postValue(
            HeadsetConnectModel(
                4,
                connectedDevice
            )
        )
        headsetConnectStatus = 4
    }

    /**
     * 设备已断开
     */
    override fun onDeviceDisconnect(disconnectedDevice: BluetoothDevice?) {
        "onDeviceDisconnect ${disconnectedDevice?.name}"
        bluetoothStatusLiveData.postValue(
            HeadsetConnectModel(
                5,
                disconnectedDevice
            )
        )
        headsetConnectStatus = 5
        // Clearing the shared device lets the next onDeviceConnecting event post code 3 again.
        HeadsetConnectModel.connectedDevice = null
    }

    /**
     * Only calls super, so the Bluetooth listener must be removed separately with
     * unRegisterBluetoothConnect.
     */
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Runs in viewModelScope and is cancelled if the ViewModel is cleared before it finishes.
     */
    fun insert(transLateModel: TransLateModel) {
        viewModelScope.launch {
            repository.insert(transLateModel)
        }
    }

    /**
     * Sets LiveData.value directly, so this must run on the main thread, and the repository query
     * blocks that thread while it runs.
     */
    fun loadTransLateModels(from: String, offset: Int, transMode: Int) {
        transLateModelsLiveData.value = repository.getTransLateModels(from, offset, transMode)
    }


    /**
     * Unlike the dialogue factory, the repository comes in through the constructor, so it cannot
     * be missing when create runs.
     */
    class TranslateHeadsetViewModelFactory(
        private val repository: TranslateRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TranslateHeadsetViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                // 这里在指定泛型T为TranslateHeadsetViewModel时会出现下面这句Warning："unchecked cast"。
                // 添加注解@Suppress("UNCHECKED_CAST")，就可以消除警告了
                // 注意：创建ViewModel时需传入TranslateRepository
                return TranslateHeadsetViewModel(repository) as T
            }
            // Requests for any other ViewModel class fail here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
