/*
 * Holds a versioned config whose cfg_list JSON array Gson reads into NetdiskWangpanProtocalItem
 * entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskWangpanProtocal(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisNetdiskWangpanProtocalItems: List<NetdiskWangpanProtocalItem>
)
