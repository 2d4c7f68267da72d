/*
 * Gson model pairing an enterprise space config version with its per-node items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseSpaceArea(
    @SerializedName("cfg_version")
    val cfgVersion:Long,
    @SerializedName("cfg_list")
    val cfgList: List<EnterpriseSpaceAreaItem>,
)
