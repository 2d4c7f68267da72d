/*
 * Wraps a versioned list of message notification setting categories that Gson parses from JSON.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MessageNotificationSettingArea(
    @SerializedName("cfg_version")
    val cfgVersion: Long,

    @SerializedName("cfg_list")
    val cfgList: List<MessageNotificationSettingAreaItem>,
)
