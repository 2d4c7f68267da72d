package com.baidu.netdisk.backup.album

/**
 * Holds the key string "video_compress_detect" as a compile-time constant.
 */
object VideoCompressKeys {

    const val VIDEO_COMPRESS_DETECT = "video_compress_detect"

}
