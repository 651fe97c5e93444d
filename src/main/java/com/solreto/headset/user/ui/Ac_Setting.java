/*
 * Shows the settings screen: device details, a persisted Bluetooth channel choice, and entries for
 * password reset, feedback, about, logout and account cancellation. initData creates the presenter
 * and toolbar; initViews fills the labels and hides the logout and cancellation entries when no
 * login model exists. Logging out clears stored session data, opens TranslateHeadsetActivity with
 * a sign-out flag and finishes this screen. Account cancellation goes through a confirmation
 * dialog to the presenter. When its success arrives, matched by requestCode in onSuccess,
 * MainService is stopped and the same logout runs.
 */
package com.solreto.headset.user.ui;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivity;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.newLogin.ForgotEmailActivity;
import com.solreto.headset.login.newLogin.ForgotPhoneActivity;
import com.solreto.headset.user.presenter.IUserPresenter;
import com.solreto.headset.user.presenter.presenterImp.UserPresenterImp;
import com.solreto.headset.version1.ui.TranslateHeadsetActivity;
import com.solreto.headset.wastrans.MainService;

import app.mvp.base.ApiRequest;
import app.bluetooth.BluetoothHeadsetManager;
import app.upload.DialogParams;
import app.dialog.ConfirmDialog;

public class Ac_Setting extends BaseActivity {

    @BindView(R.id.bt_modifyPassword)
    public TextView btChangePw;
    @BindView(R.id.bt_blackList)
    public TextView btBlackList;
    @BindView(R.id.bt_clear)
    public TextView btClear;
    @BindView(R.id.bt_feedback)
    public TextView btFeedback;
    @BindView(R.id.bt_phone_info)
    public TextView btPhoneInfo;
    @BindView(R.id.bt_bluetooth_option)
    public TextView btBluetoothOption;
    @BindView(R.id.bt_about_us)
    public TextView btAboutUs;
    @BindView(R.id.bt_logout)
    public TextView btLogout;
    @BindView(R.id.cancellation_line)
    public View cancellationLine;
    @BindView(R.id.bt_cancellation)
    public View btCancellation;

    /**
     * Tags the cancelAccount request so onSuccess can pick out its reply; the parameter of the
     * same name there shadows this field, hence this.requestCode.
     */
    public int requestCode = 1923;

    /**
     * The array order defines the persisted value, because the stored BLUETOOTH_OPTION is an index
     * into this array.
     */
    public static final String[] channelNames = new String[]{"通道1[COMMUNICATION]", "通道2[NORMAL]", "通道3[CALL]"};
    public IUserPresenter presenter;

    @Override
    public int getLayoutRes(Bundle bundle) {
        return 2131492971;
    }

    @Override
    public void initViews() {
        String id = Build.ID;//设备版本号

        String brand = Build.BRAND;//获取手机品牌
        String model = Build.MODEL;//手机型号
        String sParams = "ID:" + id +
                ",品牌：" + brand +
                ",型号：" + model;
        btPhoneInfo.setText("手机信息[" + sParams + "]");

        // Defaults to index 0 when nothing is stored; the channel dialog writes only positions of
        // channelNames, so stored values stay within the array.
        int index = SharedPreferencesUtil.getInt("askSpName", "BLUETOOTH_OPTION", 0);
        btBluetoothOption.setText("蓝牙通道[" + channelNames[index] + "]");
        // presenter is created in initData, so this check needs initData to have run first.
        if (presenter.getLoginModel() == null) {
            btLogout.setVisibility(View.GONE);
            btCancellation.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        presenter = new UserPresenterImp(this);
        initToolbar(new DialogParams(getString(2131887210)));
    }


    public final void showBluetoothChannelDialog() {
        new AlertDialog.Builder(this)
                .setTitle("设置蓝牙通道")
                .setSingleChoiceItems(channelNames, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferencesUtil.putInt("askSpName", "BLUETOOTH_OPTION", which);
                        btBluetoothOption.setText("蓝牙通道[" + channelNames[which] + "]");
                        Toast.makeText(Ac_Setting.this, channelNames[which], Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * The cancel button only closes the dialog. Confirm closes it and sends cancelAccount with
     * requestCode 1923, and that request's success continues in onSuccess.
     */
    public final void showCancelAccountDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.getTitleView().setText(getString(2131887327));
        dialog.getMessageView().setText(getString(2131887295));
        dialog.getCancelButton().setText(getString(2131887342));
        dialog.getConfirmButton().setText(getString(2131887344));
        dialog.getConfirmButton().setTextColor(getResources().getColor(2131099733));
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                presenter.cancelAccount(requestCode);
            }
        });
        dialog.show();
    }

    /**
     * Both buttons navigate: confirm opens ForgotEmailActivity and the cancel button opens
     * ForgotPhoneActivity.
     */
    public final void showForgotDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.getTitleView().setText(getString(2131887312));
        dialog.getCancelButton().setText(getString(2131887311));
        dialog.getConfirmButton().setText(getString(2131887310));
        dialog.getMessageView().setText(getString(2131887309));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(Ac_Setting.this, ForgotEmailActivity.class);
                startActivity(intent);
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(Ac_Setting.this, ForgotPhoneActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @OnClick({R.id.bt_modifyPassword, R.id.bt_blackList, R.id.bt_clear, R.id.bt_feedback, R.id.bt_about_us, R.id.bt_logout, R.id.bt_bluetooth_option, R.id.bt_cancellation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_modifyPassword:
                showForgotDialog();
                break;
            case R.id.bt_blackList:
                break;
            case R.id.bt_clear:
                break;
            case R.id.bt_feedback:
                startActivity(new Intent(this, Ac_Feedback.class));
                break;
            case R.id.bt_about_us:
                startActivity(new Intent(this, Ac_AboutUs.class));
                break;
            case R.id.bt_bluetooth_option:
                showBluetoothChannelDialog();
                break;
            case R.id.bt_logout: {
                logout();
                break;
            }
            case R.id.bt_cancellation:
                showCancelAccountDialog();
                break;
        }
    }

    /**
     * Shows the progress indicator before the session is cleared; stopServiceAndExit then calls
     * dismissDialogs as it leaves.
     */
    public final void logout() {
        showProgress(getString2(2131886496));
        clearUserSession();
        stopServiceAndExit();
    }

    public final void clearUserSession() {
        // Nulls the cached user and login model, then blanks the stored "cid" and
        // "askLoginModelPsd" values.
        presenter.saveUserInfo(null);
        presenter.saveLoginModel(null);
        SharedPreferencesUtil.putString("askSpName", "cid", "");
        SharedPreferencesUtil.putString("askSpName", "askLoginModelPsd", "");
    }

    public final void stopServiceAndExit() {
        dismissDialogs();
        Intent intent = new Intent(this, TranslateHeadsetActivity.class);
        // Launches TranslateHeadsetActivity with signOut set to true. The statements after
        // finish() still run, because finish only schedules teardown of this activity.
        intent.putExtra("signOut", true);
        startActivity(intent);
        finish();
        ApiRequest.loginSuccess = false;
        // If a headset is connected, it is disconnected through BluetoothHeadsetManager after
        // sign-out.
        if (MainService.getInstance().connectedDevice != null) {
            BluetoothHeadsetManager.getInstance().disconnect(MainService.getInstance().connectedDevice.getBluetoothDevice());
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
        // Only the account-cancellation reply is handled here; other codes go no further than the
        // superclass. The service is stopped first if an instance exists, then the normal logout
        // clears the session and leaves.
        if (requestCode == this.requestCode) {
            Service service = MainService.getInstance();
            if (service != null) {
                service.stopSelf();
            }
            logout();
        }
    }
}
