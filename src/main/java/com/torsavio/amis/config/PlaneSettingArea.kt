/*
 * Gson wrapper that pairs a "cfg_version" number with a "cfg_list" array of PlaneSettingAreaItem
 * entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PlaneSettingArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    @SerializedName("cfg_list")
    val amisPlaneSettingAreaItems: List<PlaneSettingAreaItem>,
)
