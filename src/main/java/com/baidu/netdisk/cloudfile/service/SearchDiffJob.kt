/*
 * Runs one page of the search content diff for the account, throttled by a stored success flag and
 * timestamp. performExecute first calls shouldRunSearchDiff, which may answer the receiver with
 * success at once and stop. Otherwise performSearchDiff calls fetchDiffPage and acts on its code:
 * success stores the flag and time and trims old recognition rows, error sends 2, and none starts
 * another diff unless cancelled. Network and I/O failures go to the shared error handlers.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.base.PermissionProvider
import com.baidu.netdisk.cloudfile.base.ServerConfigProvider
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

@Tag("SearchDiffJob")
class SearchDiffJob(
    private val context: Context?,
    private val receiver: ResultReceiver?,
    private val bduss: String?,
    private val uid: String?,
    private val from: String,
    private val beginTime: Long
) : BaseJob("SearchDiffJob") {

    override fun performExecute() {
        if (!shouldRunSearchDiff()) {
            return
        }
        performSearchDiff()
    }

    /**
     * 判断 diff 请求时机是否成熟
     * @return true 继续请求，false 无需请求
     */
    private fun shouldRunSearchDiff(): Boolean {
        // Throttling applies only after an earlier successful diff has set this flag. Until then
        // every run makes the request.
        val hasSearchDiffResult = AppConfig4.getInstance().getBoolean("search_diff_result")
        if (hasSearchDiffResult) {
            val lastTime = AppConfig4.getInstance().getLong("last_search_diff_time")
            val now = System.currentTimeMillis()
            // The interval in milliseconds is the value getMaxFileSize returns. Zero or a negative
            // value falls back to 60000.
            var interval = ServerConfigProvider.getServerConfig().getMaxFileSize()
            if (interval <= 0L) {
                interval = 60000L
            }
            // -1 means no time is stored. Example: last run at 1000, now 31000, interval 60000
            // gives 30000 < 60000, so success is reported without a request.
            if (lastTime != -1L && (now - lastTime < interval)) {
                receiver?.send(SearchResultCodes.RESULT_SUCCESS, Bundle.EMPTY)
                return false
            }
        }
        return true
    }

    /** 执行 diff 请求并处理结果 */
    private fun performSearchDiff() {
        val cursor = CloudFileDiffState.getSearchCursor()
        try {
            val diffState = fetchDiffPage(cursor)
            // fetchDiffPage returns RESULT_SUCCESS when the last page has arrived. It returns
            // RESULT_ERROR for a bad account or a swallowed key or JSON error, and RESULT_NONE
            // when more pages remain or the API gave no result.
            when (diffState) {
                SearchResultCodes.RESULT_SUCCESS -> {
                    receiver?.send(SearchResultCodes.RESULT_SUCCESS, Bundle.EMPTY)
                    // The flag and time are stored only here, so the throttle in
                    // shouldRunSearchDiff counts from the last complete diff.
                    AppConfig4.getInstance().putBoolean("search_diff_result", true)
                    AppConfig4.getInstance().putLong("last_search_diff_time", System.currentTimeMillis())
                    d("Search-Diff diff success")
                    deleteOldRecognitionRows()
                }
                SearchResultCodes.RESULT_ERROR -> {
                    receiver?.send(2, Bundle.EMPTY)
                }
                else -> {
                    // When pages remain, another diff is started through CloudFileServiceHelper
                    // instead of looping here, and none is started once this job is cancelled.
                    if (!this@SearchDiffJob.isCancelled) {
                        CloudFileServiceHelper.startDiffTv2(this@SearchDiffJob.context, this@SearchDiffJob.receiver)
                    }
                }
            }
        } catch (e: RemoteException) {
            e(e)
            // Error 121 also sends an ordered broadcast with the server message, limited to the
            // permission level from PermissionProvider. It needs a non-null context.
            if (e.errorCode == SearchResultCodes.ERROR_CODE_TOO_MANY_FILES && context != null) {
                val intent = Intent("com.baidu.netdisk.ACTION_PCS_PERSONAL_FILES_TOO_MUCH")
                intent.putExtra("pcs_personal_files_too_much", e.serverErrorMessage)
                val permission: String = PermissionProvider.getPermission().getPermissionLevel()
                context.sendOrderedBroadcast(intent, permission)
            }
            NetworkErrorHandler.handleError(e, receiver)
        } catch (e: IOException) {
            e(e)
            CloudFileServiceHelper.handleError(e, receiver)
        }
    }

    @Throws(RemoteException::class, IOException::class)
    fun fetchDiffPage(cursor: String?): Int {
        // The job's bduss must still match the signed-in account. A null or changed account ends
        // as an error without a request.
        if (bduss == null || bduss != AccountUtils.getInstance().bduss) {
            d("Search-Diff bduss is invalid")
            return SearchResultCodes.RESULT_ERROR
        }
        try {
            val cloudFileApi = CloudFileApi(bduss, uid)
            val diffState = cloudFileApi.richSearchContentDiff(context?.contentResolver,
                cursor, from, beginTime) ?: return SearchResultCodes.RESULT_NONE
            // The new cursor is saved before hasMore is checked, so it is kept whether or not more
            // pages follow.
            AppConfig4.getInstance().putString("search_diff_cursor", diffState.first as String)
            d("Search-Diff cursor,hasMore:${diffState.first},${diffState.second}")
            // second is the has-more flag. true gives RESULT_NONE, which makes the caller start
            // the next page.
            return if (diffState.second as Boolean) SearchResultCodes.RESULT_NONE else SearchResultCodes.RESULT_SUCCESS
        } catch (e: KeyManagementException) {
            e(e)
        } catch (e: UnrecoverableKeyException) {
            e(e)
        } catch (e: NoSuchAlgorithmException) {
            e(e)
        } catch (e: KeyStoreException) {
            e(e)
        } catch (e: JSONException) {
            e(e)
        }
        // Reached only after one of the caught key-store or JSON exceptions. RemoteException and
        // IOException propagate to the caller.
        return SearchResultCodes.RESULT_ERROR
    }

    /**
     * 条数达到 100000 时，按 server_mtime 删除最早的 100000 条
     */
    private fun deleteOldRecognitionRows() {
        val searchUri: Uri = CloudFileContract.CloudSearchContract.getRecognitionsUri(bduss)
        val application = BaseApplication.getInstance()
        // All rows are queried only to count them. A null cursor skips trimming.
        val cursor = application.contentResolver.query(searchUri, null, null, null, null)
        if (cursor == null) {
            return
        }
        try {
            cursor.use {
                val total = it.count
                // Example: 120000 rows deletes the 100000 with the oldest server_mtime, leaving
                // 20000. At exactly 100000, every row falls inside the limit.
                if (total >= SearchResultCodes.MAX_DIFF_ROWS) {
                    val selection = "fid IN " +
                            "(SELECT fid FROM search_recognition_result ORDER BY server_mtime ASC  LIMIT ${SearchResultCodes.MAX_DIFF_ROWS})"
                    val application = BaseApplication.getInstance()
                    application.contentResolver.delete(searchUri, selection, null)
                }
            }
        } catch (e: Throwable) {
            // Failures while counting or deleting are only logged, since success has already been
            // sent to the receiver.
            e(e)
        }
    }
}
