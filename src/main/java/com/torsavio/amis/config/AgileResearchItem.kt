package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * One user survey: its title, subtitle and expiry time.
 */
data class AgileResearchItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("expire_time")
    val expireTime: Long?
)
