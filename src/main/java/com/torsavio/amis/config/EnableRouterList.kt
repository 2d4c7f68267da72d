/*
 * Pairs cfg_version with a list of EnableRouterListItem entries read through Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnableRouterList(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<EnableRouterListItem>
)
