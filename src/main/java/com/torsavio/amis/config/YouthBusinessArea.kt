/*
 * Wraps the versioned cfg_list of YouthBusinessAreaItem entries parsed from one config payload.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class YouthBusinessArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val youthBusinessAreaItems: List<YouthBusinessAreaItem>
)
