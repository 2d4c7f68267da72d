/*
 * A background job checks whether the local file of each finished download task still exists and
 * marks the missing ones with is_local_delete = 1 in one batch. It runs only for the logged-in
 * account that matches the given evidence. A stored timestamp decides whether the query is a full
 * check, and that timestamp is refreshed after a successful full run. Each early exit and each
 * exception calls receiver.wrong(); only a completed batch reaches receiver.right().
 */
package com.baidu.netdisk.ui.transfer.local.check

import android.content.ContentProviderOperation
import android.content.Context
import android.database.Cursor
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.component.transfer.caller.DownloadFacade
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.baidu.netdisk.utils.TimeUtils2
import com.baidu.netdisk.utils.path.FileUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.v
import com.torsavio.kotlin.extension.fp.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * 检测本地文件是否存在的工作
 *
 * @param context 上下文
 * @param evidence 证据
 * @param receiver 接收器
 */
@Tag("CheckLocalFileExistJob")
class CheckLocalFileExistJob(
    private val context: Context, private val evidence: Evidence,
    private val receiver: ResultReceiver
) : BaseReportJob("generateSortNameJob") {

    /**
     * 执行检查
     */
    override fun performExecute() {
        super.performExecute()
        // The job continues only when the current uid and bduss are both non-empty and equal to
        // the evidence values; otherwise it calls wrong() before any query.
        val userId = AccountUtils.getInstance().getUid()
        val userBduss = AccountUtils.getInstance().getBduss()
        // 执行需要满足的前置条件
        if (userId.isNullOrEmpty()
            || userBduss.isNullOrEmpty()
            || evidence.uid.isEmpty()
            || evidence.bduss.isEmpty()
            || userId != evidence.uid
            || userBduss != evidence.bduss
        ) {
            receiver.wrong()
            return
        }
        d("CheckLocalFileExistJob start")
        // 259200000 ms is three days. If nothing was ever saved, the default 0 makes the
        // difference equal to the current time, so the first run is full. Exactly three days after
        // a save it is not yet due, because the test is strictly greater.
        val fullCheck = isAllCheckDue()
        var cursor: Cursor? = null
        try {
            cursor = DownloadFacade.queryAllFinishedDownloadTasks(fullCheck)
            // A false moveToFirst() means no rows, which is handled the same way as a null cursor.
            if (cursor == null || !cursor.moveToFirst()) {
                d("Data is null")
                cursor?.close()
                receiver.wrong()
                return
            }
            d("Totally ${cursor.count} file got")
            // The list is presized to the row count, an upper bound, because each row adds at most
            // one operation.
            val updateOperations = ArrayList<ContentProviderOperation>(cursor.count)
            do {
                val fileId = cursor.getInt(cursor.getColumnIndex("_id"))
                val filePath = cursor.getString(cursor.getColumnIndex("local_url"))
                // Rows with an empty local_url are skipped and never marked.
                if (!TextUtils.isEmpty(filePath)) {
                    v("Checking local file $filePath")
                    // In a do-while, continue jumps to the moveToNext() condition, so the cursor
                    // still advances.
                    if (FileUtils2.isFileExist(filePath)) {
                        // 本地文件存在，继续下一个
                        continue
                    }

                    d("Local file not exist $filePath")
                    // 加入更新队列，标记为本地已删除
                    updateOperations += ContentProviderOperation
                        .newUpdate(TransferContract.DownloadTasks.buildUri(evidence.bduss))
                        .withValue("is_local_delete", 1)
                        .withSelection("_id=?", arrayOf("$fileId"))
                        .build()
                }
            } while (cursor.moveToNext())

            // 执行批量更新
            d("Start apply batch for ${updateOperations.size} operations")
            DownloadFacade.updateFinishedTaskAsDeleted(updateOperations)
        } catch (e: Throwable) {
            // Any Throwable from the query, the scan or the batch ends in wrong() with no
            // timestamp saved.
            e("Job got exception${e.message}")
            receiver.wrong()
            return
        } finally {
            CursorUtils.closeCursor(cursor)
        }
        d("Job finished")
        // Stored after every successful full run. Failure paths return before reaching
        // this.
        if (fullCheck) {
            saveLastAllCheckTime()
        }
        receiver.right()
    }

    /**
     * 检测是否到了该进行全量检测的时间
     */
    private fun isAllCheckDue(): Boolean =
        TimeUtils2.getTime() - getLastAllCheckTime() > 259200000L

    /**
     * Writes under the same key that getLastAllCheckTime reads, so the next full check waits more
     * than three days.
     */
    private fun saveLastAllCheckTime() {
        AppConfig4.getInstance().putLong(
            "local_delete_last_all_check",
            TimeUtils2.getTime()
        )
    }

    /**
     * Returns 0 when the key has never been written.
     */
    private fun getLastAllCheckTime(): Long =
        AppConfig4.getInstance().getLong("local_delete_last_all_check", 0L)
}
