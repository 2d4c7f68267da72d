/*
 * Gson-mapped account setting area: its cfg_list entries and overall cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AccountSettingArea(
    @SerializedName("cfg_list") val items: List<AccountSettingAreaItem>,
    @SerializedName("cfg_version") val cfgVersion: Long,
)
