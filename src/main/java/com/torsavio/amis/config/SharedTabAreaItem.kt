package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SharedTabAreaItem</b>
 * </p>
 */
data class SharedTabAreaItem(
    @SerializedName("button_list")
    val amisButtonList: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("im_button_type")
    val amisImButtonType: Long?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("uk")
    val amisUk: Long?
)
