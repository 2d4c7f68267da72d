package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SharedTabArea</b>
 * </p>
 */
data class SharedTabArea(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cfg_list")
    val amisSharedTabAreaItems: List<SharedTabAreaItem>
)
