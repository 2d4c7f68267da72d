package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

// IM官方账号配置
data class ImOfficialUserArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisImOfficialUserAreaItems: List<ImOfficialUserAreaItem>
)
