/*
 * Holds a versioned config whose cfg_list JSON array Gson reads into NetdiskCloudAppItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NetdiskCloudApp(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val amisNetdiskCloudAppItems: List<NetdiskCloudAppItem>
)
