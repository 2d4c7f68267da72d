/*
 * Gson fills this from a JSON object holding a version number and a list of settings items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MySettings(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("cfg_list")
    val settingsItems: List<MySettingsItem>
)
