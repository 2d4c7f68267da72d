package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * iconUrl and protocol are nullable, so callers must handle entries without them. The
 * non-null node fields get no check from Gson.
 */
data class NotificationPermanentToolsItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("protocol")
    val protocol: String?
)
