/*
 * Callbacks that BluetoothHeadsetManager's handler fires for adapter power changes and headset
 * connection stages.
 */
package app.client.core.feature.listener;

import android.bluetooth.BluetoothDevice;

public interface BluetoothStateListener {
    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnect(BluetoothDevice device);

    void onBluetoothOpen();

    void onBluetoothOff();
}
