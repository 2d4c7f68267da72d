/*
 * Holds the version and cfg_list of product introduction entries, read from JSON by Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseProductIntroduceArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<EnterpriseProductIntroduceAreaItem>,
)
