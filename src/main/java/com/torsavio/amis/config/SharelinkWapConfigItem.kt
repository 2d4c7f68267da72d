package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * <b>SharelinkWapConfigItem</b>
 * </p>
 */
data class SharelinkWapConfigItem(
    @SerializedName("ab_id")
    val amisAbId: String?,
    @SerializedName("ab_name")
    val amisAbName: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("sharelink_config")
    val amisSharelinkConfig: String?
)
