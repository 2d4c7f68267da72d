/*
 * Gson-mapped wrapper that carries the keep-alive configuration version and its cfg_list of
 * per-node items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class KeepAliveConfig(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val items: List<KeepAliveConfigItem>,
)
