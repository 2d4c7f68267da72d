/*
 * Gson-mapped wrapper that pairs cfg_version with the cfg_list of VIP tab area items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MainVipTabConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val items: List<MainVipTabConfigAreaItem>,
)
