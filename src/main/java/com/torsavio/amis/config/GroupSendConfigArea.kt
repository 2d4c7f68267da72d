/*
 * Gson target pairing a config version with its group-send item list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class GroupSendConfigArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val groupSendConfigAreaItems: List<GroupSendConfigAreaItem>
)
