/*
 * Holds one hidden-files configuration entry read from JSON by Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The switch is a nullable Long, so an absent key gives null.
 */
data class HiddenFilesConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("hidden_files_smart_devices_switch")
    val hiddenFilesSmartDevicesSwitch: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
