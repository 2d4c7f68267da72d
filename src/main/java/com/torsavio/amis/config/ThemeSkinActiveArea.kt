package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * A missing cfg_version is read as 0 rather than rejected.
 */
data class ThemeSkinActiveArea(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cfg_list")
    val amisThemeSkinActiveAreaItems: List<ThemeSkinActiveAreaItem>
)
