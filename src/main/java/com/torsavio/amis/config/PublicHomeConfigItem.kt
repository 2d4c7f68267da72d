/*
 * Gson model for one node entry of the home config, identified by node key and name.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields may be absent from the JSON, so callers must check for null.
 */
data class PublicHomeConfigItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    @SerializedName("image_backup_min_count")
    val imageBackupMinCount: Long?,

    @SerializedName("node_key")
    val nodeKey: String,

    @SerializedName("node_name")
    val nodeName: String,

    @SerializedName("time_interval")
    val timeInterval: Long?
)
