/*
 * Gson maps a versioned card-area payload's cfg_list and cfg_version keys here.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UniversalCardArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val cfgList: List<UniversalCardAreaItem>,
)
