/*
 * Starts the main service once audio permission is granted. It skips the start when a service
 * instance already exists, and it uses a foreground start on API 26 and above.
 */
package app.bluetooth;

import android.content.Intent;
import android.os.Build;

import com.solreto.headset.AskApplication;
import com.solreto.headset.wastrans.MainService;

import app.device.PermissionManager;

/**
 * 服务启动器
 */
public class HeadsetServiceStarter {

    public static HeadsetServiceStarter INSTANCE = new HeadsetServiceStarter();
    public static HeadsetServiceStarter getInstance(){
        return INSTANCE;
    }

    public boolean startIfLoggedIn() {
        // Without audio permission, listeners receive a stop event and the caller gets false.
        if(!PermissionManager.getInstance().hasAudioPermission(AskApplication.getInstance())){
            TranslateEventDispatcher.getInstance().dispatchStop();
            return false;
        }

        startService2();
        return true;
    }

    public final void startService2(){
        // The permission check is repeated because refreshService reaches this method directly.
        if(!PermissionManager.getInstance().hasAudioPermission(AskApplication.getInstance())){
            return;
        }
        // A non-null instance is taken to mean the service is running, which avoids a duplicate
        // start.
        if (MainService.getInstance()!=null){
            return;
        }
        Intent intent = new Intent(AskApplication.getInstance(), MainService.class);
        // From API 26, a service started this way must call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= 26) {
            AskApplication.getInstance().startForegroundService(intent);
        } else {
            AskApplication.getInstance().startService(intent);
        }
    }

    /**
     * Re-runs the start, which does nothing if the service already exists.
     */
    public void refreshService() {
        startService2();
    }
}
