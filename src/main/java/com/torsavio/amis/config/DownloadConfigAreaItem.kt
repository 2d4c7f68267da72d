/*
 * Carries one node's download values; download_dev_count and open are nullable Longs, so absent
 * JSON keys leave them null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DownloadConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("download_dev_count")
    val downloadDevCount: Long?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("open")
    val open: Long?
)
