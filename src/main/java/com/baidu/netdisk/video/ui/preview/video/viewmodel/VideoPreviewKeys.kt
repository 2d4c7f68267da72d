/*
 * Map keys for the md5, seek and path arguments, plus the worker thread name, used by
 * VideoPreviewViewModel.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

object VideoPreviewKeys {
    // 视频预览参数的 key
    const val KEY_VIDEO_MD5 = "video_md5"
    const val KEY_VIDEO_SEEK = "video_seek"
    const val KEY_VIDEO_PATH = "video_path"
    const val HANDLER_THREAD_NAME = "VideoPreviewHandlerThread"
}
