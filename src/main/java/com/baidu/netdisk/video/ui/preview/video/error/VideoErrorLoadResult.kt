/*
 * Pairs the bundled and remote error lists. Either one may be null, and lookups then skip it.
 */
package com.baidu.netdisk.video.ui.preview.video.error

import com.baidu.netdisk.base.storage.config.VideoError

data class VideoErrorLoadResult(
        val localErrorGroups: List<VideoError>?,
        val remoteErrorGroups: List<VideoError>?
)
