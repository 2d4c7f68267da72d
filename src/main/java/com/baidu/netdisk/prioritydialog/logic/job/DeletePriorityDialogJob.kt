/*
 * Deletes stored priority dialog rows whose type column equals the given dialog's type, and runs
 * as a report job.
 */
package com.baidu.netdisk.prioritydialog.logic.job

import android.content.Context

import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.database.extension.delete
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("DeletePriorityDialogJob")
class DeletePriorityDialogJob(private val context: Context, private val dialogInfo: PriorityDialogInfo) :
        BaseReportJob("DeletePriorityDialogJob") {
    override fun performExecute() {
        super.performExecute()
        d("performExecute $dialogInfo")
        // The type is bound through the ? placeholder, so every row with that type is removed, not
        // only the row matching this dialog's content or priority.
        PriorityDialogDatabaseInfoContract.contentUri.delete(context)
                .where("${PriorityDialogDatabaseInfoContract.type} = ?")
                .values(dialogInfo.type)
    }
}
