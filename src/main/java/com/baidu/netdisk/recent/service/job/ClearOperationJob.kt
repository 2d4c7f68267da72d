/*
 * Deletes recent-record ids on the server through RecentTimelineApi, then, only if the server
 * accepts, deletes them locally through CommonRecentBatchHelper. Success is reported as code 1 and
 * failure as code 2 to the ResultReceiver.
 */
package com.baidu.netdisk.recent.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.recent.common.provider.CommonRecentBatchHelper
import com.baidu.netdisk.recent.service.api.RecentTimelineApi
import com.baidu.netdisk.statistics.BaseReportJob
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

internal class ClearOperationJob(private val context: Context,
                                 private val receiver: ResultReceiver,
                                 private val bduss: String?,
                                 private val uid: String?,
                                 private val ids: Array<String>) : BaseReportJob("CommonRecentClearOperationJob") {


    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
            UnrecoverableKeyException::class, JSONException::class)
    override fun performExecute() {
        // A null bduss or uid ends the job without any reply to the receiver.
        if (bduss == null || uid == null) {
            return
        }

        // An empty id list is reported as failure before any network call is made.
        if (ids.isEmpty()) {
            receiver.send(2, Bundle.EMPTY)
            return
        }

        try {
            val api = RecentTimelineApi(bduss, uid)

            val response = api.deleteRecords(ids)

            // A null response or an errno other than 0 or 18209 counts as failure and leaves local
            // records untouched. Either accepted errno goes on to the local delete.
            if (response == null || (response.errno != 0 && response.errno != 18209)) {
                receiver.send(2, Bundle.EMPTY)
                return
            }

            CommonRecentBatchHelper().deleteRecords(context, ids)

            receiver.send(1, Bundle.EMPTY)
        } catch (e: RemoteException) {
            NetworkErrorHandler.handleError(e, receiver)
        } catch (e: IOException) {
            ServiceErrorHandler.handleError(e, receiver)
        }
    }
}
