/*
 * Reads an activity uk and id from the intent and fetches bind info through ShareApi. On errno 0
 * it sends code 1 with remain count, package type and tkbind id from response.data under the
 * ShareKeys constants. Any other errno, or any Exception, sends code 2 with a null bundle.
 */
package com.baidu.netdisk.share.service

import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag

@Tag("ShareBindInfoJob")
class ShareBindInfoJob(
        private val intent: Intent,
        private val resultReceiver: ResultReceiver,
        private val bduss: String,
        private val uid: String
) : BaseReportJob("ShareBindInfoJob") {

    override fun performExecute() {
        // The base performExecute runs before the request is made.
        super.performExecute()
        // Both extras come from getStringExtra and may be null when the intent lacks them.
        val activityUk = intent.getStringExtra(ACTIVITY_UK_KEY)
        val activityId = intent.getStringExtra(ACTIVITY_ID_KEY)
        try {
            val response = ShareApi(bduss, uid).getBindInfo(activityUk, activityId)
            if (response.errno == 0) {
                // Each "key - value" line pairs a ShareKeys constant with a field of
                // response.data. Every value can be null when data is null.
                Bundle {
                    REMAIN_COUNT_KEY - response.data?.remainCount
                    PACKAGE_TYPE_KEY - response.data?.packageType
                    TKBIND_ID_KEY - response.data?.tkBindId
                }.also {
                    resultReceiver.send(1, it)
                }
            } else {
                // A nonzero errno sends a null bundle rather than the errno, so callers cannot
                // tell the cause.
                resultReceiver.send(2, null)
            }
        } catch (e: Exception) {
            // An exception sends code 2 with a null bundle, as a nonzero errno does.
            resultReceiver.send(2, null)
        }
    }
}
