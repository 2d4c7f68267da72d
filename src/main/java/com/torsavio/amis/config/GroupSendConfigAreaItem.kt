/*
 * Holds one group-send configuration entry deserialized by Gson, keyed by nodeKey and nodeName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The three limit fields are nullable, so a JSON entry without them yields null, not zero.
 */
data class GroupSendConfigAreaItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("group_send_select_max_files")
    val groupSendSelectMaxFiles: Long?,
    @SerializedName("group_send_select_max_num")
    val groupSendSelectMaxNum: Long?,
    @SerializedName("group_send_select_max_tips")
    val groupSendSelectMaxTips: String?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String
)
