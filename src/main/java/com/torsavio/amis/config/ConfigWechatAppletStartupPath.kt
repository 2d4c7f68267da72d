package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 微信小程序路径动态配置
 */
data class ConfigWechatAppletStartupPath(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val items: List<ConfigWechatAppletStartupPathItem>
)
