/*
 * Writes a batch of priority dialogs into the content provider and can first wipe the table.
 * performExecute turns each PriorityDialogInfo into one set of column values and clears existing
 * rows when needClear is set. It then hands the whole list to the resolver in one call and logs
 * any failure.
 */
package com.baidu.netdisk.prioritydialog.logic.job

import android.content.Context

import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke

@Tag("InsertPriorityDialogJob")
class InsertPriorityDialogJob(private val context: Context,
                              private val dialogInfoList: List<PriorityDialogInfo>,
                              private val needClear: Boolean) : BaseReportJob("InsertPriorityDialogJob") {
    override fun performExecute() {
        super.performExecute()
        d("performExecute $dialogInfoList")
        // Read once so every row in this batch carries the same insert time.
        val currentTime = System.currentTimeMillis()
        val contentValues =
                dialogInfoList.map {
                    ContentValues {
                        minus(PriorityDialogDatabaseInfoContract.type, it.type)
                        minus(PriorityDialogDatabaseInfoContract.content, it.content)
                        minus(PriorityDialogDatabaseInfoContract.insertTime, currentTime)
                        minus(PriorityDialogDatabaseInfoContract.priority, it.priority)
                        minus(PriorityDialogDatabaseInfoContract.showSpace, it.showSpace)
                    }
                }
        // Clearing runs after the values are built and before the insert, and with no selection
        // the delete is not narrowed by any column.
        if (needClear) {
            context.applicationContext.contentResolver.delete(PriorityDialogDatabaseInfoContract.contentUri, null, null)
        }
        context.applicationContext.contentResolver.invoke {
            plus(PriorityDialogDatabaseInfoContract.contentUri, contentValues)
        }.fail {
            d("InsertPriorityDialogJob: $it")
        }.isSuccess()
    }
}
