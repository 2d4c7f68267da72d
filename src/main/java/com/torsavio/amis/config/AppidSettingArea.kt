/*
 * Wraps a Gson-parsed JSON object with a cfg_list of AppidSettingAreaItem entries and its
 * cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AppidSettingArea(
    @SerializedName("cfg_list")
    val appidSettingAreaItems: List<AppidSettingAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
