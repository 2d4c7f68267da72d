/*
 * Maps a player error number to a VideoError for display. The lookup ignores the sign, tries the
 * server-configured list first and then the bundled list, both taken from the shared cached load
 * result. Only when neither list has a match does it build a fallback from digit-prefix rules with
 * localized titles.
 */
package com.baidu.netdisk.video.ui.preview.video.error

import android.content.Context
import com.baidu.netdisk.base.storage.config.VideoError
import com.baidu.netdisk.video.R
import kotlin.math.abs
import kotlin.math.absoluteValue

internal class ErrorInfoProvider(private val context: Context) {

    fun getErrorInfo(errorNo: Int): VideoError {
        val errNoAbsolute = abs(errorNo)
        val remoteErrorGroups = getErrorLoadResult().remoteErrorGroups
        val localErrorGroups = getErrorLoadResult().localErrorGroups

        // Comparing absolute values lets -31200 and 31200 match the same entry, and a null list is
        // skipped by the safe call.
        return remoteErrorGroups?.firstOrNull { it.errorNumber.absoluteValue == errNoAbsolute }
                ?: localErrorGroups?.firstOrNull { it.errorNumber.absoluteValue == errNoAbsolute }
                ?: createErrorInfo(errNoAbsolute)
    }

    /**
     * The prefixes are checked against the digits of the absolute value. For example, 312045 gives
     * a non-retryable server error, 1000061 gives a retryable network error, and anything else is
     * an unknown error.
     */
    private fun createErrorInfo(errorNo: Int) = when {
        // Server 错误
        errorNo.toString().startsWith("312") -> VideoError(
                errorNumber = errorNo,
                videoeErrorMsgTitle = context.getString(R.string.video_server_error),
                videoeErrorMsgDescription = "",
                canRetry = false
        )
        // 网络错误
        errorNo.toString().startsWith("100006") -> VideoError(
                errorNumber = errorNo,
                videoeErrorMsgTitle = context.getString(R.string.network_exception_message),
                videoeErrorMsgDescription = "",
                canRetry = true
        )
        else -> VideoError(
                errorNumber = errorNo,
                videoeErrorMsgTitle = context.getString(R.string.video_unknow_error),
                videoeErrorMsgDescription = "",
                canRetry = false
        )
    }
}
