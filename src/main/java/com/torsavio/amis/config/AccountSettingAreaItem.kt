/*
 * One Gson-mapped AccountSettingArea entry, keyed by node_key; open is nullable, so the JSON may
 * omit it.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AccountSettingAreaItem(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String,
    @SerializedName("open") val open: Long?,
)
