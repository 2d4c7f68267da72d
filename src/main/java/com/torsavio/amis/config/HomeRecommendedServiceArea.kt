/*
 * Gson target pairing a config version with its list of home recommended service items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class HomeRecommendedServiceArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisHomeRecommendedServiceAreaItems: List<HomeRecommendedServiceAreaItem>
)
