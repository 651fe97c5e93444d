/*
 * Watches adapter power broadcasts and headset connection broadcasts, relays them to registered
 * listeners, and can force a device to drop its call and media links. register() installs the
 * inner receiver, which turns each broadcast into a numbered Message. The handler maps numbers 1
 * to 5 onto the notify methods, so listener callbacks run on the looper that the handler was built
 * with. disconnect() writes the shared connectedDevice field before it requests profile proxies,
 * because profileListener reads that field only when each proxy arrives. addListener skips
 * duplicates, and every notify method walks the same list in insertion order.
 */
package app.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.solreto.headset.AskApplication;

import app.client.core.feature.listener.BluetoothStateListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Singleton that turns Bluetooth broadcasts into handler messages and fans them out to listeners.
 * disconnect() requests HEADSET and A2DP proxies, and profileListener then invokes the hidden
 * disconnect on the stored device.
 */
public class BluetoothHeadsetManager {
    /**
     * Created eagerly when the class loads, so the handler field binds to the looper of the thread
     * that first touches this class.
     */
    public static BluetoothHeadsetManager instance = new BluetoothHeadsetManager();
    public String tag = BluetoothHeadsetManager.class.getSimpleName();

    public BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver();

    public BluetoothAdapter adapter;
    /**
     * A plain ArrayList with no locking, which every notify method iterates directly.
     */
    public List<BluetoothStateListener> listeners = new ArrayList();

    /**
     * Target of the pending proxy callbacks. It is overwritten by every non-null disconnect()
     * call.
     */
    public BluetoothDevice connectedDevice;

    public BluetoothHeadsetManager() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Codes are set by BluetoothStateReceiver: 1 off, 2 on, 3 connecting, 4 connected, 5
     * disconnected. Other codes are ignored. For 3 to 5 the device travels in msg.obj and is null
     * when the broadcast carried no device extra.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyBluetoothOff();
                    break;
                case 2:
                    notifyBluetoothOpen();
                    break;
                case 3:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    notifyDeviceConnecting(device);
                    break;
                case 4:
                    BluetoothDevice device1 = (BluetoothDevice) msg.obj;
                    notifyDeviceConnected(device1);
                    break;
                case 5:
                    BluetoothDevice device2 = (BluetoothDevice) msg.obj;
                    notifyDeviceDisconnect(device2);
                    break;
            }
        }
    };

    public static BluetoothHeadsetManager getInstance() {
        return instance;
    }

    /**
     * Duplicates are found with equals(), so registering the same listener twice still gives one
     * callback per event.
     */
    public void addListener(BluetoothStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BluetoothStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * One listener serves both profiles. connectedDevice is read when the proxy arrives, so a
     * later disconnect() before then changes which device is disconnected.
     */
    public final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        // 通过反射断开该设备的通话(HEADSET)和音频(A2DP)连接
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            try {
                if (profile == BluetoothProfile.HEADSET) {
                    BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) proxy;
                    boolean isDisConnect = false;
                    try {
                        // disconnect(BluetoothDevice) is looked up on the proxy's runtime class
                        // and forced accessible. If the lookup or the invoke throws, isDisConnect
                        // stays false and only a stack trace is printed.
                        Method method = bluetoothHeadset.getClass().getDeclaredMethod("disconnect",
                                BluetoothDevice.class);
                        method.setAccessible(true);
                        isDisConnect = (boolean) method.invoke(bluetoothHeadset, connectedDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ContextCompat.checkSelfPermission(AskApplication.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        String disconnectLog = "isDisConnect:" + (isDisConnect ? "断开通话成功" : "断开通话失败") + connectedDevice.getName();
                    }
                }
                // Each callback carries one profile value, so only one of the two branches runs
                // per call.
                if (profile == BluetoothProfile.A2DP) {
                    BluetoothA2dp bluetoothA2dp = (BluetoothA2dp) proxy;
                    boolean isDisConnect = false;
                    try {
                        Method method = bluetoothA2dp.getClass().getDeclaredMethod("disconnect",
                                BluetoothDevice.class);
                        method.setAccessible(true);
                        isDisConnect = (boolean) method.invoke(bluetoothA2dp, connectedDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String disconnectLog = "isDisConnect:" + (isDisConnect ? "断开音频成功" : "断开音频失败") + connectedDevice.getName();
                }
            } catch (Exception e) {
                // The outer catch keeps failures outside the reflective calls, such as reading the
                // device name, inside this callback.
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {

        }
    };

    /**
     * A null device returns before connectedDevice changes. Both requests share profileListener,
     * which runs once per profile as each proxy connects. The outcome arrives asynchronously and
     * is never reported back to the caller.
     */
    public void disconnect(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        connectedDevice = device;
        adapter.getProfileProxy(AskApplication.getContext(), profileListener, BluetoothProfile.HEADSET);
        adapter.getProfileProxy(AskApplication.getContext(), profileListener, BluetoothProfile.A2DP);
    }

    /**
     * The try wraps the whole loop, so a listener that throws stops delivery to the listeners
     * after it. A listener that adds or removes listeners during its callback makes next() throw
     * ConcurrentModificationException, which the same catch swallows.
     */
    public void notifyDeviceConnecting(BluetoothDevice device) {
        ListIterator<BluetoothStateListener> listeners = this.listeners.listIterator();
        try {
            while (listeners.hasNext()) {
                BluetoothStateListener listener = listeners.next();
                listener.onDeviceConnecting(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delivery rules as notifyDeviceConnecting, for handler code 4.
     */
    public void notifyDeviceConnected(BluetoothDevice device) {
        ListIterator<BluetoothStateListener> listeners = this.listeners.listIterator();
        try {
            while (listeners.hasNext()) {
                BluetoothStateListener listener = listeners.next();
                listener.onDeviceConnected(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delivery rules as notifyDeviceConnecting, for handler code 5.
     */
    public void notifyDeviceDisconnect(BluetoothDevice device) {
        ListIterator<BluetoothStateListener> listeners = this.listeners.listIterator();
        try {
            while (listeners.hasNext()) {
                BluetoothStateListener listener = listeners.next();
                listener.onDeviceDisconnect(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delivery rules as notifyDeviceConnecting, for handler code 1.
     */
    public void notifyBluetoothOff() {
        ListIterator<BluetoothStateListener> listeners = this.listeners.listIterator();
        try {
            while (listeners.hasNext()) {
                BluetoothStateListener listener = listeners.next();
                listener.onBluetoothOff();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same delivery rules as notifyDeviceConnecting, for handler code 2.
     */
    public void notifyBluetoothOpen() {
        ListIterator<BluetoothStateListener> listeners = this.listeners.listIterator();
        try {
            while (listeners.hasNext()) {
                BluetoothStateListener listener = listeners.next();
                listener.onBluetoothOpen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One receiver gets both the adapter power action and the headset connection action. From API
     * 26 up it is registered with RECEIVER_EXPORTED so that system broadcasts reach it.
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        else
            context.registerReceiver(stateReceiver, intentFilter);
    }

    //对于蓝牙状态的变化进行监听
    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On API 31 and later, a broadcast that arrives without BLUETOOTH_CONNECT is dropped
            // completely, because getName() below needs that permission there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(AskApplication.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            String deviceName = "";

            if (intent.hasExtra(BluetoothDevice.EXTRA_DEVICE)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                deviceName = device.getName();
            }
            // -1 means no state extra was present. The default of 0 in the first read is never
            // used, because hasExtra is checked first.
            int state = -1;
            if (intent.hasExtra(BluetoothAdapter.EXTRA_STATE)) { // 监听蓝牙开关状态
                state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            }

            String stateLog = "BluetoothBroadcastReceiver deviceName: " + deviceName + " action:" + intent.getAction() + " state:" + state;
            //监听 蓝牙开关状态 的广播
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {// 监听蓝牙开关状态
                if (intent.hasExtra(BluetoothAdapter.EXTRA_STATE)) { // 监听蓝牙开关状态
                    state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                }
                Message msg = Message.obtain();
                // Only STATE_OFF and STATE_ON become messages. The turning-on and turning-off
                // transitions send nothing.
                if (BluetoothAdapter.STATE_OFF == state) {
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else if (BluetoothAdapter.STATE_ON == state) {
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                //监听 蓝牙耳机的连接状态 的广播
                BluetoothDevice device = null;
                if (intent.hasExtra(BluetoothDevice.EXTRA_DEVICE)) {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    deviceName = device.getName();
                }
                if (intent.hasExtra(BluetoothHeadset.EXTRA_STATE)) {
                    state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                }
                // One Message serves all three branches. The state values exclude each other, so
                // it is sent at most once.
                Message msg = Message.obtain();
                msg.obj = device;
                // Headset states 0, 1 and 2 (the standard disconnected, connecting and connected
                // values) map to codes 5, 3 and 4. State 3 (disconnecting) and a missing extra
                // (-1) send nothing.
                if (state == 1) { // 蓝牙连接中的时候
                    stateLog = deviceName + "蓝牙连接中...";
                    msg.what = 3;
                    handler.sendMessage(msg);
                } else if (state == 2) { //蓝牙连接上的时候
                    stateLog = deviceName + "蓝牙连接上";
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
                if (state == 0) {
                    stateLog = deviceName + "蓝牙断开连接";
                    msg.what = 5;
                    handler.sendMessage(msg);
                }
            }
        }
    }
}
