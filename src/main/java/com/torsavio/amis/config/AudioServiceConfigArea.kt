/*
 * Gson maps a config payload's cfg_list into AudioServiceConfigAreaItem entries and keeps its
 * cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AudioServiceConfigArea(
    @SerializedName("cfg_list")
    val cfgList: List<AudioServiceConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
