/*
 * Pairs a config version with the upload SDK nodes Gson reads from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UploadSdk(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisUploadSdkItems: List<UploadSdkItem>
)
