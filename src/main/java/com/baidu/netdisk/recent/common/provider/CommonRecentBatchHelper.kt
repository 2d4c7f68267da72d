/*
 * Turns server operation records and record ids into ContentProvider batch operations on the
 * recent-document URI, then applies each list as one applyBatch call. insertOperations and
 * deleteRecords build their lists through private add helpers, skipping blank ids. Both hand the
 * list to applyOperations, which turns provider, SQLite and batch failures into JSONException. The
 * two public methods treat failure differently: insertOperations catches every exception and
 * returns false, while deleteRecords catches only JSONException and returns nothing.
 */
package com.baidu.netdisk.recent.common.provider

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.database.sqlite.SQLiteException
import android.os.RemoteException
import android.text.TextUtils
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.recent.common.contract.RecentContract2
import com.baidu.netdisk.recent.service.response.CommonRecentOperationResponse
import org.json.JSONException

class CommonRecentBatchHelper {
    private val TAG = "CommonRecentProviderHelper"
    /**
     * 插入记录，如果冲突就替换
     */
    fun insertOperations(
        context: Context,
        operationList: List<CommonRecentOperationResponse>
    ): Boolean {
        Logger2.d("common_recent", "插入所有记录$operationList size : ${operationList.size}")
        val items = ArrayList<ContentProviderOperation>()
        operationList.forEach { option ->
            if (TextUtils.isEmpty(option.recordId)) {
                return@forEach
            }
            addInsertOperation(option, items)
        }
        try {
            return applyOperations(context, items)
        } catch (e: Exception) {
            Logger2.e("common_recent", "", e)
        }
        return false
    }

    private fun addInsertOperation(
        recentOption: CommonRecentOperationResponse,
        operations: ArrayList<ContentProviderOperation>
    ) {
        // 插入操作日志
        val builder = ContentProviderOperation.newInsert(RecentContract2.getOperationDocumentUri())
        // Each insert targets the Document route, which the provider writes to the operation table
        // with CONFLICT_REPLACE. A record that shares op_id and fsid with a stored row therefore
        // replaces that row.
        builder.withValue(RecentContract2.OP_ID, recentOption.recordId)
        builder.withValue(RecentContract2.FSID, recentOption.fsid)
        builder.withValue(RecentContract2.FILE_CATEGORY, recentOption.category)
        builder.withValue(RecentContract2.OP_TYPE, recentOption.type)
        builder.withValue(
            RecentContract2.CLIENT_TYPE,
            recentOption.clientType
        )
        builder.withValue(RecentContract2.C_TIME, recentOption.createTime)
        builder.withValue(RecentContract2.M_TIME, recentOption.modifyTime)
        builder.withValue(RecentContract2.EXTRA_INFO, recentOption.extraInfo)
        operations.add(builder.build())
    }

    /**
     * 删除记录
     */
    fun deleteRecords(context: Context, records: Array<String>) {
        if (records.isNotEmpty()) {
            val items = ArrayList<ContentProviderOperation>()
            records.forEach { recordId ->
                if (TextUtils.isEmpty(recordId)) return@forEach
                addDeleteOperation(recordId, items)
            }
            try {
                applyOperations(context, items)
            } catch (e: JSONException) {
                Logger2.e(TAG, "", e)
            }
        }
    }

    private fun addDeleteOperation(
        recordId: String,
        operations: ArrayList<ContentProviderOperation>
    ) {
        val builder = ContentProviderOperation.newDelete(RecentContract2.getOperationDocumentUri())
        // Deletes every row with this op_id, whatever its fsid, so one record id can remove
        // several rows.
        builder.withSelection(RecentContract2.OP_ID + " =? ", arrayOf(recordId))
        operations.add(builder.build())
    }

    /**
     * 处理批量操作
     */
    @Throws(JSONException::class)
    private fun applyOperations(
        context: Context,
        operations: ArrayList<ContentProviderOperation>
    ): Boolean {
        // An empty list returns false at once, so applyBatch is never called with nothing to do.
        if (operations.isEmpty()) return false
        Logger2.d(TAG, "开始执行批量操作")
        try {
            val result =
                context.contentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations)
            // Clearing the caller's list after success leaves it empty. Success is reported as
            // true when the batch returned at least one result; for example, three inserts give a
            // three-element array and true.
            operations.clear()
            return result != null && result.isNotEmpty()
        } catch (e: RemoteException) {
            Logger2.e(TAG, "批量操作异常 msg : ", e)
            throw JSONException(e.message)
        } catch (e: SQLiteException) {
            Logger2.e(TAG, "批量操作异常 msg : ", e)
            throw JSONException(e.message)
        } catch (e: OperationApplicationException) {
            Logger2.e(TAG, "批量操作异常 msg : ", e)
            throw JSONException(e.message)
        }
    }
}
