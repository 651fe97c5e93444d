package app.net.api

import app.api2.ApiUrls
import com.solreto.headset.core.model.BaseModel
import com.solreto.headset.wastrans.bean.AppUpdateMode
import com.solreto.headset.wastrans.bean.PurchaseHistoryMode
import com.solreto.headset.wastrans.bean.QueryBindingInfoMode
import com.solreto.headset.wastrans.bean.RemoveBindingMode
import com.solreto.headset.wastrans.bean.TimeLengthMode
import com.solreto.headset.wastrans.bean.SolretoDeviceAuthMode
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import p.a0.k_2
import p.a0.p_2
import retrofit2.Retrofit

/**
 * Interface for api network requests
 */

interface HeadsetApiService {

    /**
     * Called as HeadsetApiService.createService(); the interface methods below are implemented by
     * Retrofit.
     */
    companion object Factory {
        fun createService(): HeadsetApiService {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // Requests carry the user's token, so their contents are not logged
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            // Only the logging interceptor is added, so OkHttp's default timeouts and connection
            // pool apply.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build()

            // Endpoint paths have no leading '/', so they resolve under the path of
            // ApiUrls.apiUrl. Retrofit rejects a base URL that does not end in '/'.
            val retrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.apiUrl)
                .client(okHttpClient)
                .addConverterFactory(p.z.a.a.f())
                .build()
            // Every call builds a new client and proxy. Keep the returned service and reuse it so
            // connections are pooled rather than opened per instance.
            return retrofit.create(HeadsetApiService::class.java)
        }
    }

    /**
     * Purchase History
     */
    @k_2("v2/transactionRecords")
    suspend fun queryTransactionRecords(
        @p_2("uid") params: String,
        @p_2("token") token: String,
        @p_2("lang") lang: String,
        @p_2("serialNum") serialNum: String,
        @p_2("deviceSerial") deviceSerial: String,
        @p_2("pageNum") pageNum: Int,
        @p_2("pageSize") pageSize: Int
    ): BaseModel<PurchaseHistoryMode>?

    /**
     * check device is bind
     */
    @k_2("v2/getAllBoundDevicesOwnedOfUser")
    suspend fun queryBoundDevices(
        @p_2("uid") params: String,
        @p_2("token") token: String,
        @p_2("lang") lang: String
    ): BaseModel<QueryBindingInfoMode>?

    @k_2("v2/onlineAndOfflineTimeLength")
    suspend fun fetchTimeLength(
        @p_2("uid") params: String,
        @p_2("token") token: String,
        @p_2("lang") lang: String,
        @p_2("serialNum") serialNum: String,
        @p_2("deviceSerial") deviceSerial: String
    ): BaseModel<TimeLengthMode>?

    @k_2("v2/authWooaskSerialNum")
    suspend fun authDevice(
        @p_2("serialNum") serialNum: String,
        @p_2("uid") params: String,
        @p_2("token") token: String,
        @p_2("lang") lang: String
    ): BaseModel<SolretoDeviceAuthMode>?

    @k_2("checkLastedVersion")
    suspend fun checkLatestVersion(
        @p_2("versionCode") versionCode: String?,
        @p_2("token") params: String?,
        @p_2("uid") uid: String?,
        @p_2("lang") lang: String?,
        @p_2("appType") appType: String?
    ): BaseModel<AppUpdateMode>?

    @k_2("v2/removeBinding")
    suspend fun removeBinding(
        @p_2("serialNum") serialNum: String,
        @p_2("product") product: Int,
        @p_2("uid") uid: String,
        @p_2("token") token: String,
        @p_2("lang") lang: String
    ): BaseModel<RemoveBindingMode>?
}
