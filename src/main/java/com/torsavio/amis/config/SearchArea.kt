package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SearchArea</b>
 * </p>
 */
data class SearchArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val searchAreaItems: List<SearchAreaItem>
)
