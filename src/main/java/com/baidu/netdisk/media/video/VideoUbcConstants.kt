package com.baidu.netdisk.media.video

/**
 * 视频模块 UBC 日志 space 常量
 */
object VideoUbcConstants {
    /**
     * This is the log space every VideoUbcLog write goes to, and it matches the "video" client id
     * used for active upload.
     */
    const val VIDEO_UBC_LOG_SPACE = "video"
}
