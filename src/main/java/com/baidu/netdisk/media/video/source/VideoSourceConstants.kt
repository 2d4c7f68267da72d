/*
 * Keeps a private zero default timestamp for the video source package.
 */
package com.baidu.netdisk.media.video.source

/**
 * 视频源常量
 */
object VideoSourceConstants {
    private const val DEFAULT_TIMESTAMP = 0L
}
