/*
 * Wraps a Gson-parsed JSON object that holds a cfg_list of crash catcher items and its
 * cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AndroidCrashCatcherArea(
    @SerializedName("cfg_list")
    val items: List<AndroidCrashCatcherAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
