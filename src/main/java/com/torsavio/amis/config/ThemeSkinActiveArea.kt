/*
 * Wraps a versioned list of theme-skin nodes, mapped from the cfg_version and cfg_list JSON keys.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class ThemeSkinActiveArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<ThemeSkinActiveAreaItem>
)
