/*
 * Pairs a config version with the user-defined tool entries Gson reads from cfg_list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class UserDefineTools(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisUserDefineToolsItems: List<UserDefineToolsItem>
)
