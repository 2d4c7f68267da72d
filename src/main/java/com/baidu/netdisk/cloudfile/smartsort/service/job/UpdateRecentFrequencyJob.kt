/*
 * Writes a new duration and fid for recent-frequency folder rows of the Evidence's account and
 * reports the outcome through a ResultReceiver. Like the other recent-frequency jobs, it first
 * requires the Evidence uid and bduss to match the logged-in account and a ContentResolver to
 * exist. When either check fails, it answers wrong with -103 or -104.
 */
package com.baidu.netdisk.cloudfile.smartsort.service.job

import android.content.ContentValues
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

class UpdateRecentFrequencyJob(
    private val context: Context,
    private val evidence: Evidence,
    private val fsid: Long,
    private val duration: Long,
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
            // An account mismatch ends the job here with -103, before any write.
            wrong(resultReceiver, "common_error_key" to -103)
            return
        }

        val contentResolver = context.contentResolver

        if (contentResolver == null) {
            wrong(resultReceiver, "common_error_key" to -104)
            return
        }

        // Only fid and duration are written, so server_path and used_timestamp keep their stored
        // values.
        val contentValues = ContentValues().apply {
            put("fid", fsid)
            put("duration", duration)
        }

        try {
            // The count of changed rows is passed to success. A count of zero is not treated as an
            // error, and right is still sent.
            success(
                contentResolver.update(
                    CloudFileDbUris.buildRecentFrequencyUri(localEvidence.bduss),
                    contentValues,
                    null,
                    null)
            )
        } catch (t: Throwable) {
            // Any Throwable from the update is logged and recorded, then sent as wrong, and the
            // job ends.
            e(t)
            failure(t)
            wrong(resultReceiver)
            return
        }

        right(resultReceiver)
    }


}
