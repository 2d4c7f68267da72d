package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SearchArea</b>
 * </p>
 */
data class SearchArea(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cfg_list")
    val amisSearchAreaItems: List<SearchAreaItem>
)
