/*
 * Gson binds the versioned cfg_list array to a list of UerResearchConfigItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UerResearchConfig(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisUerResearchConfigItems: List<UerResearchConfigItem>
)
