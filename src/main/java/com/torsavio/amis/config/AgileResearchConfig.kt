/*
 * Holds one parsed config payload: its version number plus its list of items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from SerializedName, not from the property names.
 */
data class AgileResearchConfig(@SerializedName("cfg_list")
                               val amisAgileResearchConfigItems: List<AgileResearchConfigItem>,
                               @SerializedName("cfg_version")
                               val cfgVersion: Long)
