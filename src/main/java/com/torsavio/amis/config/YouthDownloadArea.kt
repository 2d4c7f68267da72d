/*
 * Wraps the versioned cfg_list of YouthDownloadAreaItem entries as one parsed payload.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class YouthDownloadArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val youthDownloadAreaItems: List<YouthDownloadAreaItem>
)
