/*
 * Versioned wrapper that holds the bottom area entries read from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BottomArea(
    @SerializedName("cfg_list")
    val bottomAreaItems: List<BottomAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
