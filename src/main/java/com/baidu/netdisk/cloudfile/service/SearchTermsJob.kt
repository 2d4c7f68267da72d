/*
 * Asks the cloud API to split a search file name into terms and reports the outcome through the
 * receiver. performExecute calls requestSearchTerms, which reads the file name and local-search
 * flag from the intent. A response sends code 1 with its terms in a bundle under the result key. A
 * null response or a failure sends code 2 with an empty bundle.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.SearchTermResponse
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle as buildBundle
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

/**
 * 查询Terms计算服务
 *
 * @param receiver callback接口，返回计算结果和计算状态，失败时不返回数据
 * @param bduss       用户bduss
 * @param uid         用户uid
 * @param intent      传入的intent
 */
class SearchTermsJob(
        private val receiver: ResultReceiver,
        private val bduss: String,
        private val uid: String,
        private val intent: Intent
) : BaseReportJob("SearchTermsJob") {

    override fun performExecute() {
        try {
            val termResponse = requestSearchTerms()
            if (termResponse != null) {
                receiver.send(1,
                    buildBundle { "com.torsavio.RESULT" minus (termResponse.terms) })
            } else {
                receiver.send(2, Bundle.EMPTY)
            }
        } catch (e: RemoteException) {
            // In both network and I/O failures, code 2 is sent after the shared handler has run.
            NetworkErrorHandler.handleError(e, receiver)
            receiver.send(2, Bundle.EMPTY)
        } catch (e: IOException) {
            ServiceErrorHandler.handleError(e, receiver)
            receiver.send(2, Bundle.EMPTY)
        }
    }

    @Throws(RemoteException::class, IOException::class)
    private fun requestSearchTerms(): SearchTermResponse? {
        try {
            val cloudFileApi = CloudFileApi(bduss, uid)
            val fileName = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME")
            // A missing extra defaults to false. The file name itself may be null if the extra is
            // absent.
            val isFromLocal = intent.getBooleanExtra("extra_is_local_search", false)
            return cloudFileApi.searchTermSplit(fileName, isFromLocal)
        } catch (e: KeyManagementException) {
        } catch (e: UnrecoverableKeyException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: KeyStoreException) {
        } catch (e: JSONException) {
        }
        // Key-store and JSON failures are swallowed here. The null result then makes
        // performExecute send code 2.
        return null
    }
}
