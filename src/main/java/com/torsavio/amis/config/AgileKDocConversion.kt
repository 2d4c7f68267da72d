/*
 * Gson reads a config payload into its cfg_list entries, as AgileKDocConversionItem objects, and
 * its cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AgileKDocConversion(
    @SerializedName("cfg_list")
    val amisAgileKDocConversionItems: List<AgileKDocConversionItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
