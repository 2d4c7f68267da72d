package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Limits and tips may be absent and arrive null, so callers must supply their own default.
 */
data class GroupSendConfigAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("group_send_select_max_files")
    val amisGroupSendSelectMaxFiles: Long?,
    @SerializedName("group_send_select_max_num")
    val amisGroupSendSelectMaxNum: Long?,
    @SerializedName("group_send_select_max_tips")
    val amisGroupSendSelectMaxTips: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
