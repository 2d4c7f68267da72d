/*
 * Gson model for one tiny TTS node entry, with an optional section count.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Properties carry an amis prefix that the JSON keys lack, and SerializedName supplies the real
 * key names.
 */
data class PublicTinyTtsItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,

    @SerializedName("node_key")
    val amisNodeKey: String,

    @SerializedName("node_name")
    val amisNodeName: String,

    @SerializedName("tts_section_count")
    val amisTtsSectionCount: Long?
)
