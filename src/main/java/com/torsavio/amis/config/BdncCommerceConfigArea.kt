/*
 * Versioned wrapper that holds the list of commerce config entries read from the cfg_list JSON
 * key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BdncCommerceConfigArea(
    @SerializedName("cfg_list")
    val amisBdncCommerceConfigAreaItems: List<BdncCommerceConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
