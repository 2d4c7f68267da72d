package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * youthDownloadCount is null, not 0, when youth_download_count is absent.
 */
data class YouthDownloadAreaItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("youth_download_count")
    val youthDownloadCount: Long?
)
