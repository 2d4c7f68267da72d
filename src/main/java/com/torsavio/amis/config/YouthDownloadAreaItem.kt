package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * amisYouthDownloadCount is null, not 0, when youth_download_count is absent.
 */
data class YouthDownloadAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("youth_download_count")
    val amisYouthDownloadCount: Long?
)
