/*
 * Gson model of the imprint config: a version number plus a list of per-node items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PublicImprintConfig(
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    @SerializedName("cfg_list")
    val configItems: List<PublicImprintConfigItem>
)
