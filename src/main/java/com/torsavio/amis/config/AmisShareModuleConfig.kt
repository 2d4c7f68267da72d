package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Envelope pairing a config version with the list of share module items.
 */
data class AmisShareModuleConfig(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val items: List<AmisShareModuleConfigItem>
)
