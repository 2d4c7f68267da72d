package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Envelope pairing a config version with the list of amis test items.
 */
data class AmisTestArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisAmisTestAreaItems: List<AmisTestAreaItem>
)
