/*
 * Keeps one RFCOMM connection to the headset that BluetoothHelper reports as connected, and
 * exchanges raw bytes with it. The singleton's connect starts a ConnectThread, which opens a
 * socket on the device's first advertised UUID, retries up to six times, then (for device type 1)
 * sends a handshake. After that it polls the input and passes the bytes to the handler. Writes
 * from any thread go through the thread's writeLock. A failed read or write calls
 * handleDisconnect, which clears the shared MainService device state, stops the thread and
 * reconnects. The running flag, connectThread and deviceType live on the outer instance and are
 * shared with the thread.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.ParcelUuid;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.ConnectedDevice;

import app.device.Logger;
import app.headset.device.BluetoothHelper;
import app.headset.device.HexUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothConnector {
    //主从通讯对象
    public BluetoothAdapter adapter;

    private String tag = BluetoothConnector.class.getSimpleName();

    /**
     * Hex of the previous command, used only to build the send message text.
     */
    private String lastCommand = "";

    private ParcelUuid[] uuids;
    //设备服务的UUID
    private static UUID serviceUuid;

    /**
     * True while socket.connect() is being tried. During that time, write errors do not trigger a
     * disconnect.
     */
    private volatile boolean connecting = false;

    /**
     * Loop flag for the read loop. stop and handleDisconnect clear it, and run sets it to true
     * again once a socket is open.
     */
    private boolean running = true;

    private ConnectThread connectThread = null;

    private static BluetoothConnector instance = new BluetoothConnector();
    private Handler handler;

    private int deviceType;

    public static UUID getServiceUuid() {
        return serviceUuid;
    }

    /**
     * Returns the UUID it was given, so a call can store and use it in one expression.
     */
    public static UUID setServiceUuid(UUID uuid) {
        BluetoothConnector.serviceUuid = uuid;
        return uuid;
    }

    public static BluetoothAdapter getAdapter(BluetoothConnector connector) {
        return connector.adapter;
    }

    public static BluetoothConnector getInstance() {
        return instance;
    }

    //停止
    public void stop() {
        // Clearing running makes the read loop stop at its next check, and closing the socket
        // makes a pending read or write fail. connectThread is nulled so the next connect can
        // start a fresh thread.
        this.running = false;

        if (connectThread != null) {
            connectThread.close();
            connectThread.interrupt();
            connectThread = null;
        }
    }

    public ConnectThread getConnectThread() {
        return connectThread;
    }

    private LoginModel getSavedLoginModel() {
        return ((LoginModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "askLoginModel"));
    }

    //构造方法
    private BluetoothConnector() {

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Synchronized on the instance. Needs a saved login and an enabled adapter. It starts a thread
     * only when none exists, so calls while connected just refresh connectedDevice. force is true
     * on the reconnect path and suppresses the "connecting" broadcast.
     */
    public synchronized void connect(boolean force) {
        LoginModel loginModel = getSavedLoginModel();
        if (loginModel == null) {
            return;
        }
        adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        MainService.connectedDevice = BluetoothHelper.getInstance().getConnectedSupportDevice();
        Logger.warn(tag, "CONNECTED_DEVICE " + MainService.connectedDevice + " ;connectThread " + connectThread);
        //如果设备不为空且无连接线程，进行连接
        if (MainService.connectedDevice != null && connectThread == null) {
            String connectedMsg = "设备[Name:" + MainService.connectedDevice.getName() + ",Address:" + MainService.connectedDevice.getAddress() + "]已连接1";
            if (!force) {
                //如果强制连接的就别发广播了
                broadcastAction("action_bluetooth_connecting");
            }
            // Stored on the outer instance. The thread reads it to decide whether to send the
            // handshake and forward received data.
            deviceType = MainService.connectedDevice.getDeviceType();
            //连接上去
            connectThread = new ConnectThread(MainService.connectedDevice);
            connectThread.start();
        }
    }

    //广播
    public void broadcastAction(String action) {
        Intent intent = new Intent(action);
        AskApplication.getInstance().sendBroadcast(intent);

    }

    /**
     * Dropped silently when no thread exists.
     */
    public void write(byte[] commandOut) {
        if (connectThread != null) {
            connectThread.send(commandOut);
        }
    }

    public class ConnectThread extends Thread {
        private BluetoothSocket socket;
        private BluetoothDevice device;
        private int retryCount;
        private int lastReadCount = -1;
        private InputStream inputStream = null;
        private OutputStream outputStream = null;
        /**
         * Serialises writeCommand between callers of send and the handshake.
         */
        private Object writeLock = new Object();

        public ConnectThread(ConnectedDevice connectedDevice) {
            this.device = connectedDevice.getBluetoothDevice();
            this.retryCount = 0;
        }

        /**
         * Acts only while MainService.connectedDevice is non-null, so a second call after the
         * first has cleared it does nothing. When reconnect is true, connect(true) reads the
         * device again from BluetoothHelper and starts a new thread only if one is still
         * connected.
         */
        private void handleDisconnect(boolean reconnect) {
            if (MainService.connectedDevice != null) {
                //断开
                String disconnectMsg = "设备[Name:" + MainService.connectedDevice.getName() + ",Address:" + MainService.connectedDevice.getAddress() + "]已断开";
                MainService.imeiChecked = false;
                //清空设备
                MainService.connectedDevice = null;
                if (BluetoothConnector.this.getConnectThread() != null) {
                    try {
                        //改变运行标识
                        BluetoothConnector.this.running = false;
                        //关闭连接线程
                        BluetoothConnector.this.getConnectThread().close();
                        //线程中断
                        BluetoothConnector.this.getConnectThread().interrupt();
                        //清空连接线程
                        BluetoothConnector.this.connectThread = null;

                    } catch (Exception ex) {
                        //忽略关闭异常
                    }
                }
                //重连
                if (reconnect)
                    BluetoothConnector.this.connect(true);
            }
        }

        /**
         * Closing the socket also makes a read or write blocked on it fail. Both fields are nulled
         * even when close throws.
         */
        public void close()
        {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    outputStream = null;
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    socket = null;
                }
            }
        }

        //写入指令
        private void writeCommand(byte[] commandOut) {
            synchronized (writeLock) {
                try {
                    String commandHex = HexUtils.bytesToHex(commandOut);
                    // outputStream is assigned only in sendHandshake, so a write before that, or
                    // on a device type that skips the handshake, is dropped by this check.
                    if (outputStream != null) {
                        outputStream.write(commandOut);
                        outputStream.flush();
                        // Type 1 commands are logged as UTF-8 text; all others are logged as hex,
                        // together with the previous command.
                        if (deviceType == 1) {
                            String cmString = new String(commandOut, "UTF-8");
                            String sendMsg = "发送指令 " + cmString;
                        } else {
                            String sendMsg = "发送指令 " + Thread.currentThread().getName() + " command:" + commandHex + " lastCommand:" + lastCommand;
                        }

                        lastCommand = commandHex;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String errorMsg = "ear write :" + ex.getMessage();
                    // Write errors while a connection attempt is in progress are ignored, not
                    // treated as a disconnect.
                    if (BluetoothConnector.this.connecting) {
                        return;
                    }
                    handleDisconnect(true);
                }
            }
        }

        public void notifyReceived(byte[] data, int count) {
            // Message what 33, with the buffer as obj; count is not passed on. setHandler must
            // have been called first.
            handler.obtainMessage(33, data).sendToTarget();
        }


        public void sendHandshake() {
            try {
                outputStream = socket.getOutputStream();
                String commandString = "AXX+APP+CON";
                byte[] command = commandString.getBytes();
                writeCommand(command);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        //发送消息
        public void send(byte[] data) {
            writeCommand(data);
        }

        @Override
        public void run() {
            try {
                // Only the first UUID is used. If the device returns no UUIDs, the exception is
                // caught, socket stays null, and every connect attempt below fails.
                uuids = device.getUuids();
                setServiceUuid(UUID.fromString(uuids[0].toString()));
                //创建一个socket
                socket = device.createRfcommSocketToServiceRecord(getServiceUuid());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Device discovery slows RFCOMM connections, so it is cancelled before each attempt.
            adapter.cancelDiscovery();

            // Up to 6 attempts, about 1 s apart. On the sixth failure it broadcasts the failure,
            // closes the socket and gives up.
            while (retryCount < 6) {
                try {
                    connecting = true;
                    //socket连接device
                    socket.connect();
                    break;
                } catch (Exception ex) {
                    ex.printStackTrace();

                    adapter.cancelDiscovery();

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    retryCount++;

                    if (retryCount >= 6) {
                        try {
                            MainService.imeiChecked = false;
                            broadcastAction("ACTION_BLUETOOTH_CONNECT_FAIL");
                            if (socket != null)
                                socket.close();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                        connecting = false;
                        // Clears the field under the same lock as connect, and only if it still
                        // refers to this thread, so a newer thread is left in place.
                        synchronized (BluetoothConnector.this) {
                            if (BluetoothConnector.this.connectThread == this) {
                                BluetoothConnector.this.connectThread = null;
                            }
                        }
                        return;
                    }
                }
            }

            connecting = false;

            if (socket == null) {
                MainService.imeiChecked = false;
                broadcastAction("ACTION_BLUETOOTH_CONNECT_FAIL");
            } else {
                if (deviceType == 1) {
                    sendHandshake();
                }

                BluetoothConnector.this.running = true;
                while (BluetoothConnector.this.running) {
                    if (isInterrupted()) {
                        BluetoothConnector.this.running = false;
                        break;
                    } else {
                        try {
                            if (inputStream == null)
                                inputStream = socket.getInputStream();

                            // Reads only the bytes already available, so the read does not block.
                            // For example, with 12 bytes waiting it reads a 12-byte buffer. When
                            // nothing is waiting, the loop simply checks again.
                            if (inputStream != null && inputStream.available() > 0) {
                                byte[] buffer = new byte[inputStream.available()];
                                int count = inputStream.read(buffer);
                                lastReadCount = count;

                                if (count != -1) {
                                    if (deviceType == 1) {
                                        notifyReceived(buffer, count);
                                    }
                                } else {
                                    // End of stream is turned into an exception so it goes through
                                    // the same disconnect path as a read error.
                                    throw new IOException("end of stream");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // If running is already false because stop was called, the error from
                            // the closed socket does not trigger a reconnect.
                            if (BluetoothConnector.this.running) {
                                handleDisconnect(true);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
