/*
 * One cfg_list entry of ConfigWechatAppletStartupPath, mapped by Gson from snake_case JSON keys.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The startup path is nullable and may be absent from the JSON.
 */
data class ConfigWechatAppletStartupPathItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("key_wechat_applet_startup_path")
    val keyWechatAppletStartupPath: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
