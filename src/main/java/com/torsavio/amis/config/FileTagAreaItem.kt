/*
 * Gson fills this node's properties from the snake_case JSON keys named in each SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Protocol, match rule and sys dir are nullable, so their JSON keys may be absent.
 */
data class FileTagAreaItem(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("file_tag_sys_dir") val fileTagSysDir: Long?,
    @SerializedName("match_rule") val matchRule: String?,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("protocol") val amisProtocol: String?
)
