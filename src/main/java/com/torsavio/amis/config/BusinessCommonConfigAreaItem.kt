/*
 * Maps one "cfg_list" element by its JSON keys; common_json_string arrives as a raw string, not a
 * parsed object, and may be null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BusinessCommonConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("common_json_string")
    val commonJsonString: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
