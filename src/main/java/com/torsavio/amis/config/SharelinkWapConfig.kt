package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SharelinkWapConfig</b>
 * </p>
 */
data class SharelinkWapConfig(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisSharelinkWapConfigItems: List<SharelinkWapConfigItem>
)
