package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>ShareFillPasswordConfigArea</b>
 * </p>
 */
data class ShareFillPasswordConfigArea(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cfg_list")
    val amisShareFillPasswordConfigAreaItems: List<ShareFillPasswordConfigAreaItem>
)
