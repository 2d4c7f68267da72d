/*
 * Gson parses this JSON wrapper: a cfg_version number and the cfg_list item array.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskWxConfig(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisNetdiskWxConfigItems: List<NetdiskWxConfigItem>
)
