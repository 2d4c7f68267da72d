package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MySettings(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("cfg_list")
    val amisMySettingsItems: List<MySettingsItem>
)
