package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DiffProcesssSettingItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cloud_file_resetable")
    val amisCloudFileResetable: Long?,
    @SerializedName("cloud_image_quick_diff_enabled")
    val amisCloudImageQuickDiffEnabled: Long?,
    @SerializedName("node_key") //节点key
    val amisNodeKey: String,
    @SerializedName("node_name") //节点名称
    val amisNodeName: String,
    @SerializedName("quick_diff_enabled")
    val amisQuickDiffEnabled: Long?,
    @SerializedName("subprocess")
    val amisSubprocess: Long?,
    @SerializedName("switch")
    val amisSwitch: Long?
)
