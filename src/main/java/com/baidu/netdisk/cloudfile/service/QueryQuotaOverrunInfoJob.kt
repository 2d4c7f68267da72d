/*
 * Fetches storage quota overrun information for the given account and reports it through the
 * receiver. performExecute calls requestQuotaOverrun, then sends code 1 with the response when
 * errno is 0. A null response or a non-zero errno gives code 2.
 */
package com.baidu.netdisk.cloudfile.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.QuotaOverrunResponse
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

/**
 * 查询存储空间配额超限信息Job
 *
 */
class QueryQuotaOverrunInfoJob(
    private val receiver: ResultReceiver,
    private val bduss: String,
    private val uid: String
) : BaseReportJob("QueryQuotaOverrunInfoJob") {

    override fun performExecute() {
        try {
            val response = requestQuotaOverrun()
            // A null response covers both a swallowed key-store or JSON exception and an absent
            // reply; both lead to code 2.
            if (response != null && response.errno == 0) {
                receiver.send(1, Bundle {
                    "com.torsavio.RESULT" - response
                })
            } else {
                receiver.send(2, Bundle.EMPTY)
            }
        } catch (exception: RemoteException) {
            // Network and IO errors go only to the shared handlers; this method sends no code 2 of
            // its own for them.
            NetworkErrorHandler.handleError(exception, receiver)
        } catch (exception: IOException) {
            ServiceErrorHandler.handleError(exception, receiver)
        }
    }

    @Throws(RemoteException::class, IOException::class)
    private fun requestQuotaOverrun(): QuotaOverrunResponse? {
        var response: QuotaOverrunResponse? = null
        try {
            response = CloudFileApi(bduss, uid).getCrossQuotaOverrun()
        } catch (exception: KeyManagementException) {
            // 忽略异常
        } catch (exception: UnrecoverableKeyException) {
            // 忽略异常
        } catch (exception: NoSuchAlgorithmException) {
            // 忽略异常
        } catch (exception: KeyStoreException) {
            // 忽略异常
        } catch (exception: JSONException) {
            // 忽略异常
        }

        return response
    }
}
