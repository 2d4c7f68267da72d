/*
 * Gson-mapped config entry that pairs a node's key, name and config version with a background
 * backup switch, which may be null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BackgroundBackupConfigAreaItem(
    @SerializedName("background_backup_switch")
    val backgroundBackupSwitch: Long?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
