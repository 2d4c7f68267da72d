package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>ShareFillPasswordConfigArea</b>
 * </p>
 */
data class ShareFillPasswordConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val items: List<ShareFillPasswordConfigAreaItem>
)
