/*
 * Holds a versioned config block whose cfg_list entries Gson parses into tool items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class HomeToolAreaAllToolItemArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisHomeToolAreaAllToolItemAreaItems: List<HomeToolAreaAllToolItemAreaItem>
)
