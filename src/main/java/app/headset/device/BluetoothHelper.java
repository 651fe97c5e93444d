/*
 * Finds a Bluetooth device that is currently connected, through one shared helper reached via
 * getInstance. Both lookups first call the adapter's hidden getConnectionState by reflection. They
 * scan bonded devices only when it reports STATE_CONNECTED, probe each one with the hidden
 * isConnected method, and test its name against the prefixes in
 * ConnectedDevice.SupportBluetoothDevice. One lookup returns a wrapped supported device; the other
 * returns a device whose name fails the prefix test, and prefers a device already recorded in
 * HeadsetConnectModel. Any reflection or runtime failure is printed and becomes a null result.
 */
package app.headset.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.solreto.headset.AskApplication;
import com.solreto.headset.version1.model.HeadsetConnectModel;
import com.solreto.headset.wastrans.bean.ConnectedDevice;

import app.device.PermissionManager;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothHelper {

    public BluetoothHelper() {
    }

    public static BluetoothHelper getInstance() {
        // Delegates to Holder, whose static field is built when Holder is first initialized, so
        // every call returns the same object.
        return BluetoothHelper.Holder.getInstance();
    }

    public ConnectedDevice getConnectedSupportDevice() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
                // Reflection is needed because getConnectionState is not part of the public
                // adapter API; if the method is missing or the adapter is null, invoke throws and
                // the catch below returns null.
                Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
                method.setAccessible(true);
                int state = (int) method.invoke(bluetoothAdapter); //如果全局：profile_a2dp已连接
                if (state == BluetoothAdapter.STATE_CONNECTED) {
                    Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                    String info = "devices:" + devices.size();
                    for (BluetoothDevice device : devices) {
                        Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                        method.setAccessible(true);
                        boolean isConnected = (boolean) isConnectedMethod.invoke(device);  //如果全局：profile_a2dp中的device已连接
                        if (isConnected) {
                            for (int i = 0; i < ConnectedDevice.SupportBluetoothDevice.length; i++) {
                                // A device matches when its name is non-empty, its lowercased form
                                // starts with the array entry, and that entry is the "solreto"
                                // string; the first match ends the whole scan.
                                if (!TextUtils.isEmpty(device.getName()) && device.getName().toLowerCase().startsWith(ConnectedDevice.SupportBluetoothDevice[i]) && ConnectedDevice.SupportBluetoothDevice[i] == "solreto") {
                                    // Wraps the device with the code 1, the only code produced
                                    // here.
                                    return new ConnectedDevice(1, device);
                                }
                            }
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BluetoothDevice getConnectedUnsupportedDevice() {
        // Without the Bluetooth connect permission the method gives up before touching the adapter
        // or the recorded device.
        if(!PermissionManager.getInstance().hasBluetoothConnectPermission(AskApplication.getContext()))
        {
            return null;
        }
        //优先返回已记录的连接设备
        if( HeadsetConnectModel.Companion.getConnectedDevice() != null) {
            return  HeadsetConnectModel.Companion.getConnectedDevice();
        }
        //获取连接的不支持的蓝牙设备
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
                Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
                method.setAccessible(true);
                int state = (int) method.invoke(bluetoothAdapter); //如果全局：profile_a2dp已连接
                if (state == BluetoothAdapter.STATE_CONNECTED) {
                    Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                    String info = "devices:" + devices.size();
                    for (BluetoothDevice device : devices) {
                        Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                        method.setAccessible(true);
                        boolean isConnected = (boolean) isConnectedMethod.invoke(device);  //如果全局：profile_a2dp中的device已连接
                        if (isConnected) {
                            for (int i = 0; i < ConnectedDevice.SupportBluetoothDevice.length; i++) {
                                // Returns a connected device as soon as its lowercased name does
                                // not start with the entry at index i; a device with an empty or
                                // null name is never returned.
                                if (!TextUtils.isEmpty(device.getName()) && !device.getName().toLowerCase().startsWith(ConnectedDevice.SupportBluetoothDevice[i])) {
                                    return device;
                                }
                            }
                        }
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 当前蓝牙是否开启
     *
     * @return true 表示开启
     */
    public boolean isBluetoothEnabled() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter yields null on hardware without Bluetooth, which reads as disabled.
        return adapter != null && adapter.isEnabled();
    }

    public static class Holder {
        public static BluetoothHelper instance = new BluetoothHelper();

        public static BluetoothHelper getInstance() {
            return Holder.instance;
        }
    }

}
