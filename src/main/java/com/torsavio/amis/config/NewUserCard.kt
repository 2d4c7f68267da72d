/*
 * Gson reads this JSON wrapper: one cfg_version and a cfg_list of card entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NewUserCard(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<NewUserCardItem>
)
