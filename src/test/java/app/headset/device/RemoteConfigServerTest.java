/*
 * Runs under Robolectric against RemoteConfigManager's singleton and blocks in ServerStandIn.await
 * until a callback value or broadcast appears. It then checks both the callback result and what
 * the manager wrote to the "askSpName" preferences. The first test covers the two Volley fetches
 * and their stored copies. The second saves a login and a device address, expects a refused check
 * to broadcast ACTION_IMEI_CHECK_FAIL and clear the saved address, then expects a changed token to
 * give the network-failure broadcast.
 */
package app.headset.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.wastrans.bean.ConfigEngineMode;
import com.solreto.headset.wastrans.bean.FreeUseCountsMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RemoteConfigManager against the stand-in server: Volley requests for the engine configuration
 * and the free counts, and the device check (a Retrofit call) that the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigServerTest {

    @Test
    public void engineConfigAndFreeCountsAreFetchedAndKept() throws Exception {
        // An AtomicReference makes the value the callback sets visible to the polling condition in
        // await.
        AtomicReference<ConfigEngineMode> engines = new AtomicReference<>();
        RemoteConfigManager.getInstance().requestEngineConfig(engines::set);
        ServerStandIn.await(() -> engines.get() != null);
        assertEquals(ConfigEngineMode.ASR_GOOGLE, engines.get().getData().getOther().getAsr());
        // Checks the raw stored JSON text for a "tts":"1" pair, so this line depends on how the
        // manager writes the configuration.
        assertTrue(SharedPreferencesUtil.getString("askSpName", "sp_save_config_engine").contains("\"tts\":\"1\""));

        // an account that bought nothing has no free uses
        AtomicReference<BaseModel<FreeUseCountsMode>> counts = new AtomicReference<>();
        // The arguments true and 3 go to the manager as they are.
        RemoteConfigManager.getInstance().requestFreeUseCounts(true, 3, counts::set);
        ServerStandIn.await(() -> counts.get() != null);
        assertEquals(0, counts.get().getData().getDialogueTranslation().getTotalCounts());
        // Besides the callback value, requesting the free counts leaves 100 stored under
        // sp_logging_upload_counts.
        assertEquals(100, SharedPreferencesUtil.getLong("askSpName", "sp_logging_upload_counts", 0));
    }

    @Test
    public void deviceAuthorisationIsRefusedAndAStaleSessionReadsAsNetworkFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account's id is at index 0 and its token at index 1; parseInt throws if the id is
        // not numeric.
        String[] account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(app, "askSpName", "askLoginModel", login);
        // Saves the device address first, so the wait below can see it cleared.
        SharedPreferencesUtil.putString("askSpName", "sp_save_success_check_imei_ble_device_v1", "aabbccddeeff");

        RemoteConfigManager.getInstance().checkSolretoAddress("aabbccddeeff", false);
        // refused: the stored device is forgotten
        ServerStandIn.await(() -> sent(app, "ACTION_IMEI_CHECK_FAIL")
                && "".equals(SharedPreferencesUtil.getString("askSpName", "sp_save_success_check_imei_ble_device_v1")));

        // Same uid, new token. The expected result is then the network-failure action, not the
        // refusal action.
        login.setToken("stale-token");
        SharedPreferencesUtil.putPreferences(app, "askSpName", "askLoginModel", login);
        RemoteConfigManager.getInstance().checkSolretoAddress("aabbccddeeff", false);
        // The earlier ACTION_IMEI_CHECK_FAIL broadcast is still recorded. sent compares actions
        // exactly, so that earlier broadcast does not end this wait.
        ServerStandIn.await(() -> sent(app, "ACTION_IMEI_CHECK_FAIL_NETWORK"));
    }

    /**
     * Scans every broadcast the shadow application has recorded, including those from earlier
     * calls in the same test, so it reports whether the action was ever sent.
     */
    private static boolean sent(Application app, String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }
}
