/*
 * Reads and writes rows of download tasks through the content resolver. The count and id queries
 * and all updates use the uri given to the constructor. queryTaskInfo instead builds its uri from
 * the current account's bduss and reads one task into a UseDataPackDbInfo. Each update notifies
 * DownloadTasks.TASKS_URI only when at least one row changed. Only the count query and
 * queryTaskInfo are wrapped in runCatching, so only those turn a thrown error into 0 or null; the
 * others let it reach the caller.
 */
package com.baidu.netdisk.transfer.transmitter.logic.db

import android.content.ContentValues
import android.net.Uri

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("DataPackDownTaskDb")
class DataPackDownTaskDb(val uri: Uri) : IDataPackDb {

    private val contentResolver = BaseApplication.getInstance().contentResolver

    /**
     * Counts partly downloaded rows with fsl -1, meaning offset_size is strictly between 0 and
     * size. With size 100, offsets 0 and 100 are excluded and 50 is counted. A null cursor or any
     * exception leaves the result at 0.
     */
    fun getSpeedLimitAndHaveProgressTaskCount(): Int {
        val projections = arrayOf("COUNT(0)")
        val selection = "offset_size > 0 AND offset_size < size AND fsl = ?"
        val args = arrayOf((-1L).toString())
        var count = 0
        runCatching {
            val cursor = contentResolver.query(uri, projections, selection, args, null) ?: return@runCatching
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
                "getSpeedLimitAndHaveProgressTaskCount count=${count}".d()
            }
            cursor.close()
        }
        return count
    }

    /**
     * Returns the ids of rows with state 104, use_data_pack 1 and fsl -1 whose size is strictly
     * greater than notOverSize. With notOverSize 100, size 100 is left out and size 101 is
     * included. A null cursor gives an empty list, and a query exception propagates.
     */
    fun getSpeedLimitAndOverSizeTaskIds(notOverSize: Long): List<Long> {
        val projections = arrayOf("_id")
        val selection = "state = ? AND use_data_pack = ? AND fsl = ? AND size > ?"
        val args = arrayOf(
            104.toString(),
            1.toString(),
            (-1L).toString(),
            notOverSize.toString()
        )
        val list = ArrayList<Long>()
        val cursor = contentResolver.query(uri, projections, selection, args, null) ?: return list
        if (cursor.moveToFirst()) {
            do {
                // The index is looked up again on every row. If the column is missing, the index
                // is -1 and nothing is added, so the list comes back empty.
                val taskIdColIndex = cursor.getColumnIndex("_id")
                if (taskIdColIndex >= 0) {
                    list.add(cursor.getLong(taskIdColIndex))
                }
            } while (cursor.moveToNext())
            "getSpeedLimitAndOverSizeTaskCount list=$list".d()
        }
        cursor.close()
        return list
    }

    /**
     * Only the first matching row is read. getColumnIndex is not checked here, so a missing column
     * makes the getter throw; runCatching swallows that and the method returns null.
     */
    override fun queryTaskInfo(taskId: Long): UseDataPackDbInfo? {
        val contentResolver = BaseApplication.getInstance().contentResolver
        val accountInfo = AccountUtils.getInstance()
        val contentUri = TransferContract.DownloadTasks.buildUri(accountInfo.bduss)
        val projections = arrayOf(
            "state",
            "size",
            "offset_size",
            "use_data_pack",
            "fsl"
        )
        val selection = "_id = ?"
        val selectionArgs = arrayOf(taskId.toString())
        var info: UseDataPackDbInfo? = null
        runCatching {
            val cursor = contentResolver.query(
                contentUri, projections, selection, selectionArgs, null
            ) ?: return@runCatching
            "taskId:$taskId, count:${cursor.count}".d()
            if (cursor.moveToFirst()) {
                val state = cursor.getInt(cursor.getColumnIndex("state"))
                val fileSize = cursor.getLong(cursor.getColumnIndex("size"))
                val offsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"))
                val useDataPack =
                    cursor.getInt(cursor.getColumnIndex("use_data_pack"))
                val fsl = cursor.getLong(cursor.getColumnIndex("fsl"))
                info = UseDataPackDbInfo(
                    taskId = taskId,
                    state = state,
                    fileSize = fileSize,
                    offsetSize = offsetSize,
                    useDataPack = useDataPack,
                    fsl = fsl
                )
            }
            cursor.close()
        }
        "getUseDataPackDbInfo $info".d()
        return info
    }

    /**
     * Matches the row by _id. A result of 0 means no row had that id, and then no notification is
     * sent.
     */
    override fun updateUseDataPack(taskId: Long, useDataPack: Int) {
        val values = ContentValues(1).apply {
            put("use_data_pack", useDataPack)
        }
        val result = contentResolver.update(
            uri,
            values,
            "_id=?",
            arrayOf(taskId.toString())
        )
        if (result > 0) {
            // notifyChange goes to the download TASKS_URI, not to uri, so all download
            // task observers refresh.
            contentResolver.notifyChange(TransferContract.DownloadTasks.TASKS_URI, null, false)
        }
        "updateDataPackInfo useDataPack:$useDataPack, result:$result".d()
    }

    /**
     * Maps true to 1 and false to -1. It uses the same selection as
     * getSpeedLimitAndHaveProgressTaskCount, so it changes exactly the rows that method counts.
     * Exceptions are not caught.
     */
    fun updateAllUseDataPack(useDataPack: Boolean) {
        val up = if (useDataPack) 1 else -1
        val values = ContentValues(1).apply {
            put("use_data_pack", up)
        }
        val selection = "offset_size > 0 AND offset_size < size AND fsl = ?"
        val args = arrayOf((-1L).toString())
        val result = contentResolver.update(uri, values, selection, args)
        if (result > 0) {
            contentResolver.notifyChange(TransferContract.DownloadTasks.TASKS_URI, null, false)
        }
        "updateAllUseDataPackPauseHaveProgress useDataPack:$useDataPack, result:$result".d()
    }

    override fun updateFsl(taskId: Long, fsl: Long) {
        // an fsl of -2 is never written
        if (fsl == -2L) {
            return
        }
        // Every other value, -1 included, is written to the row with this _id.
        val values = ContentValues(1).apply {
            put("fsl", fsl)
        }
        val result = contentResolver.update(
            uri,
            values,
            "_id=?",
            arrayOf(taskId.toString())
        )
        if (result > 0) {
            contentResolver.notifyChange(TransferContract.DownloadTasks.TASKS_URI, null, false)
        }
        "updateDataPackInfo fsl:$fsl, result:$result".d()
    }
}
