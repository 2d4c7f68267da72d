/*
 * Groups upload video guide entries: "cfg_list" fills uploadVideoGuideItems and "cfg_version"
 * fills cfgVersion when Gson parses it.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BusinessUploadVideoGuideArea(
    @SerializedName("cfg_list")
    val uploadVideoGuideItems: List<BusinessUploadVideoGuideAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
