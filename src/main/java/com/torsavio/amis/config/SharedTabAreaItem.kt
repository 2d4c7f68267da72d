package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SharedTabAreaItem</b>
 * </p>
 */
data class SharedTabAreaItem(
    @SerializedName("button_list")
    val buttonList: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("im_button_type")
    val imButtonType: Long?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("uk")
    val uk: Long?
)
