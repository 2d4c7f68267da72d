/*
 * Gson wrapper pairing the feedback setting config version with its list of per-node items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class FeedbackSettingArea(
    /**
     * 版本号
     */
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    /**
     * 列表
     */
    @SerializedName("cfg_list")
    val amisFeedbackSettingAreaItems: List<FeedbackSettingAreaItem>
)
