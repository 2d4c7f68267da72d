/*
 * Turns a search-recognition diff response into local database writes, then returns the next
 * cursor and whether more pages remain. parse and parseResponse decode the JSON and reject error
 * responses. applyDiff then sorts valid entries into an insert list and a delete list, and flushes
 * each in chunks through flushBatch and flushDeletes. Main-table operations go to one queue and,
 * when custom SQLite is enabled, full-text search operations go to a parallel queue; applyBatch
 * and applyFtsBatch apply them against separate authorities. After writing, timing and empty-page
 * statistics are reported unless the call came from a "HAS_MORE" continuation.
 */
package com.baidu.netdisk.cloudfile.io.parser

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.OperationApplicationException
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import com.baidu.netdisk.cloudfile.io.model.SearchDiffResponse
import com.baidu.netdisk.cloudfile.io.model.SearchRecognition
import com.baidu.netdisk.cloudfile.service.job.quickdiff.DiffTimeUtil
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils
import com.baidu.netdisk.common.db.base.CommonDBConfig
import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import org.json.JSONException
import java.io.IOException

private const val TAG = "SearchDiffParser"
// 至少几条数据后继续批量刷新
private const val BATCH_SIZE = 400
// 耗时计算时附加的冗余时间
private const val TIME_SLACK_MS = 500L

/**
 * 全空间搜索识别信息diff结果Parser
 */
@Tag("SearchDiffParser")
class SearchDiffParser(
    private val resolver: ContentResolver?,
    private val bduss: String?, private val from: String, private val beginTime: Long
) : IApiResultParseable<Pair<String, Boolean>> {
    /**
     * Read once per parser instance; it decides whether ftsUri and the FTS operation list exist,
     * so every FTS step below is skipped when it is false.
     */
    private val customSqliteEnabled = CommonDBConfig.getEnabledCustomSQLite()
    private val ftsUri: Uri? = if (customSqliteEnabled) {
        SearchFtsUtils.buildRecognitionUri(bduss)
    } else {
        null
    }
    private var pendingFlag = false

    @Throws(IOException::class)
    override fun parse(response: ApiResponse?): Pair<String, Boolean> {
        // A null response fails here with NullPointerException, not with the JSONException used
        // for other bad input.
        return parseResponse(response!!)
    }

    /**
     * 解析diff结果并入库，返回cursor和hasMore
     */
    @Throws(IOException::class)
    fun parseResponse(response: ApiResponse): Pair<String, Boolean> {
        // Gson failures are rethrown as JSONException, except JsonIOException, which becomes
        // IOException, so callers only see the checked types that parse declares.
        val searchDiffResponse: SearchDiffResponse? = try {
            JsonUtils.fromJson(response.content, SearchDiffResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
        if (searchDiffResponse == null) {
            throw JSONException("SearchDiffParser JsonParser is null.")
        }
        "Search-Diff search diff response" + searchDiffResponse.d()
        // A nonzero errno becomes the network layer's exception before anything is written to the
        // database.
        if (searchDiffResponse.errno != 0) {
            val e = NetworkErrorHandler.createException(
                searchDiffResponse.errno, searchDiffResponse.errmsg, searchDiffResponse
            )
            throw e
        }
        applyDiff(searchDiffResponse)
        // The cursor is returned only after applyDiff finishes, so a failed write throws before
        // the caller can advance to the next page.
        return Pair(searchDiffResponse.cursor.d("cursor"), searchDiffResponse.hasMore.d("hasMore"))
    }

    private fun applyDiff(searchDiffResponse: SearchDiffResponse) {
        // ops targets the CloudFileContract authority and ftsOps the search FTS authority; each
        // main write queued below gets a matching FTS write when FTS is enabled.
        val ops = arrayListOf<ContentProviderOperation>()
        val ftsOps: ArrayList<ContentProviderOperation>? = if (customSqliteEnabled) {
            arrayListOf()
        } else {
            null
        }
        val contentProviderHelper = CloudFileProviderHelper(bduss)
        val list: ArrayList<SearchRecognition> = searchDiffResponse.data
        if (searchDiffResponse.reset) {
            // 重置数据
            "Search-Diff reset data".d()
            // The clear operation is only queued here; it is applied before the first flushed batch,
            // or at the end of the diff if nothing was flushed.
            ops.add(0, contentProviderHelper.newClearFileSearchOperation())
            // On reset, the FTS side gets a delete on the recognition URI with no selection,
            // placed first to match the main-table clear.
            ftsUri?.let {
                ftsOps?.add(0, ContentProviderOperation.newDelete(it).build())
            }
            CloudFileDiffState.onSearchDataReset()
        }
        // 批量插入
        val batchList = arrayListOf<SearchRecognition>()
        // 批量删除
        val updateList = arrayListOf<SearchRecognition>()
        var batchCount = 0
        var updateCount = 0
        // Entries with a negative fsId or operator, or with empty recognitions, are dropped, and a
        // nonzero isDelete routes an entry to the delete list. Every BATCH_SIZE-th entry of a kind
        // flushes that list, so 950 inserts flush at 400 and 800, and the last 150 go in the tail
        // flush.
        list.forEach {
            if (it.fsId < 0 || it.operator < 0
                || TextUtils.isEmpty(it.recognitions)) {
                // 不符合条件的数据 跳过
                return@forEach
            }
            if (it.isDelete != 0) {
                updateList.add(it)
                updateCount++
                if (updateCount % BATCH_SIZE == 0) {
                    flushDeletes(ops, ftsOps, contentProviderHelper, updateList)
                }
            } else {
                batchList.add(it)
                batchCount++
                if (batchCount % BATCH_SIZE == 0) {
                    flushBatch(ops, ftsOps, contentProviderHelper, batchList)
                }
            }
        }
        // 批量删除数据收尾
        flushDeletes(ops, ftsOps, contentProviderHelper, updateList)
        // 批量插入数据收尾
        flushBatch(ops, ftsOps, contentProviderHelper, batchList)
        applyBatch(ops)
        ftsOps?.let { applyFtsBatch(it) }
        // Both reports read list, so they must run before list.clear(); otherwise every page would
        // count as empty and no server time could be measured.
        reportServerCost(list)
        reportEmptyData(list)
        list.clear()
        ops.clear()
    }

    private fun flushBatch(ops: ArrayList<ContentProviderOperation>,
                           ftsOps: ArrayList<ContentProviderOperation>?,
                           contentProviderHelper: CloudFileProviderHelper,
                           batchList: ArrayList<SearchRecognition>) {
        if (batchList.isEmpty()) return
        // A single row goes through the provider batch together with any pending reset clear.
        // Larger lists take the bulk insert path, so any queued ops are applied before it.
        if (batchList.size == 1) {
            val it = batchList[0]
            ops.add(contentProviderHelper.newSearchRecognitionOperation(
                it.fsId.toString(), it.operator, it.recognitions))
            applyBatch(ops)
            // The matching FTS insert is queued only after the main batch returns, because
            // applyBatch throws on failure and skips this step.
            ftsOps?.add(contentProviderHelper.newSearchRecognitionFtsOperation(
                it.fsId.toString(), it.operator, it.recognitions))
            ftsOps?.let { applyFtsBatch(it) }
        } else {
            applyBatch(ops)
            ftsOps?.let { applyFtsBatch(it) }
            contentProviderHelper.insertSearchRecognitions(BaseApplication.getContext(), batchList)
        }
        // 及时释放内存
        batchList.clear()
    }

    private fun flushDeletes(ops: ArrayList<ContentProviderOperation>,
                             ftsOps: ArrayList<ContentProviderOperation>?,
                             contentProviderHelper: CloudFileProviderHelper,
                             updateList: ArrayList<SearchRecognition>) {
        if (updateList.isEmpty()) return
        // The helper returns an operation plus a selection string, and the same selection deletes
        // the matching FTS rows. When it returns null, nothing is queued or applied and updateList
        // keeps its entries.
        val delOpInfo = contentProviderHelper.buildRecognitionDeleteOperation(updateList)
        delOpInfo?.let {
            ops.add(it.first)
            ftsUri?.let { uri ->
                ftsOps?.add(ContentProviderOperation
                    .newDelete(uri)
                    .withSelection(it.second, null)
                    .build())
            }
            try {
                applyBatch(ops)
                ftsOps?.let { applyFtsBatch(it) }
            } catch (e: RemoteException) {
                e.e()
            } catch (eGiven: OperationApplicationException) {
                eGiven.e()
            }
            // 及时释放内存
            updateList.clear()
        }
    }

    /**
     * Failures are logged and swallowed, so an FTS write error never aborts the diff; ops is
     * cleared only when the batch call returns normally.
     */
    private fun applyFtsBatch(ops: ArrayList<ContentProviderOperation>) {
        if (ops.isEmpty()) return
        try {
            resolver?.applyBatch(SearchFtsUtils.getAuthority(), ops)
            // applyBatch后及时释放内存
            ops.clear()
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    /**
     * 执行批量操作
     * @param ops ContentProviderOperation
     */
    @Throws(JSONException::class)
    private fun applyBatch(ops: ArrayList<ContentProviderOperation>) {
        // Remote and operation failures are rethrown as JSONException, so they leave parse as a
        // parse error. With a null resolver the batch is skipped, but ops is still cleared.
        if (ops.isEmpty()) return
        try {
            resolver?.applyBatch(CloudFileContract.CONTENT_AUTHORITY, ops)
            // applyBatch后及时释放内存
            ops.clear()
        } catch (e: RemoteException) {
            e.e()
            throw JSONException(e.message)
        } catch (eGiven: OperationApplicationException) {
            eGiven.e()
            throw JSONException(eGiven.message)
        }
    }

    private fun reportEmptyData(list: ArrayList<SearchRecognition>) {
        // Every non-"HAS_MORE" call counts toward the all2 total, and only empty pages also count
        // toward empty2, which gives the share of empty responses.
        if (CloudFileDiffState.shouldReport() && from != "HAS_MORE") {
            DbStatistics.getInstance().report("search_diff_parse_all2", from)
            if (list.isEmpty()) {
                DbStatistics.getInstance().report("search_diff_parse_empty2", from)
                KernelLog.d(TAG, "上报空数据，分子" + from)
            }
            KernelLog.d(TAG, "上报空数据，分母")
        }
    }

    private fun reportServerCost(list: ArrayList<SearchRecognition>) {
        if (from != "HAS_MORE" && CloudFileDiffState.shouldReport()) {
            if (list.isEmpty()) {
                return
            }
            // Uses the newest serverMTime in the page; a missing or nonpositive value skips the
            // report.
            val maxServerMTime = list.asSequence().map { it.serverMTime }.maxOrNull().d("serverMTime")
            maxServerMTime ?: return
            if (maxServerMTime <= 0) {
                return
            }
            val currentTime = TimeUtils2.getTime()
            // 端到端的时间间隔，加上冗余时间
            var serverCost = currentTime - maxServerMTime + TIME_SLACK_MS
            // For example, a current time of 10,000 and a newest serverMTime of 9,000 give 10,000
            // − 9,000 + 500 = 1,500. isSlow is true when the first-launch time is earlier than
            // that serverMTime.
            if (serverCost > 0) {
                KernelLog.d(TAG, "搜索端到端耗时:${DiffTimeUtil.formatDuration(serverCost)}, from:$from")
                val isSlow = (DiffTimeUtil.getFirstLaunchTime().d("firstLaunchTime") <
                        maxServerMTime.d("maxServerMTime"))
                DbStatistics.getInstance().report("search_diff_all_cost2", serverCost.toString(), from, isSlow.toString())
            }
            // The second measure runs from beginTime, passed in at construction, to now with the
            // same slack, and is reported only when beginTime is positive.
            if (beginTime > 0) {
                serverCost = currentTime - beginTime + TIME_SLACK_MS
                KernelLog.d(TAG, "搜索端上耗时:${DiffTimeUtil.formatDuration(serverCost)}, from:$from")
                DbStatistics.getInstance().report("search_diff_client_cost3", serverCost.toString(), from)
            }
        }
    }
}
