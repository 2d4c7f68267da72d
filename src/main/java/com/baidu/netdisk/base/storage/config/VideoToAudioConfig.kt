/*
 * Parses a JSON body into the video-to-audio switch, limited-free flag, audition time and minimum
 * video duration. init has no empty-body check, so it runs for every body, including the empty one
 * passed by the private constructor. Any Throwable from parsing or copying is caught and handed to
 * e and failure.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

@EfficientJson
@Tag("ConfigVideoToAudio")
class VideoToAudioConfig(body: String) {
    @SerializedName("master_switch")
    var masterSwitch: Boolean = true

    /** 试听时长 */
    @SerializedName("audition_time")
    var auditionTime: Int = 5

    /** 视频最小时长 */
    @SerializedName("min_video_duration")
    var minVideoDuration: Int = 5

    @SerializedName("entrance_new_tip")
    var entranceNewTip: String = "NEW"

    @SerializedName("entrance_free_for_limit_tip")
    var entranceFreeForLimitTip: String = "限免"

    @SerializedName("normal_user_tip")
    var normalUserTip: String = "SVIP"

    @SerializedName("free_for_limit_time")
    var freeForLimitTime: Boolean = false

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        try {
            val config = JsonUtils.fromJson(body, javaClass)
            // If fromJson throws, no field is assigned, and all keep their declared defaults, such
            // as masterSwitch true and auditionTime 5.
            masterSwitch = config.masterSwitch
            freeForLimitTime = config.freeForLimitTime
            auditionTime = config.auditionTime
            minVideoDuration = config.minVideoDuration
            success(Unit)
        } catch (th: Throwable) {
            th.e()
            failure(th)
        }
    }
}
