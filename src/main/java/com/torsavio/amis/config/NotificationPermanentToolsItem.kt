package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * amisIconUrl and amisProtocol are nullable, so callers must handle entries without them. The
 * non-null node fields get no check from Gson.
 */
data class NotificationPermanentToolsItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("icon_url")
    val amisIconUrl: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("protocol")
    val amisProtocol: String?
)
