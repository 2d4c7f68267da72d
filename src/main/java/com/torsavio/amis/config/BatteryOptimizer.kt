/*
 * Versioned wrapper that holds the battery optimizer entries read from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BatteryOptimizer(
    @SerializedName("cfg_list")
    val amisBatteryOptimizerItems: List<BatteryOptimizerItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
