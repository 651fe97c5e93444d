/*
 * Pairs a BluetoothDevice with an integer device type. From the device it derives a colon-free
 * lowercase address and a name, and returns an empty string for either when no device is attached.
 * The SOLRETO constants and TWS_UUID are static values kept alongside.
 */
package com.solreto.headset.wastrans.bean;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

/**
 * 连接的蓝牙设备
 */
public class ConnectedDevice {

    public static final String SOLRETO    = "solreto";

    /**
     * Public, mutable array that currently holds only SOLRETO.
     */
    public static String[] SupportBluetoothDevice = {SOLRETO};

    public static final String TWS_UUID = "00001101-0000-1000-8000-00805f9b34fb";


    /**
     * The only type constant defined here; the constructor and setDeviceType accept any int
     * without checking it against this value.
     */
    public final static int     DEVICE_TYPE_SOLRETO      = 1;

    public int                  deviceType;
    public BluetoothDevice      bluetoothDevice;

    public ConnectedDevice(int deviceType, BluetoothDevice bluetoothDevice) {

        this.deviceType = deviceType;
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Strips the colons and lowercases, so AB:CD:EF would become abcdef; a null device or an empty
     * address yields "" rather than null.
     */
    public String getAddress() {

        if (bluetoothDevice != null) {

            String address = bluetoothDevice.getAddress();

            if(!TextUtils.isEmpty(address)){
                return address.replace(":","").toLowerCase();
            }
        }
        return "";
    }



    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the platform name unchanged, with no emptiness check unlike getAddress; only a null
     * device maps to "".
     */
    public String getName() {

        if (bluetoothDevice != null) {
            return bluetoothDevice.getName();
        }
        return "";
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
