package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One user survey: its title, subtitle and expiry time.
 */
data class AgileResearchItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("title")
    val amisTitle: String?,
    @SerializedName("sub_title")
    val amisSubTitle: String?,
    @SerializedName("expire_time")
    val amisExpireTime: Long?
)
