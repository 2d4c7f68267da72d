/*
 * Builds preload request URLs, either whole from a bduss and device id or by adding query
 * parameters to a Uri.Builder.
 */
package com.baidu.netdisk.lib.videopreload

import android.net.Uri

interface VideoPreloadUrl {

    fun getPreloadBaseUrl(): String?

    fun getPreloadUrl(): String?

    fun buildUrl(bduss: String, deviceId: Int): String

    fun appendQueryParams(builder: Uri.Builder, deviceId: Int)
}
