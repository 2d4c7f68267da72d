package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * description:视频错误码错误提示
 */
@EfficientJson
class VideoErrnoMsgConfig(
        @SerializedName("video_error_list")
        val videoErrorList: List<VideoError>? = null
)
