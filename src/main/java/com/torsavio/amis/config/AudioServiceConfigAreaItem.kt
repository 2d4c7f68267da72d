/*
 * Gson reads one audio-service node: its key, its name, its own cfg_version and an optional switch
 * value, which stays null when absent.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AudioServiceConfigAreaItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("switch")
    val switchValue: Long?
)
