/*
 * Decides whether a headset is ready to use and, when it is not, tells the user with a dialog.
 * checkDeviceConnection first requires the Bluetooth connect permission. It then compares the
 * device currently in HeadsetConnectModel with the device saved in shared preferences, and calls
 * showDialog on a mismatch. showDialog fills a one-button ConfirmDialog whose text depends on a
 * type code. The single dialog field lets it skip a second dialog while one is showing, and lets
 * dismissDialog close it.
 */
package app.bluetooth

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.device.DialogManager
import app.device.PermissionManager
import app.dialog.ConfirmDialog
import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.R
import com.solreto.headset.version1.model.HeadsetConnectModel
import com.solreto.headset.version1.model.LocalConnectedDevice

class DeviceDialogController {

    private var dialog: ConfirmDialog? = null

    /**
     * Returns true when a device is connected and its address equals the saved one, or when none
     * is connected but one was saved. For example, connected A with saved B shows the dialog and
     * returns false. Every false path has already shown a dialog.
     */
    fun checkDeviceConnection(activity: Activity, forcedLoginOrRechargeDialogUtil: DialogManager): Boolean {
        if (!PermissionManager.getInstance().hasBluetoothConnectPermission(activity)) {
            forcedLoginOrRechargeDialogUtil.showBluetoothDialog(activity)
            return false
        }
        //Any historical connection
        val lastDevice: LocalConnectedDevice? =
            SharedPreferencesUtil.getPreferences(
                activity,
                "askSpName",
                "save_local_bluetooth_device"
            ) as LocalConnectedDevice?

        //Bluetooth device currently connected
        val connectedDevice = HeadsetConnectModel.connectedDevice
        if (connectedDevice == null) {
            if (lastDevice == null) {
                forcedLoginOrRechargeDialogUtil.showBluetoothDialog(activity)
                return false
            }
        } else {
            //If it's not the last device, it will show "Connect the last device"
            if (lastDevice == null) {
                showDialog(-1, activity)
                return false
            }
            val address = lastDevice.address
            // TextUtils.equals treats two nulls as equal, so a saved device and a connected device
            // that both lack an address count as the same.
            if (!TextUtils.equals(address, HeadsetConnectModel.connectedDevice?.address)) {
                showDialog(-1, activity)
                return false
            }
        }
        return true
    }


    fun showDialog(type: Int, activity: Activity) {
        if (dialog != null && dialog?.isShowing == true) {
            return
        }
        dialog = ConfirmDialog(
            activity,
        )
        // Types 4 and 1 each pick their own message; any other value, such as the -1 passed above,
        // shows the connect-last-device text.
        when (type) {
            4 -> {
                dialog?.getMessageView()?.text = activity.getString(R.string.connect_prompt) + "\n" +
                        HeadsetConnectModel.connectedDevice?.address + "\n" +
                        activity.getString(R.string.do_you_want_to_disconnect)
            }
            1 -> {
                dialog?.getMessageView()?.text = activity.getString(R.string.please_connect_device1) + "\n" +
                        HeadsetConnectModel.connectedDevice?.address
            }
            else -> {
                dialog?.getMessageView()?.text = activity.getString(R.string.connect_last_device) + "\n" +
                        HeadsetConnectModel.connectedDevice?.address + "\n" +
                        activity.getString(R.string.do_you_want_to_disconnect)
            }
        }
        dialog?.getTitleView()?.visibility = View.INVISIBLE
        dialog?.getCancelButton()?.visibility = View.GONE
        dialog?.getTopDivider()?.visibility = View.INVISIBLE
        dialog?.getBottomDivider()?.visibility = View.INVISIBLE
        dialog?.getConfirmButton()?.text = activity.getString(R.string.i_known)
        dialog?.getConfirmButton()?.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
}
