/*
 * Wraps a Gson-parsed JSON object that holds the cfg_list of switch config items plus its
 * cfg_version.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AndroidSwitchConfigArea(
    @SerializedName("cfg_list")
    val androidSwitchConfigAreaItems: List<AndroidSwitchConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
