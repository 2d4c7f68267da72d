package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class FileTagAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("file_tag_sys_dir") val amisFileTagSysDir: Long?,
    @SerializedName("match_rule") val amisMatchRule: String?,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
    @SerializedName("protocol") val amisProtocol: String?
)
