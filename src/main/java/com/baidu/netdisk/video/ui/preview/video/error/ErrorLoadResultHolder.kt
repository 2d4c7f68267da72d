/*
 * Holds one cached error load result for the process. The loader runs on the first call to
 * getErrorLoadResult, and later calls reuse that result.
 */
package com.baidu.netdisk.video.ui.preview.video.error

private const val serverErrorPrefix = "312"

private const val networkErrorPrefix = "100006"

private val errorLoadResultLazy by lazy { VideoErrorLoader().load() }

fun getErrorLoadResult(): VideoErrorLoadResult {
    return errorLoadResultLazy
}
