/*
 * Callbacks for video preparation: title, last position and subtitle in one call, the database's
 * local path in another.
 */
package com.baidu.netdisk.preview.video.controller

import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo

interface IVideoProcessStatusListener {
    /**
     * 检测完上次历史记录和字幕之后回调
     */
    fun onCheckTitleAndHistoryFinish(title: String, lastPosition: Int, lastSubtitle: SubtitleLocalInfo)

    fun onCheckLocalFromDbFinish(localPath: String)
}
