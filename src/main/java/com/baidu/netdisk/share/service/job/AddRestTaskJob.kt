/*
 * Reads a RestTaskInfo from the intent and submits it through OfflineDownloadApi. If a receiver
 * was given, it sends code 1 with the response parcelled in the bundle, or code 2 with an empty
 * bundle when the submission failed. When the intent carries no task info, nothing is requested
 * and nothing is sent.
 */
package com.baidu.netdisk.share.service.job

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.share.io.OfflineDownloadApi
import com.baidu.netdisk.share.io.model.AddRestTaskResponse
import com.baidu.netdisk.share.io.model.RestTaskInfo
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

class AddRestTaskJob(
        private val intent: Intent,
        private val receiver: ResultReceiver? = null,
        private val bduss: String,private val mUid: String) : BaseReportJob("WiseAddTaskJob") {

    override fun performExecute() {
        super.performExecute()
        val restTaskInfo = intent.getParcelableExtra<RestTaskInfo>("com.baidu.netdisk.EXTRA_REST_TASK_INFO")
        restTaskInfo?.let {
            try {
                val response = addRestTask(it)
                receiver?.let { resultReceiver ->
                    if (response != null) resultReceiver.send(1, Bundle().apply {
                        putParcelable("com.baidu.netdisk.EXTRA_ADD_REST_TASK_RESPONSE", response)
                    })
                    else resultReceiver.send(2, Bundle.EMPTY)
                }
                success(Unit)
            } catch (e: Throwable) {
                e.e()
                failure(e)
            }
        }
    }

    /**
     * A null API result is replaced by an empty AddRestTaskResponse, so this returns null only
     * when the call throws, and that null is what makes the caller send code 2.
     */
    private fun addRestTask(restTaskInfo: RestTaskInfo): AddRestTaskResponse? =
        try {
            OfflineDownloadApi(bduss, mUid).addHttpTask(restTaskInfo) ?: AddRestTaskResponse()
        } catch (e: Throwable) {
            e.e()
            failure(e)
            null
        }
}
