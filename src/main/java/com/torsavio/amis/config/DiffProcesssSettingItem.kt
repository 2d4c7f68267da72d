/*
 * Holds one node's settings read from JSON by Gson, matched on node_key and node_name; every
 * numeric flag is a nullable Long, so an absent or null key leaves it null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DiffProcesssSettingItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cloud_file_resetable")
    val cloudFileResetable: Long?,
    @SerializedName("cloud_image_quick_diff_enabled")
    val cloudImageQuickDiffEnabled: Long?,
    @SerializedName("node_key") //节点key
    val nodeKey: String,
    @SerializedName("node_name") //节点名称
    val amisNodeName: String,
    @SerializedName("quick_diff_enabled")
    val quickDiffEnabled: Long?,
    @SerializedName("subprocess")
    val subprocess: Long?,
    @SerializedName("switch")
    val switchFlag: Long?
)
