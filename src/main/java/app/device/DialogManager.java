/*
 * Builds and shows four prompts (login, recharge, Bluetooth-off and a plain tip), keeping each in
 * its own field. A second request while one is on screen is then ignored, and dismissAll can close
 * whatever was created. Each show method builds a fresh dialog, sets title, message and button
 * texts from string resources, wires the buttons and shows it. Button listeners read the dialog
 * back through its field at click time. The confirm buttons of the login, recharge and Bluetooth
 * prompts leave for the login screen, the recharge screen or the system Bluetooth settings.
 */
package app.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import com.solreto.headset.R;
import com.solreto.headset.login.ui.Ac_Login;
import com.solreto.headset.version1.ui.RechargeActivity;

public class DialogManager {
    public String tag = DialogManager.class.getSimpleName();

    /**
     * Each field holds the last dialog built for its kind and is never cleared, so null only means
     * that kind was never shown.
     */
    public ConfirmDialog loginDialog;
    public ConfirmDialog rechargeDialog;
    public MessageDialog bluetoothDialog;
    public MessageDialog tipDialog;

    /**
     * Closes each dialog this manager has built; fields still null are skipped.
     */
    public void dismissAll() {
        if (loginDialog != null) loginDialog.dismiss();
        if (rechargeDialog != null) rechargeDialog.dismiss();
        if (bluetoothDialog != null) bluetoothDialog.dismiss();
        if (tipDialog != null) tipDialog.dismiss();
    }

    public void showTipDialog(Context context) {
        // A tip already on screen is kept and this call does nothing; otherwise a new dialog
        // replaces the previous field value.
        if(tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        tipDialog = new MessageDialog(context);
        tipDialog.getTitleView().setText(context.getString(R.string.app_ui_tip));
        tipDialog.getMessageView().setText(context.getString(R.string.bluetooth_no_control));
        tipDialog.getConfirmButton().setText(context.getString(R.string.Login_Dialog_determine));
        tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTipDialog().dismiss();
            }
        });
        tipDialog.show();
    }

    public void showRechargeDialog(Context context, boolean online) {
        if(rechargeDialog != null && rechargeDialog.isShowing()) {
            return;
        }
        rechargeDialog = new ConfirmDialog(context);
        rechargeDialog.getTitleView().setText(context.getString(R.string.app_ui_tip));

        // Message choice: online true gives the tip2 text. Otherwise a null online time from
        // TimeLengthStore gives the recharge text, and any other value gives the queue text.
        if(online) {
            rechargeDialog.getMessageView().setText(context.getString(R.string.dialog_time_exhausted_tip2_info));
        } else {
            if(TimeLengthStore.getInstance().getOnlineTime() == null) {
                rechargeDialog.getMessageView().setText(context.getString(R.string.dialog_time_exhausted_recharge_info));
            } else {
                rechargeDialog.getMessageView().setText(context.getString(R.string.dialog_time_exhausted_queue_info));
            }
        }
        rechargeDialog.getCancelButton().setText(context.getString(R.string.Login_Dialog_cancel));
        rechargeDialog.getCancelButton().setTextColor(context.getResources().getColor(R.color.order_text_color));
        rechargeDialog.getConfirmButton().setText(context.getString(R.string.dialog_time_exhausted_recharge_btn));
        rechargeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRechargeDialog().cancel();
            }
        });
        rechargeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRechargeDialog().cancel();
                // go_buy_online is the inverse of online, so online true opens RechargeActivity
                // with false.
                context.startActivity(new Intent(context, RechargeActivity.class).putExtra("go_buy_online", !online));
            }
        });
        // Not cancelable, so back presses and outside touches leave it open; only the two buttons
        // close it, and both cancel it.
        rechargeDialog.setCancelable(false);
        rechargeDialog.show();
    }

    public ConfirmDialog showLoginDialog(Context context) {
        // Unlike the other show methods this returns the dialog, and returns the instance already
        // on screen when there is one, so the caller always gets the visible login prompt.
        if(loginDialog != null && loginDialog.isShowing()) {
            return loginDialog;
        }
        loginDialog = new ConfirmDialog(context);
        loginDialog.getTitleView().setText(context.getString(R.string.app_ui_tip));

        loginDialog.getMessageView().setText(context.getString(R.string.dialog_nologin_des));
        loginDialog.getCancelButton().setText(context.getString(R.string.Login_Dialog_cancel));
        loginDialog.getCancelButton().setTextColor(context.getResources().getColor(R.color.order_text_color));
        loginDialog.getConfirmButton().setText(context.getString(R.string.go_login));
        loginDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLoginDialog().cancel();
            }
        });
        loginDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLoginDialog().cancel();
                context.startActivity(new Intent(context, Ac_Login.class));
            }
        });
        // Like the recharge prompt, only its two buttons can close it.
        loginDialog.setCancelable(false);
        loginDialog.show();
        return loginDialog;
    }


    /**
     * 手机蓝牙未启动的提示框
     */
    public void showBluetoothDialog(Context context) {
        if (bluetoothDialog != null && bluetoothDialog.isShowing()) return;

        bluetoothDialog = new MessageDialog(context);
        bluetoothDialog.getTitleView().setText(context.getString(R.string.app_ui_tip));
        bluetoothDialog.getMessageView().setText(context.getString(R.string.dialog_phone_bluetooth_notopen_info));
        bluetoothDialog.getConfirmButton().setText(R.string.app_to_open);
        // Cancelable, unlike the login and recharge prompts, so back closes it without opening
        // settings.
        bluetoothDialog.setCancelable(true);
        bluetoothDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭dialog并跳转打开蓝牙设置
                getBluetoothDialog().dismiss();
                // The field still refers to the dialog just dismissed; its context is what
                // launches the settings screen.
                openBluetoothSettings(getBluetoothDialog().getContext());
            }
        });
        bluetoothDialog.show();
    }

    /**
     * 开启蓝牙设置
     */
    public void openBluetoothSettings(Context context){
        Intent intent=new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);//直接进入手机中的蓝牙设置界面
        // NEW_TASK lets the launch work even when the context passed in is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing settings screen or any other launch failure is caught, so the click handler
        // does not throw.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e){
            Log.getStackTraceString(e);
        } catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /* ******************** getter ********************** */
    private ConfirmDialog getLoginDialog() {
        return loginDialog;
    }


    /**
     * 获取蓝牙提示框
     */
    public MessageDialog getBluetoothDialog() {
        return bluetoothDialog;
    }


    public MessageDialog getTipDialog() {
        return tipDialog;
    }

    public ConfirmDialog getRechargeDialog() {
        return rechargeDialog;
    }

    /* ******************** getter ********************** */
}
