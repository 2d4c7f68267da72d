/*
 * Reads every recent-frequency folder row for the Evidence's account into a RecentFrequencies
 * model and delivers it through a ResultReceiver. It first makes the same uid and bduss match
 * check as the other recent-frequency jobs. It then queries the bduss-specific URI, converts the
 * cursor row by row with toRecentFrequencies, and closes the cursor whatever happens.
 */
package com.baidu.netdisk.cloudfile.smartsort.service.job

import android.content.Context
import android.database.Cursor
import android.os.ResultReceiver
import android.text.TextUtils

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.smartsort.model.RecentFrequencies
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbUris
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class LoadRecentFrequencyJob(
    private val context: Context,
    private val evidence: Evidence,
    private val timeLimit: Long = 0,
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
            // Rejected with -103 before any query when the Evidence does not match the logged-in
            // account.
            wrong(resultReceiver, "common_error_key" to -103)
            return
        }

        val whereArgs = Array(1) { "" }
        for (index in whereArgs.indices) {
            whereArgs[index] = timeLimit.toString()
        }

        var cursor: Cursor? = null

        try {
            cursor = context.contentResolver.query(
                CloudFileDbUris.buildRecentFrequencyUri(localEvidence.bduss),
                null,
                null,
                whereArgs,
                null,
                null
            )

            // Conversion happens inside the try, before finally closes the cursor, so all rows are
            // read while it is still open.
            right(resultReceiver, cursor.toRecentFrequencies())
        } catch (e: Exception) {
            // Any exception during the query or the conversion is reported as wrong, with no
            // partial model sent.
            wrong(resultReceiver, "common_error_key" to "common_error_key")
        } finally {
            cursor?.close()
        }
    }

    /**
     * A null cursor or one with no rows yields an empty RecentFrequencies rather than an error.
     */
    private fun Cursor?.toRecentFrequencies(): RecentFrequencies {
        val recentFrequencyModel = RecentFrequencies()
        if (this == null || !this.moveToFirst()) {
            return recentFrequencyModel
        }
        // This is a do-while because moveToFirst already placed the cursor on the first row. Each
        // continue jumps to the moveToNext condition, so skipped rows still advance the cursor.
        do {

            val directoryFsid = this.getLong(
                this.getColumnIndex("fid")
            )
            val directoryServerPath = this.getString(
                this.getColumnIndex("server_path")
            )
            if (directoryServerPath == null) {
                continue
            }

            val usedTimestamp = this.getLong(
                this.getColumnIndex("used_timestamp")
            )

            val duration = this.getLong(
                this.getColumnIndex("duration")
            )

            // Drops rows with a non-positive timestamp, a negative duration or an empty path. A
            // row with timestamp 0 is skipped, but a row with duration 0 is kept.
            if (usedTimestamp <= 0 || duration < 0 || TextUtils.isEmpty(directoryServerPath)) {
                continue
            }

            recentFrequencyModel.addUsage(
                directoryFsid,
                directoryServerPath,
                usedTimestamp,
                duration
            )

        } while (this.moveToNext())

        return recentFrequencyModel
    }
}
