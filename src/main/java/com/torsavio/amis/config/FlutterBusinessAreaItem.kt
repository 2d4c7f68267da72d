/*
 * Gson maps one Flutter business node from the JSON keys given by SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The image switch arrives as a nullable Long, not a Boolean.
 */
data class FlutterBusinessAreaItem(
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("flutter_biz_node_content") val flutterBizNodeContent: String?,
    @SerializedName("flutter_cached_image_switch") val amisFlutterCachedImageSwitch: Long?,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val amisNodeName: String
)
