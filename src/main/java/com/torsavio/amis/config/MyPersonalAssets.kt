package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson sets cfg_list directly, so an absent key yields null, not empty.
 */
data class MyPersonalAssets(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cfg_list")
    val amisMyPersonalAssetsItems: List<MyPersonalAssetsItem>
)
