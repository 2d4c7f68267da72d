package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One app id setting: fingerprint switches, how the switch opens and its button link.
 */
data class AppidSettingAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("finger_print_is_on_key")
    val fingerPrintIsOnKey: Long?,
    @SerializedName("switch_open_type")
    val switchOpenType: Long?,
    @SerializedName("finger_print_limit_time_key")
    val fingerPrintLimitTimeKey: Long?,
    @SerializedName("btn_url")
    val btnUrl: String?
)
