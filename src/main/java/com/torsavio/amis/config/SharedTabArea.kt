package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SharedTabArea</b>
 * </p>
 */
data class SharedTabArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val sharedTabAreaItems: List<SharedTabAreaItem>
)
