/*
 * Holds the badge texts for the video entrance and for video-tab resources, plus a
 * limited-time-free flag, each read from the JSON key named in its @SerializedName.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that fills in
 * these values.
 */
@EfficientJson
data class MarkConfig(
        //视频入口的“NEW”角标文本
        @SerializedName("entrance_new_tip")
        val entranceNewTip: String = "NEW",
        //视频入口的“限免”角标文本
        @SerializedName("entrance_free_for_limit_tip")
        val entranceFreeForLimitTip: String = "限免",
        //视频tab页涉及到的资源的普通用户的“SVIP”角标文本
        @SerializedName("normal_user_tip")
        val normalUserTip: String = "SVIP",
        //视频tab页涉及到的资源的SVIP用户的“SVIP”角标文本
        @SerializedName("svip_user_tip")
        val svipUserTip: String = "SVIP",
        //资源是否限免
        @SerializedName("free_for_limit_time")
        val freeForLimitTime: Boolean = false
) {
    /**
     * Replaces the generated toString and labels the output ConfigVideoMarkMsg; a new property
     * shows up here only if it is added by hand.
     */
    override fun toString(): String {
        return "ConfigVideoMarkMsg(entranceNewTip=$entranceNewTip, entranceFreeForLimitTip=$entranceFreeForLimitTip, normalUserTip=$normalUserTip, svipUserTip=$svipUserTip, freeForLimitTime=$freeForLimitTime)"
    }
}
