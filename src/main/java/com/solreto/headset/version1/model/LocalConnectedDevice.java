/*
 * Holds a Bluetooth device's name and address as given at construction and derives a colon-free
 * form of the address. It is Serializable so it can be stored or passed whole.
 */
package com.solreto.headset.version1.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The last headset that passed device authorisation, kept under "save_local_bluetooth_device":
 * its Bluetooth name and address ("AA:BB:CC:11:22:33").
 */
public class LocalConnectedDevice implements Serializable {
    public String name;
    public String address;

    public LocalConnectedDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The address as the server knows the device (serialNum): no colons, lower case, so
     * "AA:BB:CC:11:22:33" gives "aabbcc112233"; "" without an address.
     */
    public String getCommonAddress() {
        // Covers both a null and an empty address, so callers get "" rather than an exception.
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return address.replace(":", "").toLowerCase();
    }
}
