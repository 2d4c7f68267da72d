/*
 * Gson-mapped holder pairing a top-level config version with its list of items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PublicGuideConfig(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val configList: List<PublicGuideConfigItem>,
)
