/*
 * Refreshes the account's storage quota through the cloud API and reports the outcome to the
 * optional receiver, which may be null so that nothing is sent.
 */
package com.baidu.netdisk.cloudfile.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle as buildBundle
import com.torsavio.kotlin.extension.d

/**
 * 刷新网盘容量任务
 *
 * @param    resultReceiver Callback接口，请求结果的回调。失败时返回错误码。
 */
class RefreshQuotaJob(
        private val resultReceiver: ResultReceiver?,
        private val bduss: String,
        private val uid: String
) : BaseReportJob("RefreshQuotaJob") {

    override fun performExecute() {
        super.performExecute()
        d("execute")
        val cloudFileApi = CloudFileApi(bduss, uid)
        val spaceInfo = cloudFileApi.refreshQuota()
        // Success needs both a response and errno 0, and it sends code 1 with an empty bundle.
        if (spaceInfo != null && spaceInfo.errno == 0) {
            resultReceiver?.send(1, Bundle.EMPTY)
        } else {
            // errno is null when no response came back. Code 2 carries it in a bundle built with
            // the result key.
            val errno = spaceInfo?.errno
            resultReceiver?.send(2,
                buildBundle {
                    "com.torsavio.RESULT" minus (errno)
                })
        }
    }
}
