/*
 * Pairs a config version with the upload config nodes Gson reads from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UploadConfigArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val configList: List<UploadConfigAreaItem>
)
