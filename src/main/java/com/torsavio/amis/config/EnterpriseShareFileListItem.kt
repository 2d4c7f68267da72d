package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class EnterpriseShareFileListItem(
    @SerializedName("allowDisplayAfterClose")
    val amisAllowDisplayAfterClose: Long?,
    @SerializedName("btnText")
    val amisBtnText: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("imageUrl")
    val amisImageUrl: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("subTitle")
    val amisSubTitle: String?,
    @SerializedName("title")
    val amisTitle: String?,
)
