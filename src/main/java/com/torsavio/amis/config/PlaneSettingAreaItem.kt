/*
 * Holds one config node read by Gson, which maps each JSON key named in @SerializedName onto the
 * property declared below it.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The nullable properties accept absent or null JSON keys, while the non-null ones expect their
 * keys to be present, because Gson fills fields by reflection instead of calling this constructor.
 */
data class PlaneSettingAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("icon_dark_url")
    val amisIconDarkUrl: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("PLANE_POOLS_WEIGHT")
    val amisPLANEPOOLSWEIGHT: String?,
    @SerializedName("plane_setting_number")
    val amisPlaneSettingNumber: String?,
    @SerializedName("plane_setting_white_list")
    val amisPlaneSettingWhiteList: String?,
    @SerializedName("protocol")
    val amisProtocol: String?,
    @SerializedName("red_dot_corner_disappear_type")
    val amisRedDotCornerDisappearType: Long?
)
