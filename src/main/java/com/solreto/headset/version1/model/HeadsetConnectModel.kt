/*
 * Holds a Bluetooth headset connection status code together with its device. The code is either
 * worked out from whether Bluetooth is on and a device is present, or given directly. The
 * companion keeps device references shared across all instances.
 */
package com.solreto.headset.version1.model

import android.bluetooth.BluetoothDevice

class HeadsetConnectModel {
    var status: Int = -1
    var device: BluetoothDevice? = null

    /**
     * @param isBluetoothOpen 蓝牙是否打开
     * @param device 蓝牙设备
     */
    constructor(isBluetoothOpen: Boolean, device: BluetoothDevice?) {
        this.device = device
        // Only this constructor touches connectedDevice, and only while it is null, so a later
        // device never replaces one already stored.
        if (connectedDevice == null) {
            connectedDevice = device
        }
        status = when {
            device != null -> {
                HEADSET_CONNECT_STATUS_BLUETOOTH_CONNECTED
            }
            isBluetoothOpen -> {
                HEADSET_CONNECT_STATUS_BLUETOOTH_OPEN_NO_CONNECT
            }
            else -> {
                HEADSET_CONNECT_STATUS_BLUETOOTH_NO_OPEN
            }
        }
    }

    constructor(status: Int, device: BluetoothDevice?) {
        this.device = device
        this.status = status
    }

    companion object {
        val TAG: String = "TAG"
        var connectedDevice: BluetoothDevice? = null
        var connectedDevicePlay: BluetoothDevice? = null
    }
}
