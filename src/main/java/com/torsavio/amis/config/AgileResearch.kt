/*
 * Gson maps a versioned JSON payload's cfg_list and cfg_version keys here.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AgileResearch(
    @SerializedName("cfg_list") val cfgList: List<AgileResearchItem>,
    @SerializedName("cfg_version") val cfgVersion: Long
)
