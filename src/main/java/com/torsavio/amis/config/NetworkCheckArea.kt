/*
 * Gson wrapper holding the cfg_version number and its cfg_list of item entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetworkCheckArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val configList: List<NetworkCheckAreaItem>
)
