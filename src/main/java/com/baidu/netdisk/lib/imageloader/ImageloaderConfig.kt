/*
 * Settings read through getConfig, such as cache directory and size.
 */
package com.baidu.netdisk.lib.imageloader

interface ImageloaderConfig {
    val appName: String

    val channel: String

    val cacheDir: String

    val isDebug: Boolean

    val isThumbnailEnabled: Boolean

    val cacheSize: Long
}
