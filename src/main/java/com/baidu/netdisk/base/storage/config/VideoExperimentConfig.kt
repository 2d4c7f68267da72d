package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * description:视频播放反馈实验
 */
@EfficientJson
class VideoExperimentConfig(
        @SerializedName("new_video_host")
        val newVideoHost: String = "stream.example",
        @SerializedName("use_new_host_type")
        val useNewHostType: Int = 0,
        @SerializedName("change_to_origin_when_transcoding")
        val changeToOriginWhenTranscoding: Boolean = false,
        @SerializedName("try_play_when_transcoding")
        val tryPlayWhenTranscoding: Boolean = false,
        @SerializedName("off_shelf_playable")
        val isOffShelfPlayable: Boolean = false
)
