/*
 * Single access point for translation history in TransDao and for the headset account requests on
 * HeadsetApiService, whose calls are suspend functions returning a nullable BaseModel. Two of them
 * also sync device time length into the TimeLengthStore singleton: getTimeLength saves the data of
 * any non-null response, and authSolretoSerialNum saves or clears the entry for a serial number
 * depending on the result code. The loginModel property reads the stored login from shared
 * preferences again on every access.
 */
package com.solreto.headset.version1.model

import com.hyphenate.easeui.utils.SharedPreferencesUtil
import com.solreto.headset.AskApplication
import com.solreto.headset.core.model.BaseModel
import com.solreto.headset.login.model.LoginModel
import com.solreto.headset.wastrans.bean.AppUpdateMode
import com.solreto.headset.wastrans.bean.PurchaseHistoryMode
import com.solreto.headset.wastrans.bean.QueryBindingInfoMode
import com.solreto.headset.wastrans.bean.RemoveBindingMode
import com.solreto.headset.wastrans.bean.TimeLengthMode
import com.solreto.headset.wastrans.bean.TransLateModel
import com.solreto.headset.wastrans.bean.SolretoDeviceAuthMode
import app.device.TimeLengthStore
import app.database.TransDao
import app.net.api.HeadsetApiService

class TranslateRepository(
    private val transDao: TransDao,
    private val solretoApiService: HeadsetApiService
) {

    fun insert(transLateModel: TransLateModel) {
        transDao.insertTrans(transLateModel)
    }

    private fun clearTimeLengthToLocal(serialNum: String) {
        TimeLengthStore.getInstance().clearDeviceTime(serialNum)
    }


    /**
     * Passes from, offset and transMode straight to queryTransList, so paging and filtering are
     * decided entirely by that query.
     */
    fun getTransLateModels(
        from: String,
        offset: Int,
        transMode: Int
    ): List<TransLateModel> {
        return transDao.queryTransList(
            from,
            offset,
            transMode
        )
    }

    suspend fun checkUpdate(
        versionCode: String?,
        token: String?,
        uid: String?,
        lang: String?,
        appType: String?
    ): BaseModel<AppUpdateMode>? {
        // Forwards all five arguments unchanged, nulls included, to checkLatestVersion.
        return solretoApiService.checkLatestVersion(
            versionCode,
            token,
            uid,
            lang,
            appType
        )
    }


    suspend fun getTimeLength(
        uid: String,
        token: String,
        lang: String,
        serialNum: String,
        deviceSerial: String
    ): BaseModel<TimeLengthMode>? {
        val response = solretoApiService.fetchTimeLength(
            uid,
            token,
            lang,
            serialNum,
            deviceSerial
        )
        // A null response leaves the stored time length untouched; otherwise its data replaces the
        // local copy through TimeLengthStore.
        if (response != null) {
            saveTimeLengthToLocal(response.data)
        }
        return response
    }

    suspend fun getPurchaseHistory(
        uid: String,
        token: String,
        lang: String,
        serialNum: String,
        deviceSerial: String,
        pageNum: Int,
        pageSize: Int
    ): BaseModel<PurchaseHistoryMode>? {
        // pageNum and pageSize go to the server exactly as given, with no range checks here.
        return solretoApiService.queryTransactionRecords(
            uid,
            token,
            lang,
            serialNum,
            deviceSerial,
            pageNum,
            pageSize
        )
    }

    private fun saveTimeLengthToLocal(timeLengthMode: TimeLengthMode) {
        TimeLengthStore.getInstance().saveTimeLength(timeLengthMode)
    }

    suspend fun authSolretoSerialNum(
        serialNum: String,
        uid: String,
        token: String,
        lang: String
    ): BaseModel<SolretoDeviceAuthMode>? {
        val response = solretoApiService.authDevice(
            serialNum,
            uid,
            token,
            lang
        )
        // A result of 1 stores the serialNumInfo returned with the auth. Any other result clears
        // the stored time for this serial number, and a null response changes nothing locally.
        if (response != null) {
            if (response.result == 1) {
                saveTimeLengthToLocal(response.data.serialNumInfo)
            } else {
                clearTimeLengthToLocal(serialNum)
            }
        }
        return response
    }

    suspend fun queryBindingDevice(
        uid: String,
        token: String,
        lang: String
    ): BaseModel<QueryBindingInfoMode>? {
        return solretoApiService.queryBoundDevices(uid, token, lang)
    }

    suspend fun removeBinding(
        serialNum: String,
        product: Int,
        uid: String,
        token: String,
        lang: String
    ): BaseModel<RemoveBindingMode>? {
        return solretoApiService.removeBinding(serialNum, product, uid, token, lang)
    }

    val loginModel: LoginModel?
        get() {
        val preferences = SharedPreferencesUtil.getPreferences(
            AskApplication.getInstance(),
            "askSpName",
            "askLoginModel"
        )
        // A null from getPreferences gives null. A stored object of any other type makes the cast
        // throw ClassCastException.
        return preferences as LoginModel?
    }
}
