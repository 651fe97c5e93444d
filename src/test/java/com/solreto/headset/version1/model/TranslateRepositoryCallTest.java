package com.solreto.headset.version1.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.wastrans.bean.PurchaseHistoryMode;
import com.solreto.headset.wastrans.bean.TimeLengthMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.HttpException;

/**
 * TranslateRepository's Retrofit calls (HeadsetApiService through SingletonHolder, as
 * AskApplication.initNetwork joins them) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateRepositoryCallTest {

    /**
     * Runs one suspend call and blocks until it returns. The lambda receives the Continuation and
     * passes it as the suspend function's last argument. The raw cast to Function2 lets this
     * generic Java lambda match runBlocking's parameter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    @Test
    public void anAccountThatBoughtNothingHasNoTimeAndNoRecords() throws Exception {
        String[] account = ServerStandIn.newAccount();
        // This is the application-wide repository instance, so the calls go through the same
        // Retrofit setup the app uses.
        TranslateRepository repository = AskApplication.translateRepository;

        BaseModel<TimeLengthMode> time = call((scope, c) ->
                repository.getTimeLength(account[0], account[1], "en_US", "AA:BB:CC:11:22:33", "phone-1", c));
        assertEquals(1, time.getResult());
        assertEquals(0, time.getData().getOnline().getStatus());
        assertEquals(0, time.getData().getOffline().getStatus());
        // kept locally under the uid, as TimeLengthStore reads it
        TimeLengthMode.TimeLengthDTO kept = (TimeLengthMode.TimeLengthDTO) SharedPreferencesUtil.getPreferences(
                RuntimeEnvironment.getApplication(), "askSpName", "sp_local_user_online_time_" + account[0]);
        assertNotNull(kept);
        assertEquals(0, kept.getEndTime());

        BaseModel<PurchaseHistoryMode> history = call((scope, c) ->
                repository.getPurchaseHistory(account[0], account[1], "en_US", "", "phone-1", 1, 10, c));
        // counts 0: the new account has no purchase records.
        assertEquals(0, history.getData().getCounts());
    }

    @Test
    public void aStaleSessionIsRefusedWithAnErrorStatus() throws Exception {
        String[] account = ServerStandIn.newAccount();
        try {
            // The token is wrong for this uid. The server's 403 reply reaches the caller as
            // Retrofit's HttpException instead of a BaseModel.
            call((scope, c) -> AskApplication.translateRepository.getTimeLength(account[0], "stale-token", "en_US", "", "phone-1", c));
            // Reached only if the call returned normally.
            fail("a stale token was accepted");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }
    }
}
