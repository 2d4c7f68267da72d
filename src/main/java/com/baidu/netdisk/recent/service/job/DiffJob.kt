/*
 * Pulls incremental changes to the recent-records list from the server, starting at the saved
 * cursor, and applies the added and deleted entries to the local store. It then saves the new
 * cursor and the display and db counts in preferences. A response is reported as code 1 and a null
 * response as code 2. When hasmore is 1, the job launches another diff through RecentSyncLauncher,
 * so paging goes on one job per page.
 */
package com.baidu.netdisk.recent.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.recent.common.provider.CommonRecentBatchHelper
import com.baidu.netdisk.recent.service.RecentSyncLauncher
import com.baidu.netdisk.recent.service.api.RecentTimelineApi
import com.baidu.netdisk.recent.service.response.CommonRecentDiffResponse
import com.baidu.netdisk.statistics.BaseReportJob
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

internal class DiffJob(private val context: Context,
                       private val receiver: ResultReceiver,
                       private val bduss: String?,
                       private val uid: String?) : BaseReportJob("CommonRecentDiffJob") {
    private val TAG = "CommonRecentTag"

    override fun performExecute() {
        // A null bduss or uid ends the job with no reply.
        if (bduss == null || uid == null) {
            return
        }

        try {

            // This is the cursor saved by the previous successful page, so each run resumes where
            // the last one stopped.
            val cursor = AppConfig4.getPreferences().getString("key_common_recent_diff_cursor")

            val recentDiffResponse = fetchDiff(cursor)

            if (recentDiffResponse != null) {

                //新增
                recentDiffResponse.mAddList?.let {
                    CommonRecentBatchHelper().insertOperations(context, it)
                }

                //删除
                recentDiffResponse.dellList?.let {
                    CommonRecentBatchHelper().deleteRecords(context, it)
                }

                // The cursor is saved only after both local writes, so a throw before this point
                // makes the next run fetch the same page again.
                AppConfig4.getPreferences().putString("key_common_recent_diff_cursor", recentDiffResponse.cursor)
                AppConfig4.getPreferences().putLong("key_common_recent_display_count", recentDiffResponse.displaycount)
                AppConfig4.getPreferences().putLong("key_common_recent_db_count", recentDiffResponse.dbcount)
                receiver.send(1, Bundle.EMPTY)
                // The success code is sent before the follow-up launch, so the receiver gets one
                // code 1 per page.
                if (recentDiffResponse.hasmore == 1) {
                    RecentSyncLauncher.startDiff(context, receiver)
                }
            } else {
                receiver.send(2, Bundle.EMPTY)
            }
        } catch (e: RemoteException) {
            NetworkErrorHandler.handleError(e, receiver)
        } catch (e: IOException) {
            ServiceErrorHandler.handleError(e, receiver)
        }

    }

    /**
     * Security-setup and JSON exceptions are logged under TAG and turned into a null result;
     * RemoteException and IOException are not caught here and reach performExecute.
     */
    private fun fetchDiff(cursor: String): CommonRecentDiffResponse? {
        if (bduss != null && uid != null) {
            try {
                val api = RecentTimelineApi(bduss, uid)

                return api.fetchDiff(cursor)

            } catch (e: KeyManagementException) {
                KernelLog.e(TAG, e.message, e)
            } catch (e: UnrecoverableKeyException) {
                KernelLog.e(TAG, e.message, e)
            } catch (e: NoSuchAlgorithmException) {
                KernelLog.e(TAG, e.message, e)
            } catch (e: KeyStoreException) {
                KernelLog.e(TAG, e.message, e)
            } catch (e: JSONException) {
                KernelLog.e(TAG, e.message, e)
            }
        }
        return null
    }
}
