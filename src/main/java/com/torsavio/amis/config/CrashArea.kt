package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 崩溃区域
 */
data class CrashArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val items: List<CrashAreaItem>
)
