/*
 * Same shape as SmartSortArea: a config version and the item list that Gson reads from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class SpaceExchangeConfig(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisSpaceExchangeConfigItems: List<SpaceExchangeConfigItem>
)
