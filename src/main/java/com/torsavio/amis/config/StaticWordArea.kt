package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Envelope pairing a config version with the list of static search word items.
 */
data class StaticWordArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisStaticWordAreaItems: List<StaticWordAreaItem>
)
