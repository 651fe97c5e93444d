/*
 * Calls two managers' singletons in turn and does not use the context; call it only after consent,
 * since both calls reach the network.
 */
package app.headset.common.util;

import android.content.Context;

import app.bluetooth.UseLoggingManager;
import app.headset.device.RemoteConfigManager;

/**
 * What may only start once the user has agreed to the privacy policy: the engine configuration
 * request and the upload of the usage log (as Ac_Welcome does on a start after consent).
 */
public class SdkInitializer {

    public static void init(Context context) {
        RemoteConfigManager.getInstance().requestEngineConfig(null);
        UseLoggingManager.getInstance().upload("", true);
    }
}
