/*
 * Holds one backup node read from JSON: its key, name and version, plus three backup settings
 * typed as nullable Long, so a key absent from the payload reads as null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AutoBackupConfigAreaItem(
    @SerializedName("backorforground_backup")
    val backorforgroundBackup: Long?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("enable_account_backup")
    val enableAccountBackup: Long?,
    @SerializedName("geo_fence_backup")
    val geoFenceBackup: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
