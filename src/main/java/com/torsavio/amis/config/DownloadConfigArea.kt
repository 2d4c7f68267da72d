/*
 * Wraps a versioned list of DownloadConfigAreaItem entries, mapped by Gson from cfg_version and
 * cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DownloadConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<DownloadConfigAreaItem>
)
