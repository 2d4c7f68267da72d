/*
 * Maps one cfg_list entry from JSON onto typed fields, keyed by node_key, with its own
 * cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only time_interval is nullable, so an entry may leave it out while the other three stay
 * required.
 */
data class OperationActivitiesConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("time_interval")
    val amisTimeInterval: Long?
)
