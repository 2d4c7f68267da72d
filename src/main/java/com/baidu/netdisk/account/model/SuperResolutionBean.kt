/*
 * Gson-mapped settings for video super-resolution: an enable flag, durations, a time window, and
 * CPU and model lists. Fields keep their initial values, such as videoTimeEnd of 3600000 and the
 * two CPU lists, when the JSON omits their keys.
 */
package com.baidu.netdisk.account.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SuperResolutionBean {
    private var TAG: String = "SuperResolutionBean"
    @SerializedName("enable")
    var videoSuperResolution: Boolean = false

    @SerializedName("duration")
    var videoSuperDuration: Long = 0L

    @SerializedName("per_video")
    var videoPerTime: Long = 0L

    @SerializedName("video_time_start")
    var videoTimeStart: Long = 0L

    @SerializedName("video_time_end")
    var videoTimeEnd: Long = 3600000L

    @SerializedName("video_hard_cpu")
    var hardcpus: ArrayList<String> = arrayListOf("qcom","kirin")

    @SerializedName("video_soft_cpu")
    var softcpus: ArrayList<String> = arrayListOf("qcom","kirin","Qualcomm")



    @SerializedName("model")
    var models: ArrayList<String>? = null
}
