/*
 * Inserts one recent-frequency folder row for the Evidence's account and reports the outcome
 * through a ResultReceiver. The job checks that the Evidence uid and bduss match the logged-in
 * account, answering -103 otherwise. It requires a ContentResolver, answering -104 otherwise. It
 * then maps JobParams into ContentValues and inserts them at the bduss-specific recent-frequency
 * URI.
 */
package com.baidu.netdisk.cloudfile.smartsort.service.job

import android.content.ContentValues
import android.content.Context
import android.os.Parcelable
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbUris
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong
import kotlinx.android.parcel.Parcelize

@Tag("RecordDirectoryNavigateJob")
class SaveRecentFrequencyJob(
    private val context: Context,
    private val evidence: Evidence,
    private val params: JobParams,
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
            wrong(resultReceiver, "common_error_key" to -103)
            return
        }

        val contentResolver = context.contentResolver

        if (contentResolver == null) {
            wrong(resultReceiver, "common_error_key" to -104)
            return
        }

        // These column names are the ones LoadRecentFrequencyJob reads back, so renaming one here
        // breaks loading.
        val contentValues = ContentValues().apply {
            put("fid", params.fsid)
            put("server_path", params.serverPath)
            put("used_timestamp", params.timeStamp)
            put("duration", params.duration)
        }

        try {
            // The value returned by insert is handed to success, and a thrown error is caught
            // below instead.
            success(contentResolver.insert(CloudFileDbUris.buildRecentFrequencyUri(localEvidence.bduss), contentValues))
        } catch (t: Throwable) {
            // Logs and records the error, sends wrong, and returns so right is not also sent.
            e(t)
            failure(t)
            wrong(resultReceiver)
            return
        }

        right(resultReceiver)
    }

    /**
     * Parcelize generates the Parcelable implementation, so these parameters can travel in a
     * Parcel. fsid, serverPath, timeStamp and duration are stored as fid, server_path,
     * used_timestamp and duration.
     */
    @Parcelize
    data class JobParams(
        val fsid: Long,
        val serverPath: String,
        val timeStamp: Long,
        val duration: Long
    ) : Parcelable
}
