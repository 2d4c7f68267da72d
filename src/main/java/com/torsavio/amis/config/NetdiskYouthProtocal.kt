/*
 * Gson wrapper pairing the cfg_version number with its cfg_list array of item entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskYouthProtocal(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisNetdiskYouthProtocalItems: List<NetdiskYouthProtocalItem>
)
