/*
 * One cfg_list entry of CustomLoginArea, mapped by Gson from snake_case JSON keys.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * The logo image URL is nullable and may be absent.
 */
data class CustomLoginAreaItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("login_logo_image_url")
    val amisLoginLogoImageUrl: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
