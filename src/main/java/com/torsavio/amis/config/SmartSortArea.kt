/*
 * Gson fills this from JSON: an outer config version plus the item list read from the cfg_list
 * key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class SmartSortArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val smartSortAreaItems: List<SmartSortAreaItem>
)
