/*
 * Holds one config entry that Gson fills from JSON, matching properties by serialized key names.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only show_count is declared nullable.
 */
data class BusinessUploadVideoGuideAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val uploadVideoGuideKey: String,
    @SerializedName("node_name")
    val uploadVideoGuideName: String,
    @SerializedName("show_count")
    val uploadVideoGuide: Long?
)
