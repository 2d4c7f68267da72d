/*
 * Deletes recent-frequency folder rows whose used_timestamp is older than a cutoff, for the
 * account named by the given Evidence, and reports the outcome through a ResultReceiver. The job
 * first checks that the Evidence uid and bduss match the logged-in account. It then obtains a
 * ContentResolver and runs one delete against the bduss-specific recent-frequency URI.
 */
package com.baidu.netdisk.cloudfile.smartsort.service.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbUris
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class ExpireRecentFrequencyJob(
    private val context: Context,
    private val evidence: Evidence,
    private val limitTimeMills: Long,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("RecordDirectoryNavigateJob") {

    override fun performExecute() {
        super.performExecute()

        val localEvidence = evidence
        val localUid = AccountUtils.getInstance().uid
        val localBduss = AccountUtils.getInstance().bduss

        // The evidence must belong to the currently logged-in account
        if (localUid.isNullOrEmpty() ||
            localBduss.isNullOrEmpty() ||
            localEvidence.uid.isEmpty() ||
            localEvidence.bduss.isEmpty() ||
            localUid != localEvidence.uid ||
            localBduss != localEvidence.bduss
        ) {
            // -103 marks an account mismatch or a missing uid or bduss, and nothing is deleted.
            wrong(resultReceiver, "common_error_key" to -103)
            return
        }

        val contentResolver = context.contentResolver

        if (contentResolver == null) {
            // -104 marks that no ContentResolver could be obtained.
            wrong(resultReceiver, "common_error_key" to -104)
            return
        }

        // The selection has one placeholder, so it takes one argument: the cutoff as text. For
        // example, a cutoff of 1000 deletes rows stamped 999 but keeps those stamped 1000.
        val whereArgs = Array(1) { "" }
        for (index in whereArgs.indices) {
            whereArgs[index] = limitTimeMills.toString()
        }

        try {
            success(
                contentResolver.delete(
                    CloudFileDbUris.buildRecentFrequencyUri(localEvidence.bduss),
                    "used_timestamp < ?",
                    whereArgs
                )
            )
        } catch (t: Throwable) {
            // Logs and records the failure, then returns so right is never sent after wrong.
            e(t)
            failure(t)
            wrong(resultReceiver)
            return
        }

        right(resultReceiver)
    }

}
