/*
 * Checks runtime permissions for audio recording, camera and Bluetooth, asks the system for
 * missing ones, and shows dialogs that either explain a permission or send the user to the app's
 * system settings. Callers go through one shared instance. A request method may first show a
 * guidance dialog, then asks the system for the permission under one fixed request code. When
 * onRequestPermissionsResult is given the outcome, it re-checks each permission live. For a
 * permission the user refused with no further prompt allowed, it opens a settings dialog; a
 * granted audio permission refreshes the headset service.
 */
package app.device;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.bluetooth.HeadsetServiceStarter;
import app.dialog.PermissionDialog;
import app.dialog.MessageDialog;
import com.solreto.headset.R;

import java.util.ArrayList;

public class PermissionManager {

    /**
     * Eagerly created singleton. The class keeps no per-instance state, so every caller gets the
     * same behaviour.
     */
    public static PermissionManager instance=new PermissionManager();

    public static PermissionManager getInstance(){
        return instance;
    }

    /**
     * Shows the guidance dialog only when recording is not yet granted; it does not request the
     * permission itself.
     */
    public void checkAudioPermission(Context context){
        if(!hasAudioPermission(context)){
            showTipDialog(context,1);
        }
    }

    public void showDeniedDialog(Context context){
        showTipDialog(context,4);
    }

    public void checkCameraPermission(Context context){
        if(!hasCameraPermission(context)){
            showTipDialog(context,3);
        }
    }

    public boolean hasBluetoothScanPermission(Context context){
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so
        // earlier releases report them as held.
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        return hasPermission(context,Manifest.permission.BLUETOOTH_SCAN);
    }
    //相机权限
    public boolean hasCameraPermission(Context context){
        return hasPermission(context,Manifest.permission.CAMERA);
    }

    public boolean hasBluetoothConnectPermission(Context context){
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        return hasPermission(context,Manifest.permission.BLUETOOTH_CONNECT);
    }

    public boolean hasAudioPermission(Context context){
        return hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public final boolean hasPermission(Context context,String type) {
        // Before API 23 (M) permissions are granted at install time, so the check short-circuits
        // to true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, type) == PackageManager.PERMISSION_GRANTED;
    }


    public void showBluetoothDialog(Context context) {
        showTipDialog(context,2);
    }

    /**
     * Ignores requestCode and grantResults and asks ContextCompat for the current state of each
     * listed permission, so it reacts the same way whichever request produced the result. A denied
     * permission whose rationale flag is false gets one of the four settings dialogs; any other
     * permission gets none. Only a granted RECORD_AUDIO triggers further work.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity){
        for(String permission:permissions) {
            //若权限未准许
            if (ContextCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED) {
                //解释权限之前，判断       shouldShowRequestPermissionRationale 为false表示用户选择“不再提示”
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)) {

                    if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)){
                        showAudioDeniedDialog(activity);
                    }
                    else  if (TextUtils.equals(permission, Manifest.permission.CAMERA)){
                        showCameraDeniedDialog(activity);
                    }
                    else  if (TextUtils.equals(permission, Manifest.permission.BLUETOOTH_CONNECT)){
                        showBluetoothConnectDeniedDialog(activity);
                    }
                    else  if (TextUtils.equals(permission, Manifest.permission.BLUETOOTH_SCAN)){
                        showBluetoothScanDeniedDialog(activity);
                    }

                }

            } else {
                //若权限已准许就执行
                String log = "" + permission;
                if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)){
                    // Re-evaluates the headset service now that recording is allowed.
                    HeadsetServiceStarter.getInstance().refreshService();
                }
            }
        }

    }

    /**
     * When audio is missing, the guidance dialog appears before the system prompt. When it is
     * already granted, neither appears, because requestPermission also skips permissions that are
     * held.
     */
    public void requestAudioPermission(Activity activity) {
        checkAudioPermission(activity);
        requestPermission(activity,Manifest.permission.RECORD_AUDIO);
    }

    public void requestAudioPermission(Fragment fragment) {
        checkAudioPermission(fragment.getActivity());
        requestPermission(fragment,Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Below API 31 it returns before any dialog or request. Otherwise it collects only the missing
     * Bluetooth permissions, so one system prompt covers both; if both are held, nothing is
     * requested.
     */
    public void requestBluetoothPermissions(Fragment fragment) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        showDeniedDialog(fragment.getActivity());
        ArrayList<String> permissionsList = new ArrayList<>();
        if(!hasBluetoothScanPermission(fragment.getActivity())) permissionsList.add(Manifest.permission.BLUETOOTH_SCAN);
        if(!hasBluetoothConnectPermission(fragment.getActivity())) permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT);
        if(permissionsList.size() >0) requestPermissions(fragment, permissionsList.toArray(new String[permissionsList.size()]));//一次请求多个权限
    }
    //Android 23引入了运行时授权，请注意同样需要保证 targetSdkVersion >= 23 此功能才生效
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermission(Activity activity,String permission) {
        // Holds at most one entry, so the permission is requested only when missing. 391 is the
        // request code returned with the result and is shared by all three request methods.
        ArrayList<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!hasPermission(activity,permission)) permissionsList.add(permission);
            int REQUEST_EXTERNAL_STORAGE1=391;
            if (permissionsList.size()>0) {
                String[] perssionArr = new String[permissionsList.size()];
                permissionsList.toArray(perssionArr);
                activity.requestPermissions(perssionArr, REQUEST_EXTERNAL_STORAGE1);//一次请求多个权限
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermission(Fragment fragment, String permission) {
        ArrayList<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            if(!hasPermission(fragment.requireActivity(),permission)) permissionsList.add(permission);
            int REQUEST_EXTERNAL_STORAGE1=391;
            if (permissionsList.size()>0) {
                String[] perssionArr = new String[permissionsList.size()];
                permissionsList.toArray(perssionArr);
                fragment.requestPermissions(perssionArr, REQUEST_EXTERNAL_STORAGE1);//一次请求多个权限
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissions(Fragment fragment,String[] permission) {
        ArrayList<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_EXTERNAL_STORAGE1=391;
            fragment.requestPermissions(permission, REQUEST_EXTERNAL_STORAGE1);//一次请求多个权限
        }
    }
    public final void showAudioDeniedDialog(Context context){
        showPermissionDialog(context,context.getString(R.string.permission_audio));
    }

    public final void showBluetoothScanDeniedDialog(Context context){
        showPermissionDialog(context,context.getString(R.string.permission_bluetooth_scan));
    }

    /**
     * 显示权限被禁用时的弹窗
     */
    public final void showCameraDeniedDialog(Context context){
        showPermissionDialog(context,context.getString(R.string.permission_camera));
    }

    /**
     * 显示权限被禁用时的弹窗
     */
    public final void showBluetoothConnectDeniedDialog(Context context){
        showPermissionDialog(context,context.getString(R.string.permission_bluetooth_connect));
    }

    /**
     * 显示权限被禁用时的弹窗
     */
    public final void showPermissionDialog(Context context,String tip){
        // Builds a message dialog whose confirm button opens this app's system details screen.
        // There the user can grant a permission that can no longer be requested from inside the
        // app.
        final MessageDialog dialog = new MessageDialog(context);
        dialog.getTitleView().setText(context.getString(R.string.system_prompt));
        dialog.getMessageView().setText(tip);
        dialog.getConfirmButton().setText(context.getString(R.string.sure_go_set));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() { // 如果用户选择了不再提示并禁止了  直接跳转至当前app的设置界面手动打开权限
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                // From an Activity, the settings screen is started for a result with code 392,
                // which lets that activity react when the user returns. Other contexts just start
                // it.
                if (context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent,392);
                }else{
                    context.startActivity(intent);
                }

            }
        });
        dialog.show();
    }

    /**
     * 显示权限引导
     */
    public final void showTipDialog(Context context,int type){
        PermissionDialog permissionDialog = new PermissionDialog(context);
        permissionDialog.setPermissionType(type);
        permissionDialog.show();
    }

}
