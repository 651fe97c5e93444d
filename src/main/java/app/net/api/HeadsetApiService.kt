/*
 * Declares the backend HTTP endpoints as Retrofit suspend functions and builds the object that
 * calls them. Every endpoint is a GET whose arguments all travel as query parameters, and each one
 * sends uid, token and lang. Relative paths such as v2/removeBinding are resolved against
 * ApiUrls.apiUrl. Gson turns each JSON body into a BaseModel wrapper of the endpoint's own type.
 * Callers get an implementation from createService and call its methods from a coroutine.
 */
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Interface for api network requests
 */

interface HeadsetApiService {

    companion object Factory {
        /**
         * Each call builds a fresh OkHttp client and Retrofit instance. Holding on to the returned
         * service avoids repeating that work and keeps a single connection pool.
         */
        fun createService(): HeadsetApiService {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // Requests carry the user's token, so their contents are not logged
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build()

            // Retrofit requires the base URL to end with a slash; a relative path like
            // checkLastedVersion is then appended after it.
            val retrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.apiUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // Retrofit returns a proxy that turns each annotated method into a request. Nullable
            // query arguments, such as those of checkLatestVersion, are left out of the URL when
            // null.
            return retrofit.create(HeadsetApiService::class.java)
        }
    }

    /**
     * Purchase History
     */
    @GET("v2/transactionRecords")
    suspend fun queryTransactionRecords(
        @Query("uid") params: String,
        @Query("token") token: String,
        @Query("lang") lang: String,
        @Query("serialNum") serialNum: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseModel<PurchaseHistoryMode>?

    /**
     * check device is bind
     */
    @GET("v2/getAllBoundDevicesOwnedOfUser")
    suspend fun queryBoundDevices(
        @Query("uid") params: String,
        @Query("token") token: String,
        @Query("lang") lang: String
    ): BaseModel<QueryBindingInfoMode>?

    @GET("v2/onlineAndOfflineTimeLength")
    suspend fun fetchTimeLength(
        @Query("uid") params: String,
        @Query("token") token: String,
        @Query("lang") lang: String,
        @Query("serialNum") serialNum: String,
        @Query("deviceSerial") deviceSerial: String
    ): BaseModel<TimeLengthMode>?

    @GET("v2/authWooaskSerialNum")
    suspend fun authDevice(
        @Query("serialNum") serialNum: String,
        @Query("uid") params: String,
        @Query("token") token: String,
        @Query("lang") lang: String
    ): BaseModel<SolretoDeviceAuthMode>?

    @GET("checkLastedVersion")
    suspend fun checkLatestVersion(
        @Query("versionCode") versionCode: String?,
        @Query("token") params: String?,
        @Query("uid") uid: String?,
        @Query("lang") lang: String?,
        @Query("appType") appType: String?
    ): BaseModel<AppUpdateMode>?

    @GET("v2/removeBinding")
    suspend fun removeBinding(
        @Query("serialNum") serialNum: String,
        @Query("product") product: Int,
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("lang") lang: String
    ): BaseModel<RemoveBindingMode>?
}
