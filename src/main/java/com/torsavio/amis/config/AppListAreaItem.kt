/*
 * Binds one cfg_list entry of AppListArea through Gson; apps is a nullable String, so an absent
 * key gives null.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AppListAreaItem(
    @SerializedName("apps")
    val apps: String?,
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String
)
