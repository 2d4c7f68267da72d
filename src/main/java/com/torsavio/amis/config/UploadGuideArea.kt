/*
 * Pairs a config version with the upload guide nodes Gson reads from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UploadGuideArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisUploadGuideAreaItems: List<UploadGuideAreaItem>
)
