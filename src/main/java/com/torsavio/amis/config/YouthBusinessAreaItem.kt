/*
 * Holds one config node: its identity fields plus two optional capacity settings.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * expand_capacity_switch and max_can_buy_capacity_package are nullable Longs, so a missing key
 * gives null, not 0.
 */
data class YouthBusinessAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("expand_capacity_switch")
    val expandCapacitySwitch: Long?,
    @SerializedName("max_can_buy_capacity_package")
    val maxCanBuyCapacityPackage: Long?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
