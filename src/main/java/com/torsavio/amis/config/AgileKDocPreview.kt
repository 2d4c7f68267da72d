/*
 * Gson maps the cfg_list and cfg_version JSON keys onto a versioned list of preview items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AgileKDocPreview(
    @SerializedName("cfg_list")
    val amisAgileKDocPreviewItems: List<AgileKDocPreviewItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
