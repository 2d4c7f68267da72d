/*
 * Sends a discern report for a file list through the service API under the given bduss and uid,
 * then signals the outcome through an optional ResultReceiver. performExecute builds the API and
 * requests the report. Any of the listed checked failures is logged and leaves the response null,
 * and the response is then turned into a result code.
 */
package com.baidu.netdisk.discern.api.job

import android.os.ResultReceiver
import com.baidu.netdisk.discern.api.reponse.DiscernReportResponse
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.novelservice.discern.DiscernServiceApi
import com.baidu.netdisk.statistics.BaseReportJob
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * receiver may be null, in which case the outcome is only logged and no code is sent; fileList is
 * passed to reportDiscern unchanged.
 */
class DiscernReportJob(
        private val receiver: ResultReceiver?,
        private val bduss: String,
        private val uid : String,
        private val fileList: String): BaseReportJob("DiscernReportJob") {


    override fun performExecute() {
        var discernReportResponse: DiscernReportResponse? = null
        // Each caught exception is only logged, so the response stays null and the failure branch
        // below runs. Exceptions of other types are not caught here and leave the method before
        // any code is sent.
        try {
            val discernReportApi = DiscernServiceApi(bduss, uid)
            discernReportResponse = discernReportApi.reportDiscern(fileList)
        } catch (e: KeyManagementException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: UnrecoverableKeyException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: KeyStoreException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: JSONException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: IOException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: RemoteException) {
            Logger2.e(TAG, e.message, e)
        }
        // result code 1 means success, 2 means failure
        if (discernReportResponse != null && discernReportResponse.errno == 0) {
            receiver?.send(1, null)
            Logger2.d(TAG, "discernReportResponse " + discernReportResponse.toString())
        } else {
            receiver?.send(2, null)
        }
    }


    companion object {
        const val TAG = "DiscernReportJob"
    }
}
