package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * open is a nullable Long, so an absent "open" key is null and distinct from any numeric
 * value.
 */
data class OcrAutoRecognizeItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("open")
    val open: Long?
)
