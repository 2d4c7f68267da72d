/*
 * Gson reads this JSON wrapper: one cfg_version and a cfg_list of permanent notification tool
 * entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NotificationPermanentTools(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val cfgList: List<NotificationPermanentToolsItem>
)
