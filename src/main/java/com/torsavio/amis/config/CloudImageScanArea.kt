package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * 云控拍照识别配置
 */
data class CloudImageScanArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisCloudImageScanAreaItems: List<CloudImageScanAreaItem>
)
