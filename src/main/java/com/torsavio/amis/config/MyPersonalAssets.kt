/*
 * Gson wrapper that pairs a config version with a list of MyPersonalAssetsItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MyPersonalAssets(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<MyPersonalAssetsItem>
)
