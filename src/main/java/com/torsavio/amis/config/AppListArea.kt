/*
 * Wraps a Gson-parsed JSON object with a cfg_list of app list items and its cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AppListArea(
    @SerializedName("cfg_list")
    val appListAreaItems: List<AppListAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
