/*
 * Pairs a cfg_version with the cfg_list array, which Gson decodes into
 * SchemeLaunchDirectlyAreaItem records.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class SchemeLaunchDirectlyArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val items: List<SchemeLaunchDirectlyAreaItem>,
)
