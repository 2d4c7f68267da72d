package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 功能：品牌的配置
 */
data class BrandConfigListItem(
    @SerializedName("android_ver")
    val androidVer: String?,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("os_name")
    val osName: String?,
    @SerializedName("os_ver")
    val osVer: String?,
    @SerializedName("self_starting_permission_guide")
    val selfStartingPermissionGuide: String?
)
