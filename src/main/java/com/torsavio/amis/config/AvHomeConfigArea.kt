/*
 * Groups parsed AvHomeConfigAreaItem entries from cfg_list with the cfg_version of the whole list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AvHomeConfigArea(
    @SerializedName("cfg_list")
    val amisAvHomeConfigAreaItems: List<AvHomeConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
