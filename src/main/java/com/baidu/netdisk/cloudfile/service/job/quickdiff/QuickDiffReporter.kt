/*
 * Records quick-diff statistics events through DbStatistics. Event names are chosen by the File,
 * Image or Video type fixed at construction.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.network.exception.RemoteException
import java.io.IOException

class QuickDiffReporter constructor(
    val type: Type
) {
    /**
     * Each of these three whens lists every type, so adding a type means adding a case to all
     * three.
     */
    private val exceptionStatics: String = when (type) {
        Type.File -> "quick_file_diff_exception2"
        Type.Image -> "image_quick_file_diff_exception2"
        Type.Video -> "video_quick_file_diff_exception2"
    }

    private val failedStatics: String = when (type) {
        Type.File -> "quick_file_diff_api_failed2"
        Type.Image -> "image_quick_file_diff_api_failed2"
        Type.Video -> "video_quick_file_diff_api_failed2"
    }

    private val callStatics: String = when (type) {
        Type.File -> "quick_file_diff_call2"
        Type.Image -> "image_quick_file_diff_call2"
        Type.Video -> "video_quick_file_diff_call2"
    }

    // 上报异常
    fun recordException5(throwable: Throwable) {
        DbStatistics.getInstance()
            .record(exceptionStatics, throwable.message ?: throwable.toString())
    }

    // 上报API失败
    fun recordApiFailed(throwable: Throwable) {
        // A present message is used alone; only when the message is null is toString extended. For
        // example, an IOException with no message whose cause says timeout gives
        // java.io.IOException,timeout.
        val describe: String = throwable.message ?: (throwable.toString() + when (throwable) {
            is IOException -> "," + throwable.cause?.message
            is RemoteException -> "," + throwable.errorCode
            else -> ""
        })

        // 上报API失败
        DbStatistics.getInstance()
            .record(failedStatics, describe)
    }

    /**
     * Uses the exception event name, but takes free text instead of a throwable.
     */
    fun recordReason(describe: String) {
        DbStatistics.getInstance().record(exceptionStatics, describe)
    }

    // 上报diff
    fun recordCall() {
        DbStatistics.getInstance().record(callStatics)
    }
}
