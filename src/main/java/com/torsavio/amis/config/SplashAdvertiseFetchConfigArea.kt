/*
 * Splash advertise fetch settings: a config version and the items that Gson reads from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class SplashAdvertiseFetchConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val splashAdvertiseFetchConfigAreaItems: List<SplashAdvertiseFetchConfigAreaItem>
)
