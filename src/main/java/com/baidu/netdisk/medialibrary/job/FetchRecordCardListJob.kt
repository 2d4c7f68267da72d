/*
 * Loads one page of record cards and delivers it as a RecordListResult through the ResultReceiver.
 * After the credential check, performExecute passes a RecordCardApi to fetchPage. fetchPage calls
 * itself while a page comes back empty but hasMore is true. A failed request on any attempt ends
 * the job with wrong().
 */
package com.baidu.netdisk.medialibrary.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.medialibrary.job.api.RecordCardApi
import com.baidu.netdisk.medialibrary.model.RecordListResult
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

@Tag("FetchRecordCardListJob")
class FetchRecordCardListJob(
    private val context: Context,
    private val evidence: Evidence,
    private val cursor: String,
    private val limit: Int,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("FetchOperationListJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        if (uid.isNullOrEmpty() ||
            bduss.isNullOrEmpty() ||
            evidence.uid.isEmpty() ||
            evidence.bduss.isEmpty() ||
            uid != evidence.uid ||
            bduss != evidence.bduss
        ) {
            resultReceiver.wrong()
            return
        }
        val api = RecordCardApi(evidence)
        fetchPage(api)
    }

    /**
     * The recursive fetchPage calls share this count, and it is not reset, so the limit applies
     * once per job instance.
     */
    private var retryCount = 0
    private fun fetchPage(
        api: RecordCardApi
    ) {
        when (val result = api.loadRecordCards(cursor, limit)) {
            is Either.Left -> {
                resultReceiver.wrong()
            }
            is Either.Right -> {
                val operationListResponse = result.value
                // an empty page that still has more is retried, at most 5 times
                if (operationListResponse.hasMore() &&
                    (operationListResponse.recordList.isNullOrEmpty() && retryCount < 5)
                ) {
                    // Each retry resends the same cursor and limit. A retry happens while
                    // retryCount is 0 to 4, so up to six requests are sent, and a sixth empty page
                    // is returned as it is with hasMore still true.
                    retryCount++
                    fetchPage(api)
                } else {
                    // A null recordList becomes an empty list, so the result never carries null.
                    val recordList = operationListResponse.recordList ?: ArrayList()
                    resultReceiver.right(
                        RecordListResult(
                            recordList,
                            operationListResponse.cursor,
                            operationListResponse.hasMore()
                        )
                    )
                }
            }
        }
    }
}
