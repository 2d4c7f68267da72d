/*
 * Gson model of the push active area config: a version number plus a list of per-node items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class PushActiveArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    @SerializedName("cfg_list")
    val configItems: List<PushActiveAreaItem>
)
